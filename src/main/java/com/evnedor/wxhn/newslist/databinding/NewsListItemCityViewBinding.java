/*
 * Declares the view-holding base for a city list row. It exposes the icon image, the arrow image
 * and the title view of news_list_item_city_view, and it keeps the bound CityViewModel. Its static
 * factories inflate or bind that layout through ViewDataBinding, which returns the concrete
 * subclass that implements setViewModel.
 */
package com.evnedor.wxhn.newslist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evnedor.wxhn.newslist.R;
import com.evnedor.wxhn.newslist.newslistfragment.views.city.CityViewModel;

/**
 * 城市列表项
 */
public abstract class NewsListItemCityViewBinding extends ViewDataBinding {
  /**
   * Receives the view model's subtitle string as an image source in the concrete binding.
   */
  @NonNull
  public final AppCompatImageView iconImage;

  /**
   * Located by id only; no value is bound to it.
   */
  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final TextView titleView;

  @Bindable
  protected CityViewModel viewModel;

  /**
   * The three views arrive already cast by the subclass from its mapped binding slots.
   */
  protected NewsListItemCityViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView iconImage, ImageView arrowImage, TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
    this.arrowImage = arrowImage;
    this.titleView = titleView;
  }

  public abstract void setViewModel(@Nullable CityViewModel viewModel);

  @Nullable
  public CityViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static NewsListItemCityViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default DataBindingComponent and delegates.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static NewsListItemCityViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NewsListItemCityViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller places the row later.
    return ViewDataBinding.<NewsListItemCityViewBinding>inflateInternal(inflater, R.layout.news_list_item_city_view, null, false, component);
  }

  @Deprecated
  @NonNull
  public static NewsListItemCityViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NewsListItemCityViewBinding>inflateInternal(inflater, R.layout.news_list_item_city_view, root, attachToRoot, component);
  }

  public static NewsListItemCityViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NewsListItemCityViewBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing view inflated from this layout in a binding of this type.
    return (NewsListItemCityViewBinding) ViewDataBinding.bind(component, view, R.layout.news_list_item_city_view);
  }
}
