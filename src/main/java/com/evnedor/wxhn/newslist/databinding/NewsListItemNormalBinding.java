/*
 * Declares typed view handles for a news list row layout and the NewsNormalViewModel bound to it.
 * The row holds a title, two image cards that each carry an icon, a bottom line and an included
 * bottom view. Static inflate and bind methods create or attach the binding for
 * R.layout.news_list_item_normal, and the shorter overloads pass the default binding component on
 * to the longer ones. The subclass NewsListItemNormalBindingImpl implements setViewModel, which
 * writes the protected viewModel field that getViewModel returns.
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
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evnedor.wxhn.newslist.R;
import com.evnedor.wxhn.newslist.newslistfragment.views.newsnormal.NewsNormalViewModel;

public abstract class NewsListItemNormalBinding extends ViewDataBinding {
  /**
   * Binding of the included bottom-view layout rather than a plain view. It carries its own view
   * model, which executeBindings in the subclass passes to it, and it is rebound together with
   * this row.
   */
  @NonNull
  public final NewsListItemCommonBottomViewBinding commonBottomView;

  @NonNull
  public final View bottomLine;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final CardView firstCard;

  @NonNull
  public final CardView secondCard;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView firstIcon;

  @NonNull
  public final ImageView secondIcon;

  @Bindable
  protected NewsNormalViewModel viewModel;

  protected NewsListItemNormalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NewsListItemCommonBottomViewBinding commonBottomView, View bottomLine,
      LinearLayout contentLayout, CardView firstCard, CardView secondCard, ImageView firstImage,
      ImageView secondImage, TextView titleText, ImageView firstIcon, ImageView secondIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commonBottomView = commonBottomView;
    // Links the included bottom-view binding to this binding as its container. It must run after
    // the field is assigned, because it reads the field.
    setContainedBinding(this.commonBottomView);
    this.bottomLine = bottomLine;
    this.contentLayout = contentLayout;
    this.firstCard = firstCard;
    this.secondCard = secondCard;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.titleText = titleText;
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
  }

  public abstract void setViewModel(@Nullable NewsNormalViewModel viewModel);

  @Nullable
  public NewsNormalViewModel getViewModel() {
    return viewModel;
  }

  /**
   * Inflates without a parent ViewGroup by delegating to the component overload with the default
   * binding component.
   */
  @NonNull
  public static NewsListItemNormalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static NewsListItemNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every inflate path ends in inflateInternal with this layout id, and only root, attachToRoot
   * and component differ. The row is added to root only when attachToRoot is true.
   */
  @NonNull
  @Deprecated
  public static NewsListItemNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.news_list_item_normal, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static NewsListItemNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.news_list_item_normal, null, false, component);
  }

  /**
   * Binds a view that was already inflated from news_list_item_normal instead of inflating a new
   * one, using the default component.
   */
  public static NewsListItemNormalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NewsListItemNormalBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast to this type assumes the view came from this layout.
    return (NewsListItemNormalBinding)bind(component, view, R.layout.news_list_item_normal);
  }
}
