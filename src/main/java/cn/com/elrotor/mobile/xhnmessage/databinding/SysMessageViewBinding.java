/*
 * Declares the public face of the system-message row binding: four views callers can reach (title
 * text, card, icon image, time text), the bound SYSMessageViewModel, and static factories for
 * R.layout.sys_message_view. Inflate overloads end in ViewDataBinding.inflateInternal and bind
 * overloads in ViewDataBinding.bind. The forms without a component pass DataBindingUtil's default
 * component. The subclass that implements setViewModel decides which view model fields reach these
 * views.
 */
package cn.com.elrotor.mobile.xhnmessage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.xhnmessage.R;
import cn.com.elrotor.mobile.xhnmessage.sysmessage.itemview.SYSMessageViewModel;

public abstract class SysMessageViewBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView imageIcon;

  @NonNull
  public final AppCompatTextView timeText;

  /**
   * Null until the subclass's setViewModel stores a view model; getViewModel only returns it.
   */
  @Bindable
  protected SYSMessageViewModel mViewModel;

  /**
   * The subclass passes in the four views it found in the inflated layout; they are final and stay
   * fixed for this binding's life.
   */
  protected SysMessageViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView titleText, CardView cardView, ImageView imageIcon,
      AppCompatTextView timeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.cardView = cardView;
    this.imageIcon = imageIcon;
    this.timeText = timeText;
  }

  @Nullable
  public SYSMessageViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable SYSMessageViewModel viewModel);

  @NonNull
  public static SysMessageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SysMessageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // When attachToParent is true the inflated root is added to parent.
    return ViewDataBinding.<SysMessageViewBinding>inflateInternal(inflater, R.layout.sys_message_view, parent, attachToParent, component);
  }

  @NonNull
  public static SysMessageViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SysMessageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and returns a detached root.
    return ViewDataBinding.<SysMessageViewBinding>inflateInternal(inflater, R.layout.sys_message_view, null, false, component);
  }

  public static SysMessageViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SysMessageViewBinding bind(@NonNull View view, @Nullable Object component) {
    // Finds or creates the sys_message_view binding for a view that is already inflated.
    return (SysMessageViewBinding)bind(component, view, R.layout.sys_message_view);
  }
}
