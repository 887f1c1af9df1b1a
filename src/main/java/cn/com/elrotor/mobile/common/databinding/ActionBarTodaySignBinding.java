/*
 * Typed access to the action_bar_today_sign layout, exposing its todaySignIcon image. Every
 * inflate and bind overload ends in the deprecated variants, which take an explicit binding
 * component; the others supply DataBindingUtil's default, so the result is the same whichever form
 * is called.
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
 * Binding for action_bar_today_sign: daily sign-in icon of the View action bar
 */
public abstract class ActionBarTodaySignBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView todaySignIcon;

  protected ActionBarTodaySignBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView todaySignIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    // Final and set once, so the icon reference never changes for this binding's lifetime.
    this.todaySignIcon = todaySignIcon;
  }

  @NonNull
  public static ActionBarTodaySignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated layout is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActionBarTodaySignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActionBarTodaySignBinding>inflateInternal(inflater, R.layout.action_bar_today_sign, root, attachToRoot, component);
  }

  @NonNull
  public static ActionBarTodaySignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActionBarTodaySignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root's layout attributes are not turned into layout parameters;
    // the caller adds the view to a parent.
    return ViewDataBinding.<ActionBarTodaySignBinding>inflateInternal(inflater, R.layout.action_bar_today_sign, null, false, component);
  }

  public static ActionBarTodaySignBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActionBarTodaySignBinding bind(@NonNull View view, @Nullable Object component) {
    // Use on a view already inflated from action_bar_today_sign, otherwise the cast cannot hold.
    return (ActionBarTodaySignBinding)bind(component, view, R.layout.action_bar_today_sign);
  }
}
