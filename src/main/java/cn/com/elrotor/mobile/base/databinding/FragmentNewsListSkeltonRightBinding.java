/*
 * Binding type for the fragment_news_list_skelton_right resource; it exposes no child views, only
 * the root held by ViewDataBinding. Each static factory passes
 * R.layout.fragment_news_list_skelton_right to ViewDataBinding.inflateInternal or bind. The
 * shorter overloads supply DataBindingUtil.getDefaultComponent() as the component.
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
 * Data binding class for fragment_news_list_skelton_right; the placeholder shown while a news list loads, no views bound.
 */
public abstract class FragmentNewsListSkeltonRightBinding extends ViewDataBinding {
  /**
   * Receives no views, so only the root is reachable through this type; _localFieldCount counts
   * the observable fields a subclass tracks.
   */
  protected FragmentNewsListSkeltonRightBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentNewsListSkeltonRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentNewsListSkeltonRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only provides layout parameters, and the inflated root is not
    // added to it.
    return ViewDataBinding.<FragmentNewsListSkeltonRightBinding>inflateInternal(inflater, R.layout.fragment_news_list_skelton_right, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNewsListSkeltonRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentNewsListSkeltonRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root gets no layout parameters from a container.
    return ViewDataBinding.<FragmentNewsListSkeltonRightBinding>inflateInternal(inflater, R.layout.fragment_news_list_skelton_right, null, false, component);
  }

  public static FragmentNewsListSkeltonRightBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNewsListSkeltonRightBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_news_list_skelton_right.
    return (FragmentNewsListSkeltonRightBinding)bind(component, view, R.layout.fragment_news_list_skelton_right);
  }
}
