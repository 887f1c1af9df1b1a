/*
 * Exposes the views of activity_xiang_wen_detail as final fields, including a ComposeView that
 * places Compose content inside this view-based layout. Each inflate overload reaches
 * ViewDataBinding.inflateInternal with this layout resource, and bind reaches the base bind for an
 * existing view. The instance returned is the subclass that data binding maps to this layout, and
 * it fills the fields once through the constructor.
 */
package cn.com.elrotor.mobile.xiangwen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.base.widget.VocTextView;
import cn.com.elrotor.mobile.xiangwen.R;

public abstract class ActivityXiangWenDetailBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnCollect;

  @NonNull
  public final ImageView btnShare;

  @NonNull
  public final ImageView morebtn;

  @NonNull
  public final ComposeView newsDetailInfos;

  @NonNull
  public final LinearLayout repeat;

  @NonNull
  public final LinearLayout rlShare;

  @NonNull
  public final VocTextView textView;

  /**
   * The subclass must pass the three ImageViews in exactly this order; because they share a type,
   * a swap would still type-check but would mix up btnCollect, btnShare and morebtn.
   */
  public ActivityXiangWenDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView btnCollect, ImageView btnShare, ImageView morebtn,
      ComposeView newsDetailInfos, LinearLayout repeat, LinearLayout rlShare, VocTextView textView) {
    // _localFieldCount sizes the base class's table of observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCollect = btnCollect;
    this.btnShare = btnShare;
    this.morebtn = morebtn;
    this.newsDetailInfos = newsDetailInfos;
    this.repeat = repeat;
    this.rlShare = rlShare;
    this.textView = textView;
  }

  @NonNull
  public static ActivityXiangWenDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default binding component, which is null unless the app set one through
    // DataBindingUtil.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityXiangWenDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout parameters and receives the view only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityXiangWenDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityXiangWenDetailBinding>inflateInternal(inflater, R.layout.activity_xiang_wen_detail, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityXiangWenDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityXiangWenDetailBinding>inflateInternal(inflater, R.layout.activity_xiang_wen_detail, null, false, component);
  }

  public static ActivityXiangWenDetailBinding bind(@NonNull View view) {
    // Wraps a view already inflated from activity_xiang_wen_detail instead of creating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityXiangWenDetailBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityXiangWenDetailBinding)bind(component, view, R.layout.activity_xiang_wen_detail);
  }
}
