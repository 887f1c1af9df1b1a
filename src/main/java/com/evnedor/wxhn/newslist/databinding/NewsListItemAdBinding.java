/*
 * Exposes the single ad image view of the news_list_item_ad layout and a bindable AdViewModel slot
 * whose setter is left to a subclass. The static factories inflate or bind that layout and cast
 * the result to this type.
 */
package com.evnedor.wxhn.newslist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evnedor.wxhn.newslist.R;
import com.evnedor.wxhn.newslist.newslistfragment.views.ad.AdViewModel;

public abstract class NewsListItemAdBinding extends ViewDataBinding {
  @NonNull
  public final ImageView adImage;

  /**
   * getViewModel returns this field as it is, so it is null until a model is set; values reach the
   * views only through a subclass's setViewModel.
   */
  @Bindable
  protected AdViewModel viewModel;

  protected NewsListItemAdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView adImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adImage = adImage;
  }

  @Nullable
  public AdViewModel getViewModel() {
    return viewModel;
  }

  public abstract void setViewModel(@Nullable AdViewModel viewModel);

  public static NewsListItemAdBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static NewsListItemAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NewsListItemAdBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to ViewDataBinding.bind with this layout id and casts; the two-argument form lets
    // a caller pass its own binding component instead of the default.
    return (NewsListItemAdBinding)bind(component, view, R.layout.news_list_item_ad);
  }

  @Deprecated
  @NonNull
  public static NewsListItemAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (NewsListItemAdBinding)inflateInternal(inflater, R.layout.news_list_item_ad, root, attachToRoot, component);
  }

  @NonNull
  public static NewsListItemAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NewsListItemAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and a false attach flag leave the inflated root unattached, for the caller to
    // add.
    return (NewsListItemAdBinding)inflateInternal(inflater, R.layout.news_list_item_ad, null, false, component);
  }
}
