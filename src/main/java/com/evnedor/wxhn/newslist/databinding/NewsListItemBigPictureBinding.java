/*
 * Declares the view-holding base for the big-picture news row. It exposes each view of
 * news_list_item_big_picture as a final field, including the binding of the included bottom
 * layout, and keeps the bound BigPictureViewModel. Its static inflate and bind factories all end
 * in ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout id, and those calls
 * return the concrete subclass. setViewModel and all change tracking are left to that subclass.
 */
package com.evnedor.wxhn.newslist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evnedor.wxhn.newslist.R;
import com.evnedor.wxhn.newslist.newslistfragment.views.bigpicture.BigPictureViewModel;

/**
 * 大图新闻
 */
public abstract class NewsListItemBigPictureBinding extends ViewDataBinding {
  /**
   * A nested binding for an included layout, not a plain view. Its own bindings run as part of
   * this binding's passes.
   */
  @NonNull
  public final NewsListItemCommonBottomViewBinding bottomView;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final View bottomLineView;

  @NonNull
  public final LinearLayout rootLayout;

  @Bindable
  protected BigPictureViewModel viewModel;

  /**
   * _localFieldCount tells ViewDataBinding how many observable slots to reserve for
   * updateRegistration in the subclass.
   */
  protected NewsListItemBigPictureBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NewsListItemCommonBottomViewBinding bottomView, ImageView badgeImage, ImageView coverImage,
      TextView titleView, View bottomLineView, LinearLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomView = bottomView;
    // Links the included binding to this one so that its rebind requests go through this binding.
    setContainedBinding(this.bottomView);
    this.badgeImage = badgeImage;
    this.coverImage = coverImage;
    this.titleView = titleView;
    this.bottomLineView = bottomLineView;
    this.rootLayout = rootLayout;
  }

  public abstract void setViewModel(@Nullable BigPictureViewModel viewModel);

  @Nullable
  public BigPictureViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static NewsListItemBigPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent, so binding adapters come from whatever component is
    // set application-wide.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static NewsListItemBigPictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NewsListItemBigPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the row is not added to any container and
    // gets no parent layout params.
    return ViewDataBinding.<NewsListItemBigPictureBinding>inflateInternal(inflater, R.layout.news_list_item_big_picture, null, false, component);
  }

  @Deprecated
  @NonNull
  public static NewsListItemBigPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NewsListItemBigPictureBinding>inflateInternal(inflater, R.layout.news_list_item_big_picture, root, attachToRoot, component);
  }

  public static NewsListItemBigPictureBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NewsListItemBigPictureBinding bind(@NonNull View view, @Nullable Object component) {
    // Attaches a binding to a view that has already been inflated from this layout, casting the
    // result to this type.
    return (NewsListItemBigPictureBinding) ViewDataBinding.bind(component, view, R.layout.news_list_item_big_picture);
  }
}
