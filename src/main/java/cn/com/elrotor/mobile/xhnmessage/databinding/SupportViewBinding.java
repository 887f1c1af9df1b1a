/*
 * Declares the public face of the support-list row binding: the image view exposed to callers, the
 * bound SupportViewModel, and static factories that inflate R.layout.support_view or attach to a
 * view that is already inflated. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent() and end in the deprecated ones, which call
 * ViewDataBinding.inflateInternal or bind. A subclass implements setViewModel.
 */
package cn.com.elrotor.mobile.xhnmessage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.xhnmessage.R;
import cn.com.elrotor.mobile.xhnmessage.mysupportlist.itemview.SupportViewModel;

public abstract class SupportViewBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView imageView;

  /**
   * Set only through the subclass's setViewModel, so it is null until then.
   */
  @Bindable
  protected SupportViewModel mViewModel;

  protected SupportViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView imageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
  }

  @Nullable
  public SupportViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable SupportViewModel viewModel);

  @NonNull
  public static SupportViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SupportViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // When attachToParent is true the inflated root is added to parent; otherwise parent only
    // informs the layout parameters.
    return ViewDataBinding.<SupportViewBinding>inflateInternal(inflater, R.layout.support_view, parent, attachToParent, component);
  }

  @NonNull
  public static SupportViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SupportViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent, so the root is returned unattached.
    return ViewDataBinding.<SupportViewBinding>inflateInternal(inflater, R.layout.support_view, null, false, component);
  }

  public static SupportViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SupportViewBinding bind(@NonNull View view, @Nullable Object component) {
    // Finds or creates the support_view binding for the given view.
    return (SupportViewBinding)bind(component, view, R.layout.support_view);
  }
}
