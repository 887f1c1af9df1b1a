/*
 * Holds typed references to the views of the activity_xiang_wen_complaint layout and offers the
 * static entry points that either inflate that layout or attach to a view already inflated from
 * it. Every entry point reaches ViewDataBinding.inflateInternal or ViewDataBinding.bind with the
 * same layout resource. The returned instance is the subclass that data binding maps to this
 * layout, and that subclass fills the fields through the constructor below. The fields are final
 * and assigned once, so callers read them directly after inflate or bind returns. No bindable
 * variables are declared here.
 */
package cn.com.elrotor.mobile.xiangwen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.elrotor.mobile.base.widget.NoCopyCutShareEditText;
import cn.com.elrotor.mobile.base.widget.VocButton;
import cn.com.elrotor.mobile.base.widget.VocTextView;
import cn.com.elrotor.mobile.xiangwen.R;

import com.kyleduo.switchbutton.SwitchButton;

public abstract class ActivityXiangWenComplaintBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout btnSelectLocation;

  @NonNull
  public final LinearLayout btnSelectRealm;

  @NonNull
  public final VocButton btnSubmit;

  @NonNull
  public final AppCompatCheckBox cbAgreement;

  @NonNull
  public final ImageView ivComplaintEntrance;

  @NonNull
  public final RecyclerView pictureRecyclerView;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final SwitchButton sbContact;

  @NonNull
  public final VocTextView tvAgreement;

  @NonNull
  public final NoCopyCutShareEditText tvContent;

  @NonNull
  public final VocTextView tvLocation;

  @NonNull
  public final NoCopyCutShareEditText tvName;

  @NonNull
  public final NoCopyCutShareEditText tvPhoneNumber;

  @NonNull
  public final VocTextView tvRealm;

  @NonNull
  public final NoCopyCutShareEditText tvTitle;

  @NonNull
  public final NoCopyCutShareEditText tvUnit;

  @NonNull
  public final RecyclerView videoRecyclerView;

  /**
   * Receives each view already located by the subclass, in a fixed parameter order that the
   * subclass must match argument by argument. A swapped pair of same-typed views, such as tvName
   * and tvPhoneNumber, would still type-check but would put the wrong widget in each field.
   */
  public ActivityXiangWenComplaintBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout btnSelectLocation, LinearLayout btnSelectRealm,
      VocButton btnSubmit, AppCompatCheckBox cbAgreement, ImageView ivComplaintEntrance,
      RecyclerView pictureRecyclerView, LinearLayout rootLayout, SwitchButton sbContact,
      VocTextView tvAgreement, NoCopyCutShareEditText tvContent, VocTextView tvLocation,
      NoCopyCutShareEditText tvName, NoCopyCutShareEditText tvPhoneNumber, VocTextView tvRealm,
      NoCopyCutShareEditText tvTitle, NoCopyCutShareEditText tvUnit,
      RecyclerView videoRecyclerView) {
    // _localFieldCount tells the base class how many observable fields to track; the subclass
    // below passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSelectLocation = btnSelectLocation;
    this.btnSelectRealm = btnSelectRealm;
    this.btnSubmit = btnSubmit;
    this.cbAgreement = cbAgreement;
    this.ivComplaintEntrance = ivComplaintEntrance;
    this.pictureRecyclerView = pictureRecyclerView;
    this.rootLayout = rootLayout;
    this.sbContact = sbContact;
    this.tvAgreement = tvAgreement;
    this.tvContent = tvContent;
    this.tvLocation = tvLocation;
    this.tvName = tvName;
    this.tvPhoneNumber = tvPhoneNumber;
    this.tvRealm = tvRealm;
    this.tvTitle = tvTitle;
    this.tvUnit = tvUnit;
    this.videoRecyclerView = videoRecyclerView;
  }

  /**
   * Inflates without a parent, using the default binding component, which stays null unless the
   * app set one through DataBindingUtil.
   */
  @NonNull
  public static ActivityXiangWenComplaintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Pass attachToRoot as true only with a non-null root. With false, root only supplies layout
   * parameters and the caller must add the returned view itself.
   */
  @NonNull
  public static ActivityXiangWenComplaintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component-taking overloads are marked deprecated; the non-deprecated ones above pass the
   * default component into them.
   */
  @Deprecated
  @NonNull
  public static ActivityXiangWenComplaintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityXiangWenComplaintBinding>inflateInternal(inflater, R.layout.activity_xiang_wen_complaint, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityXiangWenComplaintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false yields a detached tree whose root the caller installs,
    // for example as the activity content view.
    return ViewDataBinding.<ActivityXiangWenComplaintBinding>inflateInternal(inflater, R.layout.activity_xiang_wen_complaint, null, false, component);
  }

  /**
   * Wraps a view tree already inflated from activity_xiang_wen_complaint instead of inflating a
   * new one.
   */
  public static ActivityXiangWenComplaintBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityXiangWenComplaintBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns ViewDataBinding, so this cast relies on the layout resource mapping to
    // a subclass of this class.
    return (ActivityXiangWenComplaintBinding)bind(component, view, R.layout.activity_xiang_wen_complaint);
  }
}
