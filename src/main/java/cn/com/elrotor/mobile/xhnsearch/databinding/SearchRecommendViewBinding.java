/*
 * Exposes the title and from TextViews and the RecommendViewModel slot.
 * SearchRecommendViewBindingImpl fills them from the view model's recommend entry.
 */
package cn.com.elrotor.mobile.xhnsearch.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.xhnsearch.search.searchfragment.views.recommendview.RecommendViewModel;

/** Binding for the search_recommend_view layout; the variable is viewModel. */
public abstract class SearchRecommendViewBinding extends ViewDataBinding {
  @NonNull
  public final TextView title;

  /**
   * Receives recommend.getFrom() in the implementation's executeBindings.
   */
  @NonNull
  public final TextView from;

  /**
   * Kept until the next setViewModel; getViewModel returns it unchanged.
   */
  @Bindable
  protected RecommendViewModel mViewModel;

  /**
   * Views arrive in slot order: title first, then from.
   */
  protected SearchRecommendViewBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView title, TextView from) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.from = from;
  }

  public abstract void setViewModel(@Nullable RecommendViewModel viewModel);

  @Nullable
  public RecommendViewModel getViewModel() {
    return mViewModel;
  }
}
