/*
 * Exposes the two TextViews of the points toast, one for the points and one for the message. A
 * binding is obtained by inflating usergrow_toast or by binding an existing root. The overloads
 * without a component use DataBindingUtil's default and call the deprecated ones, which pass the
 * layout id to inflateInternal or the inherited bind. Both fields are final and set once.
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
 * Binding for usergrow_toast: points toast
 */
public abstract class UsergrowToastBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView pointsText;

  @NonNull
  public final android.widget.TextView toastText;

  /**
   * The TextViews arrive in slot order: pointsText from slot 1, then toastText from slot 2.
   */
  protected UsergrowToastBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView pointsText,
      android.widget.TextView toastText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pointsText = pointsText;
    this.toastText = toastText;
  }

  @NonNull
  public static UsergrowToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UsergrowToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<UsergrowToastBinding>inflateInternal(inflater, R.layout.usergrow_toast, root, attachToRoot, component);
  }

  @NonNull
  public static UsergrowToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UsergrowToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The toast root comes back detached, because no parent is given and attachToRoot is false.
    return ViewDataBinding.<UsergrowToastBinding>inflateInternal(inflater, R.layout.usergrow_toast, null, false, component);
  }

  public static UsergrowToastBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UsergrowToastBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a usergrow_toast tree for the cast to hold.
    return (UsergrowToastBinding)bind(component, view, R.layout.usergrow_toast);
  }
}
