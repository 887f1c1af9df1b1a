/*
 * Exposes the single title TextView and the LabelViewModel slot. SearchLabelViewBindingImpl passes
 * the view in and fills it from the view model's title.
 */
package cn.com.elrotor.mobile.xhnsearch.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.xhnsearch.search.searchfragment.views.labelview.LabelViewModel;

/** Binding for the search_label_view layout; the variable is viewModel. */
public abstract class SearchLabelViewBinding extends ViewDataBinding {
  @NonNull
  public final TextView title;

  @Bindable
  protected LabelViewModel mViewModel;

  protected SearchLabelViewBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
  }

  public abstract void setViewModel(@Nullable LabelViewModel viewModel);

  @Nullable
  public LabelViewModel getViewModel() {
    return mViewModel;
  }
}
