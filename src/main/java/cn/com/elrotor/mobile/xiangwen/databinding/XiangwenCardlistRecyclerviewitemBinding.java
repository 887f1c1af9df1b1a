/*
 * Declares the reply row's binding type with its one variable, a XiangwenReplyCardItemViewModel.
 * XiangwenCardlistRecyclerviewitemBindingImpl stores the model in mViewModel when setViewModel is
 * called.
 */
package cn.com.elrotor.mobile.xiangwen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.xiangwen.xiangwenchannel.views.xiangwenreply.XiangwenReplyCardItemViewModel;

/**
 * Binding of the layout xiangwen_cardlist_recyclerviewitem (generated style, written from its caller): one reply of the 湘问 channel's reply card: the complaint's title, the reply's tag, who replied and the text.
 */
public abstract class XiangwenCardlistRecyclerviewitemBinding extends ViewDataBinding {
  @Bindable
  protected XiangwenReplyCardItemViewModel mViewModel;

  protected XiangwenCardlistRecyclerviewitemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The implementation also notifies BR.viewModel. A null model blanks the row's four texts on the
   * next binding pass.
   */
  public abstract void setViewModel(@Nullable XiangwenReplyCardItemViewModel viewModel);
}
