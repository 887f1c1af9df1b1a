/*
 * Declares the typed handle for the ben_video_detail_view_v3 layout: one final field per view with
 * an id, plus the bindable VideoViewModel. A concrete subclass passes every view into the
 * protected constructor and implements setViewModel. Callers get an instance through inflate,
 * which inflates the layout by its resource id, or through bind on a root that is already
 * inflated. Both paths go through data binding's mapper, where DataBinderMapperImpl registers this
 * layout with BenVideoDetailViewV3BindingImpl::new.
 */
package com.evnedor.wxhn.newslist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ViewFlipper;
import cn.com.elrotor.mobile.base.widget.VocTextView;
import cn.com.elrotor.mobile.common.views.ExpandableTextView;
import cn.com.elrotor.mobile.common.views.livestateview.LiveStateView;
import com.airbnb.lottie.LottieAnimationView;
import com.evnedor.wxhn.newslist.newslistfragment.views.video.VideoViewModel;
import com.like.LikeButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evnedor.wxhn.newslist.R;

/**
 * Binding for ben_video_detail_view_v3: the views the item looks up by id, and its view model.
 */
public abstract class BenVideoDetailViewV3Binding extends ViewDataBinding {
  @NonNull
  public final VocTextView benTvTime;

  @NonNull
  public final FrameLayout bottomLayout;

  @NonNull
  public final ImageView btnClear;

  @NonNull
  public final LinearLayout btnShare;

  @NonNull
  public final LinearLayout btnTitleContent;

  @NonNull
  public final ViewFlipper btnViewflipper;

  @NonNull
  public final LinearLayout commentLl;

  @NonNull
  public final LinearLayout compilationLl;

  /**
   * expandCollapse is a plain TextView, while most text fields here are VocTextView.
   */
  @NonNull
  public final TextView expandCollapse;

  @NonNull
  public final VocTextView expandableText;

  @NonNull
  public final FrameLayout headLl;

  @NonNull
  public final ImageView imChannelArrow;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final ImageView ivThumb;

  /**
   * ivZan is a LikeButton, not an ImageView, despite the iv prefix.
   */
  @NonNull
  public final LikeButton ivZan;

  @NonNull
  public final LinearLayout layoutChannel;

  @NonNull
  public final LinearLayout layoutComment;

  @NonNull
  public final LinearLayout layoutCommentBsp;

  @NonNull
  public final LinearLayout layoutTopicRecommend;

  @NonNull
  public final RelativeLayout leftMenu;

  @NonNull
  public final RelativeLayout liveLayout;

  @NonNull
  public final LiveStateView liveState;

  @NonNull
  public final ImageView loadingView;

  @NonNull
  public final LinearLayout locationLl;

  @NonNull
  public final LottieAnimationView lottieState;

  /**
   * lvItemContent1 is the ExpandableTextView; expandableText is a VocTextView, despite its name.
   */
  @NonNull
  public final ExpandableTextView lvItemContent1;

  @NonNull
  public final ImageView playBtn;

  @NonNull
  public final FrameLayout playBtnLayout;

  @NonNull
  public final ImageView rhythm;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final ImageView shareIm;

  @NonNull
  public final ImageView shareIm1;

  @NonNull
  public final VocTextView tvChannel;

  @NonNull
  public final VocTextView tvCheckall;

  @NonNull
  public final VocTextView tvComment;

  @NonNull
  public final VocTextView tvCompilation;

  /**
   * tvCompilationLine is typed as a plain View, so only View methods are available on it without a
   * cast.
   */
  @NonNull
  public final View tvCompilationLine;

  @NonNull
  public final VocTextView tvCompilationTag;

  @NonNull
  public final VocTextView tvContent;

  @NonNull
  public final VocTextView tvDesc;

  @NonNull
  public final VocTextView tvLive;

  @NonNull
  public final VocTextView tvLocation;

  @NonNull
  public final VocTextView tvSources;

  @NonNull
  public final VocTextView tvTime;

  @NonNull
  public final VocTextView tvTitle;

  @NonNull
  public final VocTextView tvZan;

  @NonNull
  public final ViewFlipper vfShare;

  @NonNull
  public final LinearLayout zanLl;

  /**
   * Read by getViewModel; it stays null until a view model is set.
   */
  @Bindable
  protected VideoViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks. The other arguments
   * are stored under the field of the same name, so the subclass must pass the views in exactly
   * this order.
   */
  protected BenVideoDetailViewV3Binding(Object _bindingComponent, View _root, int _localFieldCount,
      VocTextView benTvTime, FrameLayout bottomLayout, ImageView btnClear, LinearLayout btnShare, LinearLayout btnTitleContent, ViewFlipper btnViewflipper, LinearLayout commentLl, LinearLayout compilationLl, TextView expandCollapse, VocTextView expandableText, FrameLayout headLl, ImageView imChannelArrow, ImageView ivHead, ImageView ivThumb, LikeButton ivZan, LinearLayout layoutChannel, LinearLayout layoutComment, LinearLayout layoutCommentBsp, LinearLayout layoutTopicRecommend, RelativeLayout leftMenu, RelativeLayout liveLayout, LiveStateView liveState, ImageView loadingView, LinearLayout locationLl, LottieAnimationView lottieState, ExpandableTextView lvItemContent1, ImageView playBtn, FrameLayout playBtnLayout, ImageView rhythm, SeekBar seekBar, ImageView shareIm, ImageView shareIm1, VocTextView tvChannel, VocTextView tvCheckall, VocTextView tvComment, VocTextView tvCompilation, View tvCompilationLine, VocTextView tvCompilationTag, VocTextView tvContent, VocTextView tvDesc, VocTextView tvLive, VocTextView tvLocation, VocTextView tvSources, VocTextView tvTime, VocTextView tvTitle, VocTextView tvZan, ViewFlipper vfShare, LinearLayout zanLl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.benTvTime = benTvTime;
    this.bottomLayout = bottomLayout;
    this.btnClear = btnClear;
    this.btnShare = btnShare;
    this.btnTitleContent = btnTitleContent;
    this.btnViewflipper = btnViewflipper;
    this.commentLl = commentLl;
    this.compilationLl = compilationLl;
    this.expandCollapse = expandCollapse;
    this.expandableText = expandableText;
    this.headLl = headLl;
    this.imChannelArrow = imChannelArrow;
    this.ivHead = ivHead;
    this.ivThumb = ivThumb;
    this.ivZan = ivZan;
    this.layoutChannel = layoutChannel;
    this.layoutComment = layoutComment;
    this.layoutCommentBsp = layoutCommentBsp;
    this.layoutTopicRecommend = layoutTopicRecommend;
    this.leftMenu = leftMenu;
    this.liveLayout = liveLayout;
    this.liveState = liveState;
    this.loadingView = loadingView;
    this.locationLl = locationLl;
    this.lottieState = lottieState;
    this.lvItemContent1 = lvItemContent1;
    this.playBtn = playBtn;
    this.playBtnLayout = playBtnLayout;
    this.rhythm = rhythm;
    this.seekBar = seekBar;
    this.shareIm = shareIm;
    this.shareIm1 = shareIm1;
    this.tvChannel = tvChannel;
    this.tvCheckall = tvCheckall;
    this.tvComment = tvComment;
    this.tvCompilation = tvCompilation;
    this.tvCompilationLine = tvCompilationLine;
    this.tvCompilationTag = tvCompilationTag;
    this.tvContent = tvContent;
    this.tvDesc = tvDesc;
    this.tvLive = tvLive;
    this.tvLocation = tvLocation;
    this.tvSources = tvSources;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvZan = tvZan;
    this.vfShare = vfShare;
    this.zanLl = zanLl;
  }

  /**
   * Left to the subclass; the parameter is nullable, so passing null is allowed by the contract.
   */
  public abstract void setViewModel(@Nullable VideoViewModel viewModel);

  @Nullable
  public VideoViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default DataBindingComponent, e.g. inflate(inflater, parent, false) for a row that a
   * list attaches itself.
   */
  @NonNull
  public static BenVideoDetailViewV3Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BenVideoDetailViewV3Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.ben_video_detail_view_v3 and returns the binding the
    // mapper builds for its root; the explicit type argument supplies the cast.
    return ViewDataBinding.<BenVideoDetailViewV3Binding>inflateInternal(inflater, R.layout.ben_video_detail_view_v3, root, attachToRoot, component);
  }

  @NonNull
  public static BenVideoDetailViewV3Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so no parent layout params are applied to the
    // root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BenVideoDetailViewV3Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<BenVideoDetailViewV3Binding>inflateInternal(inflater, R.layout.ben_video_detail_view_v3, null, false, component);
  }

  /**
   * Binds a view that is already inflated; it must be the root of this layout.
   */
  public static BenVideoDetailViewV3Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BenVideoDetailViewV3Binding bind(@NonNull View view, @Nullable Object component) {
    // The mapper checks the root tag layout/ben_video_detail_view_v3_0 and throws
    // IllegalArgumentException for a view from another layout, so the cast only ever sees this
    // binding type.
    return (BenVideoDetailViewV3Binding)bind(component, view, R.layout.ben_video_detail_view_v3);
  }
}
