/*
 * Holds typed references to the views of the fragment_poi_list layout: the SmartRefreshLayout root
 * and the ObservableRecyclerview inside it. The static inflate methods inflate that layout and
 * return its binding, and bind wraps a view that is already inflated. Overloads without a
 * component use the default component. DataBinderMapperImpl creates FragmentPoiListBindingImpl
 * after it has checked the root's tag.
 */
package com.evnedor.wxhn.gaodemap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.xhnmedia.witness.views.fab.ObservableRecyclerview;

import com.evnedor.wxhn.gaodemap.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class FragmentPoiListBinding extends ViewDataBinding {
  @NonNull
  public final ObservableRecyclerview recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * _localFieldCount is the number of observed fields; FragmentPoiListBindingImpl passes 0.
   */
  protected FragmentPoiListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ObservableRecyclerview recyclerView, SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public static FragmentPoiListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPoiListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPoiListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_poi_list, null, false, component);
  }

  @Deprecated
  @NonNull
  public static FragmentPoiListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_poi_list, root, attachToRoot, component);
  }

  public static FragmentPoiListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPoiListBinding bind(@NonNull View view, @Nullable Object component) {
    // If the view's tag doesn't match fragment_poi_list, DataBinderMapperImpl throws instead of
    // this cast failing.
    return (FragmentPoiListBinding)bind(component, view, R.layout.fragment_poi_list);
  }
}
