/*
 * Declares the typed binding for the fragment_mvp_news_list layout, giving direct final references
 * to a LinearLayout, an ObservableRecyclerview and a SmartRefreshLayout. The layout binds no
 * variables. Static factories either inflate the layout or attach to a view already inflated from
 * it. The short overloads fill in DataBindingUtil's default component and delegate to the
 * deprecated ones, which call ViewDataBinding's shared routines with this layout id.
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

public abstract class FragmentMvpNewsListBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout linearNewsListContent;

  @NonNull
  public final ObservableRecyclerview newslistRecyclerview;

  @NonNull
  public final SmartRefreshLayout newslistSmartLayout;

  /**
   * The subclass passes zero local fields, since nothing is observed; the views are stored in the
   * fields exactly as given.
   */
  protected FragmentMvpNewsListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout linearNewsListContent, ObservableRecyclerview newslistRecyclerview,
      SmartRefreshLayout newslistSmartLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.linearNewsListContent = linearNewsListContent;
    this.newslistRecyclerview = newslistRecyclerview;
    this.newslistSmartLayout = newslistSmartLayout;
  }

  @NonNull
  public static FragmentMvpNewsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMvpNewsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is given but attachToRoot is false, root only supplies layout params for the
    // inflated view.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_mvp_news_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMvpNewsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMvpNewsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_mvp_news_list, null, false, component);
  }

  /**
   * For a view inflated from this layout without going through this class, this maps the existing
   * tree into a binding.
   */
  public static FragmentMvpNewsListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMvpNewsListBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentMvpNewsListBinding)bind(component, view, R.layout.fragment_mvp_news_list);
  }
}
