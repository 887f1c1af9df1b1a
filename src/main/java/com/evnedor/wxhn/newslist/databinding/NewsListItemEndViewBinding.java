/*
 * Declares the binding for the list's end item: a single title TextView and the EndViewModel it
 * displays. Static inflate and bind factories build it from R.layout.news_list_item_end_view.
 * NewsListItemEndViewBindingImpl supplies the view through the protected constructor and
 * implements setViewModel.
 */
package com.evnedor.wxhn.newslist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evnedor.wxhn.newslist.R;
import com.evnedor.wxhn.newslist.newslistfragment.views.endview.EndViewModel;

public abstract class NewsListItemEndViewBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleView;

  /**
   * Set by setViewModel; its title becomes titleView's text on the next binding pass.
   */
  @Bindable
  protected EndViewModel viewModel;

  /**
   * The subclass passes 1 for _localFieldCount, because it watches one observable for the text
   * size.
   */
  protected NewsListItemEndViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
  }

  public abstract void setViewModel(@Nullable EndViewModel viewModel);

  @Nullable
  public EndViewModel getViewModel() {
    return viewModel;
  }

  @Deprecated
  @NonNull
  public static NewsListItemEndViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Explicit-component overload; it attaches the new view to root only when attachToRoot is
    // true.
    return ViewDataBinding.inflateInternal(inflater, R.layout.news_list_item_end_view, root, attachToRoot, component);
  }

  @NonNull
  public static NewsListItemEndViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NewsListItemEndViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent to supply layout params.
    return ViewDataBinding.inflateInternal(inflater, R.layout.news_list_item_end_view, null, false, component);
  }

  @NonNull
  public static NewsListItemEndViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds an already inflated view of this layout, using the default component.
   */
  public static NewsListItemEndViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NewsListItemEndViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (NewsListItemEndViewBinding)bind(component, view, R.layout.news_list_item_end_view);
  }
}
