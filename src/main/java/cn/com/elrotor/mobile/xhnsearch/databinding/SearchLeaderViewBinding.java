/*
 * Exposes the title and tag TextViews and the LeaderViewModel slot. SearchLeaderViewBindingImpl
 * passes both views in, fills them from titleBuilder and tagName, and hides tag when tagName is
 * empty.
 */
package cn.com.elrotor.mobile.xhnsearch.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.xhnsearch.search.searchfragment.views.leaderview.LeaderViewModel;

/** Binding for the search_leader_view layout; the variable is viewModel. */
public abstract class SearchLeaderViewBinding extends ViewDataBinding {
  @NonNull
  public final TextView title;

  /**
   * The binding sets this view's visibility as well as its text.
   */
  @NonNull
  public final TextView tag;

  /**
   * Kept until the next setViewModel; getViewModel returns it as is.
   */
  @Bindable
  protected LeaderViewModel mViewModel;

  protected SearchLeaderViewBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView title, TextView tag) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.tag = tag;
  }

  public abstract void setViewModel(@Nullable LeaderViewModel viewModel);

  @Nullable
  public LeaderViewModel getViewModel() {
    return mViewModel;
  }
}
