/*
 * Declares the view-holding base for the card-list row. It exposes the recycler view and card view
 * of news_list_item_cardlist as final fields and keeps the bound ListcardViewModel. Its static
 * factories inflate or bind that layout through ViewDataBinding, which returns the concrete
 * subclass that implements setViewModel.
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

import cn.com.elrotor.mobile.common.views.ScrollDisabledRecyclerView;

import com.bigman.wmzx.customcardview.library.CardView;
import com.evnedor.wxhn.newslist.R;
import com.evnedor.wxhn.newslist.newslistfragment.views.listcard.ListcardViewModel;

/**
 * 卡片列表
 */
public abstract class NewsListItemCardlistBinding extends ViewDataBinding {
  /**
   * A recycler view of the ScrollDisabledRecyclerView type, nested in the card. This binding only
   * exposes it; nothing here fills it.
   */
  @NonNull
  public final ScrollDisabledRecyclerView cardListRecyclerView;

  @NonNull
  public final CardView newsCardView;

  @Bindable
  protected ListcardViewModel viewModel;

  /**
   * The subclass passes its observable-slot count through to ViewDataBinding along with the two
   * views it found.
   */
  protected NewsListItemCardlistBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ScrollDisabledRecyclerView cardListRecyclerView, CardView newsCardView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardListRecyclerView = cardListRecyclerView;
    this.newsCardView = newsCardView;
  }

  public abstract void setViewModel(@Nullable ListcardViewModel viewModel);

  @Nullable
  public ListcardViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static NewsListItemCardlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Resolves the default DataBindingComponent before delegating to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static NewsListItemCardlistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NewsListItemCardlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Creates the row detached, with no parent and attachToRoot false, so the caller adds it to a
    // container later.
    return ViewDataBinding.<NewsListItemCardlistBinding>inflateInternal(inflater, R.layout.news_list_item_cardlist, null, false, component);
  }

  @Deprecated
  @NonNull
  public static NewsListItemCardlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated row is added to root immediately.
    return ViewDataBinding.<NewsListItemCardlistBinding>inflateInternal(inflater, R.layout.news_list_item_cardlist, root, attachToRoot, component);
  }

  public static NewsListItemCardlistBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NewsListItemCardlistBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing view of this layout; the cast assumes the binding found for that layout is
    // this type.
    return (NewsListItemCardlistBinding) ViewDataBinding.bind(component, view, R.layout.news_list_item_cardlist);
  }
}
