/*
 * Exposes the nine views of the list video player: the root RelativeLayout, the cover image, the
 * top and bottom bars with their buttons, and the duration text. A binding is obtained either by
 * inflating ui_video_player or by binding an existing root. The overloads without a component use
 * DataBindingUtil's default and call the deprecated ones, which pass the layout id to
 * inflateInternal or the inherited bind. All fields are final and set only by the constructor.
 */
package cn.com.elrotor.mobile.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.common.R;

/**
 * Binding for ui_video_player: list video player container
 */
public abstract class UiVideoPlayerBinding extends ViewDataBinding {
  /**
   * This field is the layout's root. The implementing class fills it from slot 0, not from a
   * separate id.
   */
  @NonNull
  public final android.widget.RelativeLayout playerRoot;

  @NonNull
  public final android.widget.ImageView coverImage;

  @NonNull
  public final android.widget.LinearLayout titleLayout;

  @NonNull
  public final android.widget.ImageButton backButton;

  @NonNull
  public final android.widget.ImageButton playButton;

  /**
   * shareButton is filled from the btn_share id.
   */
  @NonNull
  public final android.widget.ImageView shareButton;

  /**
   * The implementing class fills closeButton from the not_interest id in slot 6.
   */
  @NonNull
  public final android.widget.ImageView closeButton;

  @NonNull
  public final android.widget.LinearLayout bottomLayout;

  @NonNull
  public final android.widget.TextView durationText;

  /**
   * Parameter order must follow the implementing class's casts, slots 0 to 8. For example,
   * playButton is the fifth view and comes from slot 4.
   */
  protected UiVideoPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.RelativeLayout playerRoot, android.widget.ImageView coverImage,
      android.widget.LinearLayout titleLayout, android.widget.ImageButton backButton,
      android.widget.ImageButton playButton, android.widget.ImageView shareButton,
      android.widget.ImageView closeButton, android.widget.LinearLayout bottomLayout,
      android.widget.TextView durationText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.playerRoot = playerRoot;
    this.coverImage = coverImage;
    this.titleLayout = titleLayout;
    this.backButton = backButton;
    this.playButton = playButton;
    this.shareButton = shareButton;
    this.closeButton = closeButton;
    this.bottomLayout = bottomLayout;
    this.durationText = durationText;
  }

  @NonNull
  public static UiVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UiVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<UiVideoPlayerBinding>inflateInternal(inflater, R.layout.ui_video_player, root, attachToRoot, component);
  }

  @NonNull
  public static UiVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UiVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the player's root is returned detached.
    return ViewDataBinding.<UiVideoPlayerBinding>inflateInternal(inflater, R.layout.ui_video_player, null, false, component);
  }

  public static UiVideoPlayerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UiVideoPlayerBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a ui_video_player tree. The cast holds only because bind is
    // asked for that layout id.
    return (UiVideoPlayerBinding)bind(component, view, R.layout.ui_video_player);
  }
}
