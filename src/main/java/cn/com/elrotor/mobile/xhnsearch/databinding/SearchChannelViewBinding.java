/*
 * Holds the layout's title TextView, its recyclerView list and the SearchResultChannelViewModel
 * slot. SearchChannelViewBindingImpl passes both views in and binds only title, so nothing here
 * gives recyclerView an adapter or contents.
 */
package cn.com.elrotor.mobile.xhnsearch.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.elrotor.mobile.xhnsearch.search.searchfragment.views.channelview.SearchResultChannelViewModel;

/** Binding for the search_channel_view layout: a title and the recyclerView list; the variable is viewModel. */
public abstract class SearchChannelViewBinding extends ViewDataBinding {
  @NonNull
  public final TextView title;

  /**
   * Mapped by id but written by no binding expression.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @Bindable
  protected SearchResultChannelViewModel mViewModel;

  /**
   * Views arrive in slot order, title first and then recyclerView. The local field count is 0 from
   * the implementation.
   */
  protected SearchChannelViewBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView title,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.recyclerView = recyclerView;
  }

  public abstract void setViewModel(@Nullable SearchResultChannelViewModel viewModel);

  @Nullable
  public SearchResultChannelViewModel getViewModel() {
    return mViewModel;
  }
}
