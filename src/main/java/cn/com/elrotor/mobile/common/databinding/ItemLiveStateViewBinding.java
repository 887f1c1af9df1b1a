/*
 * Exposes the four views of the item_live_state_view layout: an ImageView, a LinearLayout, a
 * LottieAnimationView and a TextView. Static factories inflate the layout or bind an existing root
 * through R.layout.item_live_state_view. They return the concrete ItemLiveStateViewBindingImpl,
 * which finds the views and passes them to the protected constructor.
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
 * Binding for item_live_state_view: live state badge (notice / living / replay)
 */
public abstract class ItemLiveStateViewBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView positionChartGifview;

  @NonNull
  public final android.widget.LinearLayout positionChartLayout;

  /**
   * Typed as a LottieAnimationView, so playback goes through the Lottie API.
   */
  @NonNull
  public final com.airbnb.lottie.LottieAnimationView positionChartSvgaImg;

  @NonNull
  public final android.widget.TextView textLive;

  protected ItemLiveStateViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView positionChartGifview,
      android.widget.LinearLayout positionChartLayout,
      com.airbnb.lottie.LottieAnimationView positionChartSvgaImg,
      android.widget.TextView textLive) {
    super(_bindingComponent, _root, _localFieldCount);
    this.positionChartGifview = positionChartGifview;
    this.positionChartLayout = positionChartLayout;
    this.positionChartSvgaImg = positionChartSvgaImg;
    this.textLive = textLive;
  }

  @NonNull
  public static ItemLiveStateViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component. When attachToRoot is true the tree joins root, but
    // the binding still holds the layout's own root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLiveStateViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemLiveStateViewBinding>inflateInternal(inflater, R.layout.item_live_state_view, root, attachToRoot, component);
  }

  @NonNull
  public static ItemLiveStateViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the returned root
    // view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLiveStateViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemLiveStateViewBinding>inflateInternal(inflater, R.layout.item_live_state_view, null, false, component);
  }

  /**
   * The view must be the root of an inflated item_live_state_view tree, and the returned binding
   * is cast to this type.
   */
  public static ItemLiveStateViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemLiveStateViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemLiveStateViewBinding)bind(component, view, R.layout.item_live_state_view);
  }
}
