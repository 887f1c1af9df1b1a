/*
 * Declares the view handles and the single bound variable for the ben_video_detail_view_v2 layout,
 * together with static factories that inflate or bind that layout. Every factory goes through
 * ViewDataBinding.inflateInternal or bind with that layout id, and the result is cast to this
 * abstract type. The concrete subclass fills the final view fields through the protected
 * constructor and implements setVideoViewModel. Callers read the view fields directly and set a
 * VideoViewModel, whose title, abstract and like count are then pushed into tvTitle, tvAbsContent
 * and tvZanCount.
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

import com.evnedor.wxhn.newslist.R;
import com.evnedor.wxhn.newslist.newslistfragment.views.video.VideoViewModel;
import com.like.LikeButton;

public abstract class BenVideoDetailViewV2Binding extends ViewDataBinding {
  @NonNull
  public final LinearLayout btnShare;

  @NonNull
  public final LinearLayout btnTitleContent;

  @NonNull
  public final LinearLayout commentLl;

  @NonNull
  public final FrameLayout headLl;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final ImageView ivThumb;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final LikeButton zanLikeButton;

  @NonNull
  public final LinearLayout leftMenu;

  @NonNull
  public final ImageView loadingView;

  @NonNull
  public final LinearLayout locationLl;

  @NonNull
  public final ImageView playBtn;

  @NonNull
  public final TextView tvCheckall;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvAbsContent;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvZanCount;

  @NonNull
  public final FrameLayout zanLl;

  /**
   * The VideoViewModel currently bound, possibly null. Only setVideoViewModel in the subclass
   * writes it, so the dirty mask there stays in step with it.
   */
  @Bindable
  protected VideoViewModel mVideoViewModel;

  /**
   * The view arguments arrive in this fixed order from the subclass, which pulls each one out of
   * its bindings array by index. Reordering these parameters must be matched by the same
   * reordering there.
   */
  protected BenVideoDetailViewV2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout btnShare, LinearLayout btnTitleContent, LinearLayout commentLl,
      FrameLayout headLl, ImageView ivHead, ImageView ivThumb, ImageView ivVip,
      LikeButton zanLikeButton, LinearLayout leftMenu, ImageView loadingView,
      LinearLayout locationLl, ImageView playBtn, TextView tvCheckall, TextView tvComment,
      TextView tvAbsContent, TextView tvLocation, TextView tvTitle, TextView tvZanCount,
      FrameLayout zanLl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnShare = btnShare;
    this.btnTitleContent = btnTitleContent;
    this.commentLl = commentLl;
    this.headLl = headLl;
    this.ivHead = ivHead;
    this.ivThumb = ivThumb;
    this.ivVip = ivVip;
    this.zanLikeButton = zanLikeButton;
    this.leftMenu = leftMenu;
    this.loadingView = loadingView;
    this.locationLl = locationLl;
    this.playBtn = playBtn;
    this.tvCheckall = tvCheckall;
    this.tvComment = tvComment;
    this.tvAbsContent = tvAbsContent;
    this.tvLocation = tvLocation;
    this.tvTitle = tvTitle;
    this.tvZanCount = tvZanCount;
    this.zanLl = zanLl;
  }

  /**
   * Implementations store the model, set its dirty bit and request a rebind. Null is allowed and
   * makes the next pass push null values into the text views.
   */
  public abstract void setVideoViewModel(@Nullable VideoViewModel videoViewModel);

  @Nullable
  public VideoViewModel getVideoViewModel() {
    return mVideoViewModel;
  }

  @NonNull
  public static BenVideoDetailViewV2Binding inflateView(@NonNull LayoutInflater inflater) {
    // Uses DataBindingUtil's default component and returns a detached view, because
    // inflateViewWithComponent passes a null parent and attachToRoot false.
    return inflateViewWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BenVideoDetailViewV2Binding inflateViewInGroup(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the inflated view is added to root. When it is false, root only
    // supplies layout parameters.
    return inflateViewInGroupWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BenVideoDetailViewV2Binding inflateViewInGroupWithComponent(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return (BenVideoDetailViewV2Binding)ViewDataBinding.inflateInternal(inflater, R.layout.ben_video_detail_view_v2, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static BenVideoDetailViewV2Binding inflateViewWithComponent(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return (BenVideoDetailViewV2Binding)ViewDataBinding.inflateInternal(inflater, R.layout.ben_video_detail_view_v2, null, false, component);
  }

  /**
   * The view must already come from ben_video_detail_view_v2, because that layout id is what bind
   * is given to select this binding class.
   */
  public static BenVideoDetailViewV2Binding bindViewWithoutComponent(@NonNull View view) {
    return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BenVideoDetailViewV2Binding bindViewWithComponent(@NonNull View view,
      @Nullable Object component) {
    return (BenVideoDetailViewV2Binding)bind(component, view, R.layout.ben_video_detail_view_v2);
  }
}
