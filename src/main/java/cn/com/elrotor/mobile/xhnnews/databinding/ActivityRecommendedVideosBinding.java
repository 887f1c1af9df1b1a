/*
 * Gives typed access to the 25 views of activity_recommended_videos. These are the root layout,
 * the title and back buttons, the class, like, favourite, comment and share controls, the player
 * frame with its PrepareView, a SmartRefreshLayout and RecyclerView, and the video text fields.
 * The static inflate and bind methods fill them through ViewDataBinding, using the default
 * component unless one is given; ActivityRecommendedVideosBindingImpl supplies the views. The
 * fields are final and set once in the constructor, so a binding always points at the one view
 * tree it was made from.
 */
package cn.com.elrotor.mobile.xhnnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.xhnnews.R;

public abstract class ActivityRecommendedVideosBinding extends ViewDataBinding {
  /**
   * The root of the layout; unlike the other fields, it comes from slot 0 rather than from a view
   * id.
   */
  @NonNull
  public final android.widget.LinearLayout rootLayout;

  @NonNull
  public final android.widget.ImageView backButton;

  /**
   * btnBack, btnBackBar, btnBackTwo and backButton are four separate ImageViews, so changing one
   * leaves the others as they are.
   */
  @NonNull
  public final android.widget.ImageView btnBack;

  @NonNull
  public final android.widget.ImageView btnBackBar;

  @NonNull
  public final android.widget.ImageView btnBackTwo;

  @NonNull
  public final android.widget.ImageView classIcon;

  @NonNull
  public final android.widget.TextView classNameText;

  @NonNull
  public final android.widget.ImageView commentButton;

  /**
   * Count texts such as this one and likeCountText get no value from the binding itself, whose
   * executeBindings sets nothing; callers must set them.
   */
  @NonNull
  public final android.widget.TextView commentCountText;

  @NonNull
  public final android.widget.ImageView favoriteIcon;

  @NonNull
  public final android.widget.LinearLayout favoriteLayout;

  @NonNull
  public final android.widget.LinearLayout headerLayout;

  @NonNull
  public final android.widget.TextView likeCountText;

  @NonNull
  public final android.widget.ImageView likeIcon;

  @NonNull
  public final android.widget.FrameLayout playerContainer;

  @NonNull
  public final cn.com.elrotor.mobile.videoplayer.view.PrepareView prepareView;

  @NonNull
  public final android.widget.TextView publishTimeText;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @NonNull
  public final com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout;

  @NonNull
  public final android.widget.ImageView shareButton;

  @NonNull
  public final android.widget.LinearLayout titleBar;

  @NonNull
  public final android.widget.TextView titleText;

  @NonNull
  public final android.widget.TextView videoDescription;

  @NonNull
  public final android.widget.FrameLayout videoLayout;

  /**
   * Comes from the id ll_video_open, not from an id matching the field name.
   */
  @NonNull
  public final android.widget.LinearLayout videoOpenLayout;

  /**
   * Arguments arrive in the same order as bindings slots 0 to 24 in the subclass.
   */
  protected ActivityRecommendedVideosBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout rootLayout,
      android.widget.ImageView backButton,
      android.widget.ImageView btnBack,
      android.widget.ImageView btnBackBar,
      android.widget.ImageView btnBackTwo,
      android.widget.ImageView classIcon,
      android.widget.TextView classNameText,
      android.widget.ImageView commentButton,
      android.widget.TextView commentCountText,
      android.widget.ImageView favoriteIcon,
      android.widget.LinearLayout favoriteLayout,
      android.widget.LinearLayout headerLayout,
      android.widget.TextView likeCountText,
      android.widget.ImageView likeIcon,
      android.widget.FrameLayout playerContainer,
      cn.com.elrotor.mobile.videoplayer.view.PrepareView prepareView,
      android.widget.TextView publishTimeText,
      androidx.recyclerview.widget.RecyclerView recyclerView,
      com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout,
      android.widget.ImageView shareButton,
      android.widget.LinearLayout titleBar,
      android.widget.TextView titleText,
      android.widget.TextView videoDescription,
      android.widget.FrameLayout videoLayout,
      android.widget.LinearLayout videoOpenLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.backButton = backButton;
    this.btnBack = btnBack;
    this.btnBackBar = btnBackBar;
    this.btnBackTwo = btnBackTwo;
    this.classIcon = classIcon;
    this.classNameText = classNameText;
    this.commentButton = commentButton;
    this.commentCountText = commentCountText;
    this.favoriteIcon = favoriteIcon;
    this.favoriteLayout = favoriteLayout;
    this.headerLayout = headerLayout;
    this.likeCountText = likeCountText;
    this.likeIcon = likeIcon;
    this.playerContainer = playerContainer;
    this.prepareView = prepareView;
    this.publishTimeText = publishTimeText;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.shareButton = shareButton;
    this.titleBar = titleBar;
    this.titleText = titleText;
    this.videoDescription = videoDescription;
    this.videoLayout = videoLayout;
    this.videoOpenLayout = videoOpenLayout;
  }

  /**
   * When attachToRoot is true, the inflated layout is added to root; otherwise root, if not null,
   * only supplies layout parameters.
   */
  @NonNull
  public static ActivityRecommendedVideosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRecommendedVideosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityRecommendedVideosBinding>inflateInternal(inflater, R.layout.activity_recommended_videos, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout parameters from a
   * container.
   */
  @NonNull
  public static ActivityRecommendedVideosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRecommendedVideosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityRecommendedVideosBinding>inflateInternal(inflater, R.layout.activity_recommended_videos, null, false, component);
  }

  /**
   * The view must come from activity_recommended_videos; the result is cast to this type.
   */
  public static ActivityRecommendedVideosBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRecommendedVideosBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityRecommendedVideosBinding)bind(component, view, R.layout.activity_recommended_videos);
  }
}
