/*
 * Holds the views of the list_item_video layout, among them a nested binding for an included
 * video-player layout, along with a bindable VideoViewModel whose setter a subclass implements.
 * The static factories either inflate list_item_video or bind an existing view of it and return
 * this type, each through ViewDataBinding with that layout id.
 */
package com.evnedor.wxhn.newslist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.common.databinding.UiVideoPlayerBinding;

import com.evnedor.wxhn.newslist.R;
import com.evnedor.wxhn.newslist.newslistfragment.views.video.VideoViewModel;

public abstract class ListItemVideoBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout channelLayout;

  @NonNull
  public final TextView channelName;

  @NonNull
  public final ImageView channelArrow;

  @NonNull
  public final TextView commentCount;

  @NonNull
  public final ImageView commentIcon;

  @NonNull
  public final LinearLayout hostLayout;

  @NonNull
  public final ImageView shareIcon;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final FrameLayout videoContainer;

  @NonNull
  public final UiVideoPlayerBinding videoPlayer;

  @NonNull
  public final TextView zanCount;

  @NonNull
  public final ImageView zanIcon;

  @NonNull
  public final LinearLayout zanLayout;

  @NonNull
  public final LinearLayout commentLayout;

  @NonNull
  public final LinearLayout channelLabel;

  /**
   * Set through setViewModel, which also flags a change and schedules a rebind; assigning the
   * field directly leaves the views unchanged until some other rebind happens.
   */
  @Bindable
  protected VideoViewModel viewModel;

  /**
   * Fifteen view parameters arrive in a different order from the fields; ListItemVideoBindingImpl
   * passes its array slots positionally, so a reordered or inserted parameter needs the same
   * change there.
   */
  protected ListItemVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout channelLayout, LinearLayout hostLayout, FrameLayout videoContainer,
      ImageView commentIcon, ImageView shareIcon, ImageView zanIcon, TextView channelName,
      ImageView channelArrow, TextView commentCount, TextView zanCount,
      UiVideoPlayerBinding videoPlayer, TextView titleText, LinearLayout zanLayout,
      LinearLayout commentLayout, LinearLayout channelLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.channelLayout = channelLayout;
    this.hostLayout = hostLayout;
    this.videoContainer = videoContainer;
    this.commentIcon = commentIcon;
    this.shareIcon = shareIcon;
    this.zanIcon = zanIcon;
    this.channelName = channelName;
    this.channelArrow = channelArrow;
    this.commentCount = commentCount;
    this.zanCount = zanCount;
    this.videoPlayer = videoPlayer;
    // Marks the player binding as contained here, so its rebind requests go to this binding, whose
    // executeBindings then runs the player's pending work.
    setContainedBinding(this.videoPlayer);
    this.titleText = titleText;
    this.zanLayout = zanLayout;
    this.commentLayout = commentLayout;
    this.channelLabel = channelLabel;
  }

  @Nullable
  public VideoViewModel getViewModel() {
    return viewModel;
  }

  /**
   * In ListItemVideoBindingImpl a null model sets the four texts to null, passes false to
   * setVisible for the reply host layout and the class icon, and passes a publish time of 0.
   */
  public abstract void setViewModel(@Nullable VideoViewModel viewModel);

  public static ListItemVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListItemVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemVideoBinding bind(@NonNull View view, @Nullable Object component) {
    return (ListItemVideoBinding)bind(component, view, R.layout.list_item_video);
  }

  @Deprecated
  @NonNull
  public static ListItemVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ListItemVideoBinding)inflateInternal(inflater, R.layout.list_item_video, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching, so the caller adds the returned root, and its
    // layout params come from wherever it is added.
    return (ListItemVideoBinding)inflateInternal(inflater, R.layout.list_item_video, null, false, component);
  }
}
