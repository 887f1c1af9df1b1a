/*
 * Declares the topic-square row binding around the layout news_list_item_topic_square. Its model
 * is typed as the general BaseViewModel, so any list model can be handed to it. It exposes no view
 * fields. The Impl subclass finds its views itself and draws only when the model is a
 * HuatiViewModel. inflate and bind build it from the layout with the default binding component.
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

import cn.com.elrotor.mobile.base.customview.BaseViewModel;

import com.evnedor.wxhn.newslist.R;

/**
 * Binding for news_list_item_topic_square: the views its item view reads, and the view model it shows.
 */
public abstract class NewsListItemTopicSquareBinding extends ViewDataBinding {
  /**
   * Because the type is BaseViewModel, a caller gets no compile-time check that the model suits
   * this row.
   */
  @Bindable
  protected BaseViewModel mViewModel;

  protected NewsListItemTopicSquareBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable BaseViewModel viewModel);

  @Nullable
  public BaseViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static NewsListItemTopicSquareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<NewsListItemTopicSquareBinding>inflateInternal(inflater, R.layout.news_list_item_topic_square, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static NewsListItemTopicSquareBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<NewsListItemTopicSquareBinding>inflateInternal(inflater, R.layout.news_list_item_topic_square, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static NewsListItemTopicSquareBinding bind(@NonNull View view) {
    return (NewsListItemTopicSquareBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.news_list_item_topic_square);
  }
}
