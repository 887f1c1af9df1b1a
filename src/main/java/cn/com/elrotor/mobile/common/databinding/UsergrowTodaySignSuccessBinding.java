/*
 * Exposes the three views of the sign-in success dialog: a title text, an AppCompatTextView named
 * loginButton and a close ImageView. A binding is obtained either by inflating
 * usergrow_today_sign_success or by binding an existing root. The overloads without a component
 * use DataBindingUtil's default and call the deprecated ones, which pass the layout id to
 * inflateInternal or the inherited bind. The fields are final and set only by the constructor.
 */
package cn.com.elrotor.mobile.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.common.R;

/**
 * Binding for usergrow_today_sign_success: sign-in success dialog
 */
public abstract class UsergrowTodaySignSuccessBinding extends ViewDataBinding {
  /**
   * loginButton is an AppCompatTextView, not a Button, so any click handling has to be set on it
   * as a view listener.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView loginButton;

  @NonNull
  public final android.widget.ImageView closeButton;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView titleText;

  /**
   * Views are taken in the order loginButton, closeButton, titleText. An implementing class must
   * pass them in that order. _localFieldCount is the number of observed fields.
   */
  protected UsergrowTodaySignSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.appcompat.widget.AppCompatTextView loginButton,
      android.widget.ImageView closeButton,
      androidx.appcompat.widget.AppCompatTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loginButton = loginButton;
    this.closeButton = closeButton;
    this.titleText = titleText;
  }

  @NonNull
  public static UsergrowTodaySignSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UsergrowTodaySignSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<UsergrowTodaySignSuccessBinding>inflateInternal(inflater, R.layout.usergrow_today_sign_success, root, attachToRoot, component);
  }

  @NonNull
  public static UsergrowTodaySignSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UsergrowTodaySignSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the dialog's root is returned detached, ready to be
    // set as dialog content by the caller.
    return ViewDataBinding.<UsergrowTodaySignSuccessBinding>inflateInternal(inflater, R.layout.usergrow_today_sign_success, null, false, component);
  }

  public static UsergrowTodaySignSuccessBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UsergrowTodaySignSuccessBinding bind(@NonNull View view, @Nullable Object component) {
    // Works only on the root of a usergrow_today_sign_success tree, because the result is cast to
    // this type for that layout id.
    return (UsergrowTodaySignSuccessBinding)bind(component, view, R.layout.usergrow_today_sign_success);
  }
}
