/*
 * Exposes the title TextView and the ServiceItemViewViewModel slot.
 * SearchServiceItemViewBindingImpl passes the view in and renders the service title with the
 * search key through ServiceItemView.bindHighlightText.
 */
package cn.com.elrotor.mobile.xhnsearch.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.xhnsearch.search.searchfragment.views.serviceview.serviceitemview.ServiceItemViewViewModel;

/** Binding for the search_service_item_view layout; the variable is viewModel. */
public abstract class SearchServiceItemViewBinding extends ViewDataBinding {
  @NonNull
  public final TextView title;

  @Bindable
  protected ServiceItemViewViewModel mViewModel;

  protected SearchServiceItemViewBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
  }

  public abstract void setViewModel(@Nullable ServiceItemViewViewModel viewModel);

  @Nullable
  public ServiceItemViewViewModel getViewModel() {
    return mViewModel;
  }
}
