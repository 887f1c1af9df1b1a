/*
 * Holds typed references to the views of the recyclerview_item_poi layout (divider, container,
 * card, image, content text and rating bar) plus the PoiItemModel variable that the item shows.
 * The inflate and bind methods work like those of the other bindings and use the default component
 * when none is given. setPoiItem is left to a subclass; DataBinderMapperImpl creates
 * RecyclerviewItemPoiBindingImpl for this layout.
 */
package com.evnedor.wxhn.gaodemap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.common.router.gaodemapservice.PoiItemModel;

import com.evnedor.wxhn.gaodemap.R;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;

public abstract class RecyclerviewItemPoiBinding extends ViewDataBinding {
  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout mboundView0;

  @NonNull
  public final CardView card;

  @NonNull
  public final ImageView poiImage;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final SimpleRatingBar ratingBar;

  @Bindable
  protected PoiItemModel mPoiItem;

  /**
   * The itemContainer argument is stored as mboundView0, and titleText is stored as tvContent.
   */
  protected RecyclerviewItemPoiBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, LinearLayout itemContainer, CardView card, ImageView poiImage,
      TextView titleText, SimpleRatingBar ratingBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.mboundView0 = itemContainer;
    this.card = card;
    this.poiImage = poiImage;
    this.tvContent = titleText;
    this.ratingBar = ratingBar;
  }

  @NonNull
  public static RecyclerviewItemPoiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RecyclerviewItemPoiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RecyclerviewItemPoiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.recyclerview_item_poi, null, false, component);
  }

  @Deprecated
  @NonNull
  public static RecyclerviewItemPoiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.recyclerview_item_poi, root, attachToRoot, component);
  }

  public static RecyclerviewItemPoiBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RecyclerviewItemPoiBinding bind(@NonNull View view, @Nullable Object component) {
    return (RecyclerviewItemPoiBinding)bind(component, view, R.layout.recyclerview_item_poi);
  }

  public abstract void setPoiItem(@Nullable PoiItemModel poiItem);

  @Nullable
  public PoiItemModel getPoiItem() {
    // Returns null until a value has been stored in mPoiItem.
    return mPoiItem;
  }
}
