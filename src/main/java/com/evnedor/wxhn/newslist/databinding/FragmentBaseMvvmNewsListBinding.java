/*
 * Declares the typed binding for the fragment_base_mvvm_news_list layout, exposing three views as
 * final fields: a LinearLayout, an ObservableRecyclerview and a SmartRefreshLayout. No variables
 * are bound, so callers use the binding to reach these views without id lookups. Its shape matches
 * the fragment_mvp_news_list binding field for field, yet the two are separate types tied to
 * different layout ids and are not interchangeable. The short factories add DataBindingUtil's
 * default component and defer to the deprecated forms.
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

import cn.com.elrotor.mobile.xhnmedia.witness.views.fab.ObservableRecyclerview;

import com.evnedor.wxhn.newslist.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class FragmentBaseMvvmNewsListBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout linearNewsListContent;

  @NonNull
  public final ObservableRecyclerview newslistRecyclerview;

  @NonNull
  public final SmartRefreshLayout newslistSmartLayout;

  /**
   * The subclass supplies the views in the order content layout, recycler view, refresh layout,
   * each cast from its slot in the mapped array.
   */
  protected FragmentBaseMvvmNewsListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout linearNewsListContent,
      ObservableRecyclerview newslistRecyclerview, SmartRefreshLayout newslistSmartLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.linearNewsListContent = linearNewsListContent;
    this.newslistRecyclerview = newslistRecyclerview;
    this.newslistSmartLayout = newslistSmartLayout;
  }

  @NonNull
  public static FragmentBaseMvvmNewsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBaseMvvmNewsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates this layout id and returns its binding; when attachToRoot is true the inflated tree
    // is added to root.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_base_mvvm_news_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBaseMvvmNewsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBaseMvvmNewsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent, so the inflated view is returned detached and the caller must add it to a
    // container.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_base_mvvm_news_list, null, false, component);
  }

  public static FragmentBaseMvvmNewsListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBaseMvvmNewsListBinding bind(@NonNull View view, @Nullable Object component) {
    // Reuses any binding already on view; otherwise view must be the root of this layout.
    return (FragmentBaseMvvmNewsListBinding)bind(component, view, R.layout.fragment_base_mvvm_news_list);
  }
}
