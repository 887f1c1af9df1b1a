/*
 * Gives typed access to the five LinearLayouts of activity_xw_complaint_type: btnJianYan,
 * btnJuBao, btnWeiQuan, btnZiXun and the root. Callers obtain an instance from inflate, which
 * builds the tree, or from bind, which wraps a tree already inflated. Either route passes the
 * layout resource to the base class, which returns the matching subclass, and that subclass fills
 * the fields once through the constructor.
 */
package cn.com.elrotor.mobile.xiangwen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.xiangwen.R;

public abstract class ActivityXwComplaintTypeBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout btnJianYan;

  @NonNull
  public final LinearLayout btnJuBao;

  @NonNull
  public final LinearLayout btnWeiQuan;

  @NonNull
  public final LinearLayout btnZiXun;

  @NonNull
  public final LinearLayout rootLayout;

  /**
   * Every parameter has the LinearLayout type, so argument order is the only thing tying a view to
   * its field. The subclass passes slot 4 as btnJianYan and slot 0 as rootLayout.
   */
  public ActivityXwComplaintTypeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout btnJianYan, LinearLayout btnJuBao, LinearLayout btnWeiQuan,
      LinearLayout btnZiXun, LinearLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnJianYan = btnJianYan;
    this.btnJuBao = btnJuBao;
    this.btnWeiQuan = btnWeiQuan;
    this.btnZiXun = btnZiXun;
    this.rootLayout = rootLayout;
  }

  @NonNull
  public static ActivityXwComplaintTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Supplies the default component and delegates to the deprecated overload that takes one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityXwComplaintTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityXwComplaintTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityXwComplaintTypeBinding>inflateInternal(inflater, R.layout.activity_xw_complaint_type, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityXwComplaintTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false leaves the caller responsible for attaching the returned
    // root view.
    return ViewDataBinding.<ActivityXwComplaintTypeBinding>inflateInternal(inflater, R.layout.activity_xw_complaint_type, null, false, component);
  }

  public static ActivityXwComplaintTypeBinding bind(@NonNull View view) {
    // Use this for a view already inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityXwComplaintTypeBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityXwComplaintTypeBinding)bind(component, view, R.layout.activity_xw_complaint_type);
  }
}
