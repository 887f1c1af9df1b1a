/*
 * Declares the typed binding for the cardlist_recyclerviewitem layout. It holds one bindable
 * ListcardItemViewModel and offers static factories that either inflate the layout or wrap a view
 * already inflated from it. Each two- or three-argument factory forwards to its deprecated
 * sibling, adding the default component from DataBindingUtil. Both then end in ViewDataBinding's
 * shared inflate or bind routine, keyed by this layout id. The concrete subclass supplies
 * setViewModel and the actual view updates.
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

import com.evnedor.wxhn.newslist.R;
import com.evnedor.wxhn.newslist.newslistfragment.views.listcard.ListcardItemViewModel;

public abstract class CardlistRecyclerviewitemBinding extends ViewDataBinding {
  @Bindable
  protected ListcardItemViewModel mViewModel;

  protected CardlistRecyclerviewitemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Implementations store the model, mark it dirty and request a rebind, so the views change on
   * the next binding pass rather than at once.
   */
  public abstract void setViewModel(@Nullable ListcardItemViewModel viewModel);

  @Nullable
  public ListcardItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static CardlistRecyclerviewitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CardlistRecyclerviewitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.cardlist_recyclerviewitem, root, attachToRoot, component);
  }

  @NonNull
  public static CardlistRecyclerviewitemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CardlistRecyclerviewitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.cardlist_recyclerviewitem, null, false, component);
  }

  public static CardlistRecyclerviewitemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CardlistRecyclerviewitemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of a cardlist_recyclerviewitem inflation.
    return (CardlistRecyclerviewitemBinding)bind(component, view, R.layout.cardlist_recyclerviewitem);
  }
}
