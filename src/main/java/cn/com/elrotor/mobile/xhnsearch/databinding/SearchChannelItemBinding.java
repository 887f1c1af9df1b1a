/*
 * Declares the binding type for the search_channel_item layout. It holds one ChannelViewModel
 * variable, which subclasses set, and offers static factories that either inflate that layout or
 * wrap a view that is already inflated. The inflate and bind overloads that take no component
 * fetch DataBindingUtil's default component and delegate to the overloads that take one. Those
 * overloads pass the fixed layout id to ViewDataBinding's helpers.
 */
package cn.com.elrotor.mobile.xhnsearch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.xhnsearch.R;
import cn.com.elrotor.mobile.xhnsearch.search.channelview.ChannelViewModel;

public abstract class SearchChannelItemBinding extends ViewDataBinding {
  @Bindable
  protected ChannelViewModel viewModel;

  protected SearchChannelItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable ChannelViewModel viewModel);

  @Nullable
  public ChannelViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static SearchChannelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchChannelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the inflated view is not
    // added to it. With true, the view is attached to root.
    return ViewDataBinding.inflateInternal(inflater, R.layout.search_channel_item, root, attachToRoot, component);
  }

  @NonNull
  public static SearchChannelItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchChannelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and attachToRoot false, so the view comes back detached and without parent
    // layout parameters.
    return ViewDataBinding.inflateInternal(inflater, R.layout.search_channel_item, null, false, component);
  }

  public static SearchChannelItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchChannelItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from search_channel_item, because the layout id
    // decides which binding class is built.
    return (SearchChannelItemBinding)bind(component, view, R.layout.search_channel_item);
  }
}
