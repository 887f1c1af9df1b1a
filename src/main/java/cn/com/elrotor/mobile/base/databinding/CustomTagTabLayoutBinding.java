/*
 * Typed data-binding class for the custom_tag_tab_layout layout, exposing its tab title TextView.
 * Every static inflate and bind overload ends in ViewDataBinding.inflateInternal or bind with that
 * layout id, using DataBindingUtil's default component unless one is passed.
 */
package cn.com.elrotor.mobile.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.base.R;

public abstract class CustomTagTabLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView customTabTitle;

  /**
   * Receives the TextView the subclass has already pulled from its mapped view array.
   */
  protected CustomTagTabLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView customTabTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.customTabTitle = customTabTitle;
  }

  @NonNull
  public static CustomTagTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CustomTagTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CustomTagTabLayoutBinding>inflateInternal(inflater, R.layout.custom_tag_tab_layout, root, attachToRoot, component);
  }

  @NonNull
  public static CustomTagTabLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CustomTagTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the view is neither attached nor given parent layout
    // parameters.
    return ViewDataBinding.<CustomTagTabLayoutBinding>inflateInternal(inflater, R.layout.custom_tag_tab_layout, null, false, component);
  }

  public static CustomTagTabLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CustomTagTabLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view came from custom_tag_tab_layout; the layout id is passed so
    // that layout's binding is chosen.
    return (CustomTagTabLayoutBinding)bind(component, view, R.layout.custom_tag_tab_layout);
  }
}
