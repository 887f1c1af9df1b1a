/*
 * Declares the views of the video list row and the VideoViewModel it shows. A concrete subclass,
 * created through inflate or bind, supplies setViewModel and the binding work. Both inflate
 * overloads use the layout list_item_video_ben with the default binding component, and bind
 * attaches to a view already inflated from that layout. Callers read the public view fields
 * directly, for example to reach the player's prepareView.
 */
package com.evnedor.wxhn.newslist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;
import cn.com.elrotor.mobile.videoplayer.view.PrepareView;
import com.evnedor.wxhn.newslist.newslistfragment.views.video.VideoViewModel;

import com.evnedor.wxhn.newslist.R;

/**
 * Binding for list_item_video_ben: the views its item view reads, and the view model it shows.
 */
public abstract class ListItemVideoBenBinding extends ViewDataBinding {
  @NonNull
  public final ImageView avatar;

  @NonNull
  public final ImageView blurBg;

  @NonNull
  public final LinearLayout channelLl;

  @NonNull
  public final TextView channelName;

  @NonNull
  public final TextView duration;

  @NonNull
  public final ImageView imPrepare;

  @NonNull
  public final PrepareView prepareView;

  @NonNull
  public final TextView topicNum;

  @NonNull
  public final TextView videoTitle;

  @NonNull
  public final ViewSwitcher viewSwitcher;

  @NonNull
  public final ImageView zanIcon;

  @NonNull
  public final LinearLayout zanLl;

  /**
   * The subclass's setViewModel stores the model here and getViewModel returns it, so it stays
   * null until a model is set.
   */
  @Bindable
  protected VideoViewModel mViewModel;

  /**
   * Every view is passed in already resolved, so the fields are final and are not looked up again
   * after construction.
   */
  protected ListItemVideoBenBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView avatar, ImageView blurBg, LinearLayout channelLl, TextView channelName, TextView duration, ImageView imPrepare, PrepareView prepareView, TextView topicNum, TextView videoTitle, ViewSwitcher viewSwitcher, ImageView zanIcon, LinearLayout zanLl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.blurBg = blurBg;
    this.channelLl = channelLl;
    this.channelName = channelName;
    this.duration = duration;
    this.imPrepare = imPrepare;
    this.prepareView = prepareView;
    this.topicNum = topicNum;
    this.videoTitle = videoTitle;
    this.viewSwitcher = viewSwitcher;
    this.zanIcon = zanIcon;
    this.zanLl = zanLl;
  }

  public abstract void setViewModel(@Nullable VideoViewModel viewModel);

  @Nullable
  public VideoViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ListItemVideoBenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params, and the caller must add the
    // returned binding's root view itself.
    return ViewDataBinding.<ListItemVideoBenBinding>inflateInternal(inflater, R.layout.list_item_video_ben, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListItemVideoBenBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the inflated root gets no layout params until it is added to one.
    return ViewDataBinding.<ListItemVideoBenBinding>inflateInternal(inflater, R.layout.list_item_video_ben, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ListItemVideoBenBinding bind(@NonNull View view) {
    // view must come from list_item_video_ben, because the layout id passed here decides which
    // binding class is created.
    return (ListItemVideoBenBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.list_item_video_ben);
  }
}
