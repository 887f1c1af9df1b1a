/*
 * Holds the title TextView, the serviceGridView list and the SearchResultServiceViewModel slot.
 * SearchServiceViewBindingImpl passes both views in and binds only title, from serviceTitle.
 */
package cn.com.elrotor.mobile.xhnsearch.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.elrotor.mobile.xhnsearch.search.searchfragment.views.serviceview.SearchResultServiceViewModel;

/** Binding for the search_service_view layout: a title and the serviceGridView list; the variable is viewModel. */
public abstract class SearchServiceViewBinding extends ViewDataBinding {
  @NonNull
  public final TextView title;

  /**
   * Mapped but not bound: nothing in the binding sets its adapter or layout manager.
   */
  @NonNull
  public final RecyclerView serviceGridView;

  @Bindable
  protected SearchResultServiceViewModel mViewModel;

  /**
   * _localFieldCount is 0 from the implementation, so no observable fields are tracked.
   */
  protected SearchServiceViewBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView title,
      RecyclerView serviceGridView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.serviceGridView = serviceGridView;
  }

  public abstract void setViewModel(@Nullable SearchResultServiceViewModel viewModel);

  @Nullable
  public SearchResultServiceViewModel getViewModel() {
    return mViewModel;
  }
}
