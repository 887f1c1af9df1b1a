/*
 * Typed access to the action_bar_weather layout, whose only exposed view is the weather widget
 * weatherView. Inflate builds the layout and bind wraps an existing one. The non-deprecated
 * overloads only add DataBindingUtil's default component and defer to the deprecated ones, which
 * call ViewDataBinding with this layout's id.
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
 * Binding for action_bar_weather: weather widget of the View action bar
 */
public abstract class ActionBarWeatherBinding extends ViewDataBinding {
  /**
   * Typed as the custom widget rather than a plain View, so its own methods can be called without
   * a cast.
   */
  @NonNull
  public final cn.com.dallanor.cj.widget.view.LeftLargeView weatherView;

  protected ActionBarWeatherBinding(Object _bindingComponent, View _root, int _localFieldCount,
      cn.com.dallanor.cj.widget.view.LeftLargeView weatherView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.weatherView = weatherView;
  }

  @NonNull
  public static ActionBarWeatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component; root and attachToRoot keep their usual LayoutInflater
    // meaning.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActionBarWeatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActionBarWeatherBinding>inflateInternal(inflater, R.layout.action_bar_weather, root, attachToRoot, component);
  }

  @NonNull
  public static ActionBarWeatherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActionBarWeatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller attaches the returned root.
    return ViewDataBinding.<ActionBarWeatherBinding>inflateInternal(inflater, R.layout.action_bar_weather, null, false, component);
  }

  public static ActionBarWeatherBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActionBarWeatherBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of an action_bar_weather layout.
    return (ActionBarWeatherBinding)bind(component, view, R.layout.action_bar_weather);
  }
}
