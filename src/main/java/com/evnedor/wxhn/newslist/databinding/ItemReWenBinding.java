/*
 * Exposes the views of the item_re_wen layout, including the nested binding of an included
 * bottom-bar layout, plus a bindable ReWenViewModel slot whose setter a subclass implements.
 * Static factories inflate the layout or bind an existing view of it and return this type, each
 * going through ViewDataBinding with the item_re_wen layout id.
 */
package com.evnedor.wxhn.newslist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evnedor.wxhn.newslist.R;
import com.evnedor.wxhn.newslist.newslistfragment.views.rewen.ReWenViewModel;

public abstract class ItemReWenBinding extends ViewDataBinding {
  @NonNull
  public final NewsListItemCommonBottomViewBinding commonBottomBinding;

  @NonNull
  public final View bottomShadow;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final View leftTopLine;

  @NonNull
  public final CardView newsListCardView;

  @NonNull
  public final TextView timeText;

  /**
   * Written through the subclass's setViewModel, which also marks it dirty and schedules a rebind;
   * assigning the field directly skips both.
   */
  @Bindable
  protected ReWenViewModel viewModel;

  /**
   * Parameter order differs from the field order, with leftTopLine and newsListCardView before the
   * image and text views; the subclass passes array slots positionally, so both must change
   * together.
   */
  protected ItemReWenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NewsListItemCommonBottomViewBinding commonBottomBinding, View bottomShadow, View leftTopLine,
      CardView newsListCardView, ImageView coverImage, TextView contentText, TextView timeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commonBottomBinding = commonBottomBinding;
    // Registers the included binding as contained in this one, so its rebind requests are
    // forwarded here and its work runs inside this binding's pass.
    setContainedBinding(this.commonBottomBinding);
    this.bottomShadow = bottomShadow;
    this.leftTopLine = leftTopLine;
    this.newsListCardView = newsListCardView;
    this.coverImage = coverImage;
    this.contentText = contentText;
    this.timeText = timeText;
  }

  @Nullable
  public ReWenViewModel getViewModel() {
    return viewModel;
  }

  /**
   * In ItemReWenBindingImpl this stores the model, sets its dirty bit and schedules a rebind;
   * passing null empties the bound title and image on the next pass.
   */
  public abstract void setViewModel(@Nullable ReWenViewModel viewModel);

  public static ItemReWenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemReWenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemReWenBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemReWenBinding)bind(component, view, R.layout.item_re_wen);
  }

  @Deprecated
  @NonNull
  public static ItemReWenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemReWenBinding)inflateInternal(inflater, R.layout.item_re_wen, root, attachToRoot, component);
  }

  @NonNull
  public static ItemReWenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemReWenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ItemReWenBinding)inflateInternal(inflater, R.layout.item_re_wen, null, false, component);
  }
}
