/*
 * Declares the typed binding for the content_theme_fragment layout: one field each for its
 * RecyclerView, SmartRefreshLayout and LinearLayout, plus static factory methods. The factory
 * overloads without a component argument pass DataBindingUtil's default component to the overloads
 * that take one. Those overloads call ViewDataBinding.inflateInternal or bind with the layout id,
 * and the library returns the concrete subclass, which is then cast to this type.
 */
package com.evnedor.wxhn.newslist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evnedor.wxhn.newslist.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class ContentThemeFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final LinearLayout linearLayout;

  /**
   * _localFieldCount is the number of observable fields the binding tracks; the concrete subclass
   * passes 0.
   */
  public ContentThemeFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, SmartRefreshLayout smartRefreshLayout,
      LinearLayout linearLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.linearLayout = linearLayout;
  }

  @NonNull
  public static ContentThemeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component, so the result matches one built by DataBindingUtil.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ContentThemeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated layout is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ContentThemeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (ContentThemeFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.content_theme_fragment, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static ContentThemeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Passing a null root with attachToRoot false returns a detached view whose root element gets
    // no layout parameters from a parent.
    return (ContentThemeFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.content_theme_fragment, null, false, bindingComponent);
  }

  public static ContentThemeFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContentThemeFragmentBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The view must be the root of an inflated content_theme_fragment layout, because the layout
    // id is what picks the binding class.
    return (ContentThemeFragmentBinding)bind(bindingComponent, view, R.layout.content_theme_fragment);
  }
}
