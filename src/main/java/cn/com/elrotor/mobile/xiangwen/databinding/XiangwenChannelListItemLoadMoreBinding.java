/*
 * Types the binding of a row with no variables or mapped child views. Only its subclass builds it,
 * through the protected constructor.
 */
package cn.com.elrotor.mobile.xiangwen.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of the layout xiangwen_channel_list_item_load_more (generated style, written from its caller): the 湘问 channel's 查看更多 row, no bound values.
 */
public abstract class XiangwenChannelListItemLoadMoreBinding extends ViewDataBinding {
  protected XiangwenChannelListItemLoadMoreBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
