/*
 * Binding for complaint_view, which holds a CardView, two ImageViews and a VocTextView, plus one
 * bindable variable of type ComplaintViewModel. setComplaintViewModel is abstract, so how the
 * model is stored and applied to the views depends on the subclass. getComplaintViewModel returns
 * mComplaintViewModel, which is null until something assigns it. Instances come from inflate or
 * bind, both keyed on the complaint_view resource.
 */
package cn.com.elrotor.mobile.xiangwen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.base.widget.VocTextView;
import cn.com.elrotor.mobile.xiangwen.R;
import cn.com.elrotor.mobile.xiangwen.common.complaintview.ComplaintViewModel;

public abstract class ComplaintViewBinding extends ViewDataBinding {
  @NonNull
  public final CardView complaintCard;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final VocTextView titleText;

  @Bindable
  public ComplaintViewModel mComplaintViewModel;

  public ComplaintViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView complaintCard, ImageView leftIcon, ImageView rightIcon, VocTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.complaintCard = complaintCard;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.titleText = titleText;
  }

  /**
   * Abstract here, so the subclass decides how the model is stored and when the views update.
   */
  public abstract void setComplaintViewModel(@Nullable ComplaintViewModel complaintViewModel);

  @Nullable
  public ComplaintViewModel getComplaintViewModel() {
    // Returns null before any model has been set.
    return mComplaintViewModel;
  }

  @NonNull
  public static ComplaintViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ComplaintViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ComplaintViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only provides layout parameters and the caller adds the
    // returned card to a parent itself.
    return ViewDataBinding.<ComplaintViewBinding>inflateInternal(inflater, R.layout.complaint_view, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ComplaintViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ComplaintViewBinding>inflateInternal(inflater, R.layout.complaint_view, null, false, component);
  }

  public static ComplaintViewBinding bind(@NonNull View view) {
    // Wraps an existing complaint_view tree instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ComplaintViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (ComplaintViewBinding)bind(component, view, R.layout.complaint_view);
  }
}
