/*
 * Declares the binding for a local leader list item, exposing twelve public views and the
 * LocalLeaderItemViewModel they show. The views serve two appearances: a first-item form using
 * headlineText and tagText, and a later-item form using cardView and summaryText.
 * NewsListItemLocalLeaderBindingImpl chooses between them from the model. Static inflate and bind
 * factories create instances from R.layout.news_list_item_local_leader.
 */
package com.evnedor.wxhn.newslist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evnedor.wxhn.newslist.R;
import com.evnedor.wxhn.newslist.newslistfragment.views.localleaderitemview.LocalLeaderItemViewModel;

public abstract class NewsListItemLocalLeaderBinding extends ViewDataBinding {
  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final TextView sourceText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final TextView summaryText;

  @NonNull
  public final TextView headlineText;

  @NonNull
  public final TextView publishTimeText;

  @NonNull
  public final TextView tagText;

  /**
   * Set only through the subclass's setViewModel and returned by getViewModel; it is null until
   * then.
   */
  @Bindable
  protected LocalLeaderItemViewModel viewModel;

  /**
   * Receives the views in this fixed parameter order. The subclass maps them from binding slots
   * numbered differently; for example, rootLayout comes from slot 0 and nameText from slot 8.
   */
  protected NewsListItemLocalLeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView nameText, TextView titleText, ImageView avatarImage,
      TextView sourceText, TextView timeText, LinearLayout rootLayout, CardView cardView,
      ImageView coverImage, TextView summaryText, TextView headlineText,
      TextView publishTimeText, TextView tagText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameText = nameText;
    this.titleText = titleText;
    this.avatarImage = avatarImage;
    this.sourceText = sourceText;
    this.timeText = timeText;
    this.rootLayout = rootLayout;
    this.cardView = cardView;
    this.coverImage = coverImage;
    this.summaryText = summaryText;
    this.headlineText = headlineText;
    this.publishTimeText = publishTimeText;
    this.tagText = tagText;
  }

  /**
   * Implementations mark the model dirty and schedule a rebind, so the views change on the next
   * binding pass rather than during this call.
   */
  public abstract void setViewModel(@Nullable LocalLeaderItemViewModel viewModel);

  @Nullable
  public LocalLeaderItemViewModel getViewModel() {
    return viewModel;
  }

  @Deprecated
  @NonNull
  public static NewsListItemLocalLeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Explicit-component overload; it attaches the new view to root only when attachToRoot is
    // true.
    return ViewDataBinding.inflateInternal(inflater, R.layout.news_list_item_local_leader, root, attachToRoot, component);
  }

  @NonNull
  public static NewsListItemLocalLeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same inflation, using DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NewsListItemLocalLeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned root is detached and lacks container layout params.
    return ViewDataBinding.inflateInternal(inflater, R.layout.news_list_item_local_leader, null, false, component);
  }

  @NonNull
  public static NewsListItemLocalLeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating again.
   */
  public static NewsListItemLocalLeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NewsListItemLocalLeaderBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id selects which binding class handles the view, and the cast relies on it
    // matching.
    return (NewsListItemLocalLeaderBinding)bind(component, view, R.layout.news_list_item_local_leader);
  }
}
