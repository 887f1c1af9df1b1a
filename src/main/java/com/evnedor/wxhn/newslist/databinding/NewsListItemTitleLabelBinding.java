/*
 * Declares typed handles for a title-label list row, an image and a title text, plus the bound
 * TitleLabelViewModel. Static inflate and bind methods create or attach the binding for
 * R.layout.news_list_item_title_label, with the short overloads supplying the default binding
 * component. setViewModel is left to the subclass, which writes the protected viewModel field that
 * getViewModel returns.
 */
package com.evnedor.wxhn.newslist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evnedor.wxhn.newslist.R;
import com.evnedor.wxhn.newslist.newslistfragment.views.titlelableview.TitleLabelViewModel;

public abstract class NewsListItemTitleLabelBinding extends ViewDataBinding {
  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView title;

  /**
   * Set only by the subclass setViewModel, so getViewModel returns null until a view model has
   * been set.
   */
  @Bindable
  protected TitleLabelViewModel viewModel;

  protected NewsListItemTitleLabelBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView image, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.title = title;
  }

  public abstract void setViewModel(@Nullable TitleLabelViewModel viewModel);

  @Nullable
  public TitleLabelViewModel getViewModel() {
    return viewModel;
  }

  /**
   * Inflates with no parent and attachToRoot false, through the component overload.
   */
  @NonNull
  public static NewsListItemTitleLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static NewsListItemTitleLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every inflate path reaches inflateInternal with this layout id, and only root, attachToRoot
   * and component differ.
   */
  @NonNull
  @Deprecated
  public static NewsListItemTitleLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.news_list_item_title_label, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static NewsListItemTitleLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.news_list_item_title_label, null, false, component);
  }

  /**
   * Binds a view already inflated from this layout, using the default component.
   */
  public static NewsListItemTitleLabelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NewsListItemTitleLabelBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from news_list_item_title_label.
    return (NewsListItemTitleLabelBinding)bind(component, view, R.layout.news_list_item_title_label);
  }
}
