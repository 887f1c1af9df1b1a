/*
 * Typed access to the action_bar_video layout and its videoIcon. Callers pick inflate to build the
 * views or bind to wrap views that already exist. Each convenience overload forwards
 * DataBindingUtil's default component, and the deprecated component-taking forms make the single
 * ViewDataBinding call, keyed by the layout id.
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
 * Binding for action_bar_video: short video icon of the View action bar
 */
public abstract class ActionBarVideoBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView videoIcon;

  protected ActionBarVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView videoIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    // Captured once by the constructor from the subclass's bindings array.
    this.videoIcon = videoIcon;
  }

  @NonNull
  public static ActionBarVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActionBarVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates and binds in one step; the layout id decides the binding type.
    return ViewDataBinding.<ActionBarVideoBinding>inflateInternal(inflater, R.layout.action_bar_video, root, attachToRoot, component);
  }

  @NonNull
  public static ActionBarVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent; gives the same result as passing the default
    // component to the form below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActionBarVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActionBarVideoBinding>inflateInternal(inflater, R.layout.action_bar_video, null, false, component);
  }

  public static ActionBarVideoBinding bind(@NonNull View view) {
    // Forwards the default component; the view has to be the root of this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActionBarVideoBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActionBarVideoBinding)bind(component, view, R.layout.action_bar_video);
  }
}
