/*
 * Abstract binding of an activity row in the search results. It holds the label, title, time,
 * status icon and jump button views and the ActivityViewModel variable, which
 * SearchActivityViewBindingImpl writes into these views.
 */
package cn.com.elrotor.mobile.xhnsearch.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.xhnsearch.search.searchfragment.views.activityview.ActivityViewModel;

/** Binding for the search_activity_view layout; the variable is viewModel. */
public abstract class SearchActivityViewBinding extends ViewDataBinding {
  @NonNull
  public final TextView label;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView time;

  @NonNull
  public final ImageView activityStatus;

  @NonNull
  public final TextView jumpButton;

  @Bindable
  protected ActivityViewModel mViewModel;

  protected SearchActivityViewBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView label, TextView title, TextView time, ImageView activityStatus, TextView jumpButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.label = label;
    this.title = title;
    this.time = time;
    this.activityStatus = activityStatus;
    this.jumpButton = jumpButton;
  }

  /**
   * The implementation stores the model, notifies observers and schedules a rebind.
   */
  public abstract void setViewModel(@Nullable ActivityViewModel viewModel);

  @Nullable
  public ActivityViewModel getViewModel() {
    return mViewModel;
  }
}
