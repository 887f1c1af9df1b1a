/*
 * Declares typed handles for the top-head list row, an image inside a linear-layout container,
 * plus the bound TopPicViewModel. Static inflate and bind methods create or attach the binding for
 * R.layout.news_list_item_top_head_view, with the short overloads filling in the default binding
 * component. The subclass implements setViewModel and writes the protected viewModel field that
 * getViewModel returns.
 */
package com.evnedor.wxhn.newslist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evnedor.wxhn.newslist.R;
import com.evnedor.wxhn.newslist.home.views.toppic.TopPicViewModel;

public abstract class NewsListItemTopHeadViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView image;

  /**
   * Filled from slot 0 of the mapped views, which the subclass passes in.
   */
  @NonNull
  public final LinearLayout container;

  /**
   * Stays null until setViewModel runs in the subclass.
   */
  @Bindable
  protected TopPicViewModel viewModel;

  protected NewsListItemTopHeadViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView image, LinearLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.container = container;
  }

  public abstract void setViewModel(@Nullable TopPicViewModel viewModel);

  @Nullable
  public TopPicViewModel getViewModel() {
    return viewModel;
  }

  /**
   * Inflates with no parent and attachToRoot false, through the component overload.
   */
  @NonNull
  public static NewsListItemTopHeadViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static NewsListItemTopHeadViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * inflateInternal inflates this layout id and attaches the row to root only when attachToRoot is
   * true.
   */
  @NonNull
  @Deprecated
  public static NewsListItemTopHeadViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.news_list_item_top_head_view, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static NewsListItemTopHeadViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.news_list_item_top_head_view, null, false, component);
  }

  /**
   * Binds a view already inflated from this layout, using the default component.
   */
  public static NewsListItemTopHeadViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NewsListItemTopHeadViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from news_list_item_top_head_view.
    return (NewsListItemTopHeadViewBinding)bind(component, view, R.layout.news_list_item_top_head_view);
  }
}
