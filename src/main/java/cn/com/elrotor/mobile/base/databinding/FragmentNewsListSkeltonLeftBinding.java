/*
 * Binding type for the fragment_news_list_skelton_left resource; it exposes no child views, only
 * the root held by ViewDataBinding. Every static factory ends in ViewDataBinding.inflateInternal
 * or bind with R.layout.fragment_news_list_skelton_left. The overloads without a component fill in
 * DataBindingUtil.getDefaultComponent().
 */
package cn.com.elrotor.mobile.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.base.R;

/**
 * Data binding class for fragment_news_list_skelton_left; the placeholder shown while a news list loads, no views bound.
 */
public abstract class FragmentNewsListSkeltonLeftBinding extends ViewDataBinding {
  /**
   * No views are passed in, so only the root is reachable through this type; _localFieldCount is
   * the number of observable fields a subclass tracks.
   */
  protected FragmentNewsListSkeltonLeftBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentNewsListSkeltonLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentNewsListSkeltonLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters, and the inflated root is not
    // added to it.
    return ViewDataBinding.<FragmentNewsListSkeltonLeftBinding>inflateInternal(inflater, R.layout.fragment_news_list_skelton_left, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNewsListSkeltonLeftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentNewsListSkeltonLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent container, so no layout parameters come from one.
    return ViewDataBinding.<FragmentNewsListSkeltonLeftBinding>inflateInternal(inflater, R.layout.fragment_news_list_skelton_left, null, false, component);
  }

  public static FragmentNewsListSkeltonLeftBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNewsListSkeltonLeftBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_news_list_skelton_left.
    return (FragmentNewsListSkeltonLeftBinding)bind(component, view, R.layout.fragment_news_list_skelton_left);
  }
}
