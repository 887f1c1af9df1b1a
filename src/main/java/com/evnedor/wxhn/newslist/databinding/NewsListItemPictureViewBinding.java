/*
 * Declares the single ImageView handle and the bound PictureViewModel for
 * news_list_item_picture_view, with static factories that inflate or bind that layout. Each
 * factory goes through ViewDataBinding.inflateInternal or bind using the layout id and casts the
 * result to this abstract type. The concrete subclass supplies pictureView and implements
 * setPictureViewModel, which leads to the model's image URL being loaded into the view.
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
import com.evnedor.wxhn.newslist.home.views.pictureview.PictureViewModel;

public abstract class NewsListItemPictureViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView pictureView;

  /**
   * The model currently bound, possibly null. It is written through setPictureViewModel so that a
   * rebind is scheduled.
   */
  @Bindable
  protected PictureViewModel mPictureViewModel;

  protected NewsListItemPictureViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView pictureView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pictureView = pictureView;
  }

  /**
   * Implementations set the dirty bit and request a rebind along with storing the model.
   */
  public abstract void setPictureViewModel(@Nullable PictureViewModel pictureViewModel);

  @Nullable
  public PictureViewModel getPictureViewModel() {
    return mPictureViewModel;
  }

  @NonNull
  public static NewsListItemPictureViewBinding inflateView(@NonNull LayoutInflater inflater) {
    // Uses the default component and returns a detached view, with no parent and not attached.
    return inflateViewWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static NewsListItemPictureViewBinding inflateViewInGroup(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateViewInGroupWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewsListItemPictureViewBinding inflateViewInGroupWithComponent(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return (NewsListItemPictureViewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.news_list_item_picture_view, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static NewsListItemPictureViewBinding inflateViewWithComponent(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return (NewsListItemPictureViewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.news_list_item_picture_view, null, false, component);
  }

  public static NewsListItemPictureViewBinding bindViewWithoutComponent(@NonNull View view) {
    // Expects a view already inflated from news_list_item_picture_view.
    return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NewsListItemPictureViewBinding bindViewWithComponent(@NonNull View view,
      @Nullable Object component) {
    return (NewsListItemPictureViewBinding)bind(component, view, R.layout.news_list_item_picture_view);
  }
}
