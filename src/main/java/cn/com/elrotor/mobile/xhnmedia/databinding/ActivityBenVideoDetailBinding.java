/*
 * Typed access to the back button and vertical pager of activity_ben_video_detail, plus inflate
 * and bind entry points. Every overload ends in ViewDataBinding with this layout's id. The lookup
 * then reaches DataBinderMapperImpl, which checks the root tag and builds
 * ActivityBenVideoDetailBindingImpl.
 */
package cn.com.elrotor.mobile.xhnmedia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.base.widget.VerticalViewPager;
import cn.com.elrotor.mobile.xhnmedia.R;

/**
 * Data binding class for activity_ben_video_detail with one final field per view that has an id;
 * the layout declares no variables.
 */
public abstract class ActivityBenVideoDetailBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final VerticalViewPager viewPager;

  /**
   * Views arrive in parameter order, btnBack then viewPager, whatever their slot numbers.
   */
  public ActivityBenVideoDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnBack, VerticalViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityBenVideoDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the view is inflated detached: root is null and attachToRoot is false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityBenVideoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBenVideoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityBenVideoDetailBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.activity_ben_video_detail, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityBenVideoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityBenVideoDetailBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.activity_ben_video_detail, null, false, component);
  }

  /**
   * Throws if the view's root tag is not layout/activity_ben_video_detail_0, through
   * DataBinderMapperImpl.getDataBinder.
   */
  public static ActivityBenVideoDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBenVideoDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the mapper builds ActivityBenVideoDetailBindingImpl for this layout
    // id.
    return (ActivityBenVideoDetailBinding)bind(component, view, R.layout.activity_ben_video_detail);
  }
}
