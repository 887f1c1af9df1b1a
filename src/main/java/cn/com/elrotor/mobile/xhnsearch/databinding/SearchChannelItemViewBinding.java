/*
 * Declares the typed view handle and view-model slot for this layout binding.
 * SearchChannelItemViewBindingImpl supplies channelName through the constructor and implements
 * setViewModel; getViewModel just reads the stored field.
 */
package cn.com.elrotor.mobile.xhnsearch.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.xhnsearch.search.searchfragment.views.channelview.channelitemview.ChannelItemViewViewModel;

/** Binding for the search_channel_item_view layout; the variable is viewModel. */
public abstract class SearchChannelItemViewBinding extends ViewDataBinding {
  @NonNull
  public final TextView channelName;

  @Bindable
  protected ChannelItemViewViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable fields the binding watches; the implementation
   * passes 0.
   */
  protected SearchChannelItemViewBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView channelName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.channelName = channelName;
  }

  public abstract void setViewModel(@Nullable ChannelItemViewViewModel viewModel);

  @Nullable
  public ChannelItemViewViewModel getViewModel() {
    return mViewModel;
  }
}
