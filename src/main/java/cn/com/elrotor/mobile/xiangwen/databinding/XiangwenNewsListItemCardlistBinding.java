/*
 * Declares the typed handle for the reply-card layout. It holds the inflated RecyclerView and the
 * bound XiangwenReplyItemViewModel, and leaves the binding work to
 * XiangwenNewsListItemCardlistBindingImpl.
 */
package cn.com.elrotor.mobile.xiangwen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.elrotor.mobile.xiangwen.xiangwenchannel.views.xiangwenreply.XiangwenReplyItemViewModel;

/**
 * Binding of the layout xiangwen_news_list_item_cardlist (generated style, written from its caller): the 湘问 channel's reply card: its icon and the list of replies.
 */
public abstract class XiangwenNewsListItemCardlistBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @Bindable
  protected XiangwenReplyItemViewModel mViewModel;

  protected XiangwenNewsListItemCardlistBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  /**
   * Implementations store the model and schedule a rebind. Null is accepted.
   */
  public abstract void setViewModel(@Nullable XiangwenReplyItemViewModel viewModel);
}
