/*
 * Declares the banner row binding around the layout news_list_item_banner_view and the
 * BannerViewModel it shows. A subclass supplies setViewModel. The inflate overloads and bind all
 * use that layout with the default binding component. composeView is the row's only named view, so
 * any drawing in this row happens inside it.
 */
package com.evnedor.wxhn.newslist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import androidx.compose.ui.platform.ComposeView;
import com.evnedor.wxhn.newslist.home.views.banner.BannerViewModel;

import com.evnedor.wxhn.newslist.R;

/**
 * Binding for news_list_item_banner_view: the views its item view reads, and the view model it shows.
 */
public abstract class NewsListItemBannerViewBinding extends ViewDataBinding {
  /**
   * This is the only view the binding exposes, so whatever fills the row has nothing else to draw
   * into.
   */
  @NonNull
  public final ComposeView composeView;

  /**
   * Null until a subclass's setViewModel stores a model. getViewModel only returns this field.
   */
  @Bindable
  protected BannerViewModel mViewModel;

  protected NewsListItemBannerViewBinding(Object _bindingComponent, View _root, int _localFieldCount, ComposeView composeView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.composeView = composeView;
  }

  public abstract void setViewModel(@Nullable BannerViewModel viewModel);

  @Nullable
  public BannerViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static NewsListItemBannerViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<NewsListItemBannerViewBinding>inflateInternal(inflater, R.layout.news_list_item_banner_view, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static NewsListItemBannerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<NewsListItemBannerViewBinding>inflateInternal(inflater, R.layout.news_list_item_banner_view, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static NewsListItemBannerViewBinding bind(@NonNull View view) {
    return (NewsListItemBannerViewBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.news_list_item_banner_view);
  }
}
