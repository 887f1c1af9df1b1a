/*
 * Types the binding of a row with no variables or mapped child views. Only its subclass constructs
 * it, through the protected constructor.
 */
package cn.com.elrotor.mobile.xiangwen.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of the layout xiangwen_channel_list_item_go_to_complaint (generated style, written from its caller): the 湘问 channel's 我要投诉 row, no bound values.
 */
public abstract class XiangwenChannelListItemGoToComplaintBinding extends ViewDataBinding {
  protected XiangwenChannelListItemGoToComplaintBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
