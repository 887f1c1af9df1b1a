/*
 * Declares the public face of the message-type row binding: the root layout and status text that
 * other code can reach, the bound MessageTypeViewModel, and static factories for
 * R.layout.message_type_view. Each inflate overload ends in ViewDataBinding.inflateInternal and
 * each bind overload in ViewDataBinding.bind. The forms without a component pass DataBindingUtil's
 * default component, and a subclass implements setViewModel.
 */
package cn.com.elrotor.mobile.xhnmessage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.xhnmessage.R;
import cn.com.elrotor.mobile.xhnmessage.home.itemview.MessageTypeViewModel;

public abstract class MessageTypeViewBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView statusText;

  /**
   * Written by the subclass's setViewModel and only read by the getter, so it is null until a view
   * model is set.
   */
  @Bindable
  protected MessageTypeViewModel mViewModel;

  protected MessageTypeViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout rootLayout, TextView statusText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.statusText = statusText;
  }

  @Nullable
  public MessageTypeViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable MessageTypeViewModel viewModel);

  @NonNull
  public static MessageTypeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MessageTypeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // When attachToParent is true the inflated root is added to parent; otherwise parent only
    // informs the layout parameters.
    return ViewDataBinding.<MessageTypeViewBinding>inflateInternal(inflater, R.layout.message_type_view, parent, attachToParent, component);
  }

  @NonNull
  public static MessageTypeViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MessageTypeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and false, so the returned root is detached.
    return ViewDataBinding.<MessageTypeViewBinding>inflateInternal(inflater, R.layout.message_type_view, null, false, component);
  }

  public static MessageTypeViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MessageTypeViewBinding bind(@NonNull View view, @Nullable Object component) {
    // Finds or creates the message_type_view binding for a view that is already inflated.
    return (MessageTypeViewBinding)bind(component, view, R.layout.message_type_view);
  }
}
