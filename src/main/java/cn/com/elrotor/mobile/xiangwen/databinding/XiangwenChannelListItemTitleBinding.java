/*
 * Types the binding of a title row that has no variables or mapped child views. It can only be
 * built through the protected constructor, by its subclass.
 */
package cn.com.elrotor.mobile.xiangwen.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of the layout xiangwen_channel_list_item_title (generated style, written from its caller): the 湘问 channel's list title row, no bound values.
 */
public abstract class XiangwenChannelListItemTitleBinding extends ViewDataBinding {
  protected XiangwenChannelListItemTitleBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
