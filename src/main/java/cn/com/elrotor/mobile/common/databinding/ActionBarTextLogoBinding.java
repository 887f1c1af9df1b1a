/*
 * Gives typed access to the action_bar_text_logo layout. The static inflate and bind methods build
 * a binding or attach one to an existing view and return it with textLogo resolved. The overloads
 * without a component pass DataBindingUtil's default component to the deprecated ones, which do
 * the work through ViewDataBinding, so every path ends at the same layout id.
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
 * Binding for action_bar_text_logo: app name as text logo of the View action bar
 */
public abstract class ActionBarTextLogoBinding extends ViewDataBinding {
  /**
   * Final and set once in the constructor, so it keeps the view found at binding time.
   */
  @NonNull
  public final android.widget.TextView textLogo;

  protected ActionBarTextLogoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView textLogo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textLogo = textLogo;
  }

  @NonNull
  public static ActionBarTextLogoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActionBarTextLogoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters, and the caller must add the
    // returned view itself.
    return ViewDataBinding.<ActionBarTextLogoBinding>inflateInternal(inflater, R.layout.action_bar_text_logo, root, attachToRoot, component);
  }

  @NonNull
  public static ActionBarTextLogoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActionBarTextLogoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActionBarTextLogoBinding>inflateInternal(inflater, R.layout.action_bar_text_logo, null, false, component);
  }

  public static ActionBarTextLogoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActionBarTextLogoBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated action_bar_text_logo layout for the cast to hold.
    return (ActionBarTextLogoBinding)bind(component, view, R.layout.action_bar_text_logo);
  }
}
