/*
 * Declares typed view references for the activity_ben_compilation_video layout as a
 * ViewDataBinding. The constructor stores each view that the concrete subclass passes in, and the
 * static inflate and bind helpers create an instance or attach one to existing views through
 * DataBindingUtil and ViewDataBinding. No data variables are declared, so the class only gives
 * direct, non-null access to the views; dirty tracking and rebinding are handled by
 * ActivityBenCompilationVideoBindingImpl.
 */
package cn.com.elrotor.mobile.xhnmedia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.elrotor.mobile.base.widget.VerticalViewPager;
import cn.com.elrotor.mobile.base.widget.VocTextView;
import cn.com.elrotor.mobile.xhnmedia.R;

import com.like.LikeButton;

public abstract class ActivityBenCompilationVideoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnBackImage;

  @NonNull
  public final ImageView btnMenuImage;

  @NonNull
  public final RelativeLayout collectionLayout;

  @NonNull
  public final LinearLayout collectionShareLayout;

  @NonNull
  public final RelativeLayout compilationLayout;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final LikeButton zanLikeButton;

  @NonNull
  public final ImageView shareImage;

  @NonNull
  public final View compilationLineView;

  @NonNull
  public final LinearLayout compilationListLayout;

  /**
   * recyclerView and viewPager hold the mRecyclerView and mViewPager views;
   * compilationRecyclerView is a separate list held under the rv_compilation id.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final VerticalViewPager viewPager;

  @NonNull
  public final RecyclerView compilationRecyclerView;

  @NonNull
  public final LinearLayout rvLayout;

  @NonNull
  public final RelativeLayout shareLayout;

  @NonNull
  public final RelativeLayout shoucangLayout;

  @NonNull
  public final VocTextView zanCountText;

  @NonNull
  public final VocTextView compilationText;

  @NonNull
  public final VocTextView compilationTitleText;

  @NonNull
  public final VocTextView curNumText;

  @NonNull
  public final VocTextView titleText;

  @NonNull
  public final VocTextView totalNumText;

  @NonNull
  public final ViewFlipper shoucangViewFlipper;

  @NonNull
  public final View viewBtn;

  /**
   * _localFieldCount is the number of observable fields the binding tracks. The subclass passes
   * views by position from its slot array, so changing the order of these parameters changes which
   * view each field holds. Each final field is assigned exactly once here.
   */
  public ActivityBenCompilationVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnBackImage, ImageView btnMenuImage, RelativeLayout collectionLayout,
      LinearLayout collectionShareLayout, RelativeLayout compilationLayout, ImageView closeImage,
      LikeButton zanLikeButton, ImageView shareImage, View compilationLineView,
      LinearLayout compilationListLayout, RecyclerView recyclerView, VerticalViewPager viewPager,
      RecyclerView compilationRecyclerView, LinearLayout rvLayout, RelativeLayout shareLayout,
      RelativeLayout shoucangLayout, VocTextView zanCountText, VocTextView compilationText,
      VocTextView compilationTitleText, VocTextView curNumText, VocTextView titleText,
      VocTextView totalNumText, ViewFlipper shoucangViewFlipper, View viewBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBackImage = btnBackImage;
    this.btnMenuImage = btnMenuImage;
    this.collectionLayout = collectionLayout;
    this.collectionShareLayout = collectionShareLayout;
    this.compilationLayout = compilationLayout;
    this.closeImage = closeImage;
    this.zanLikeButton = zanLikeButton;
    this.shareImage = shareImage;
    this.compilationLineView = compilationLineView;
    this.compilationListLayout = compilationListLayout;
    this.recyclerView = recyclerView;
    this.viewPager = viewPager;
    this.compilationRecyclerView = compilationRecyclerView;
    this.rvLayout = rvLayout;
    this.shareLayout = shareLayout;
    this.shoucangLayout = shoucangLayout;
    this.zanCountText = zanCountText;
    this.compilationText = compilationText;
    this.compilationTitleText = compilationTitleText;
    this.curNumText = curNumText;
    this.titleText = titleText;
    this.totalNumText = totalNumText;
    this.shoucangViewFlipper = shoucangViewFlipper;
    this.viewBtn = viewBtn;
  }

  @NonNull
  public static ActivityBenCompilationVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default DataBindingComponent, which is null unless the app has set one through
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityBenCompilationVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot follows LayoutInflater rules: with true the inflated view is added to root, and
    // with false root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBenCompilationVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout by its id and returns the binding for that layout; the
    // cast depends on this layout id mapping to this binding class.
    return (ActivityBenCompilationVideoBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.activity_ben_compilation_video, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityBenCompilationVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the returned root has no container layout parameters until
    // something adds it to a parent.
    return (ActivityBenCompilationVideoBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.activity_ben_compilation_video, null, false, component);
  }

  public static ActivityBenCompilationVideoBinding bind(@NonNull View view) {
    // Wraps views that are already inflated, for example after setContentView, instead of
    // inflating new ones.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBenCompilationVideoBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated activity_ben_compilation_video layout, since the
    // lookup is keyed by that layout id.
    return (ActivityBenCompilationVideoBinding)bind(component, view, R.layout.activity_ben_compilation_video);
  }
}
