/*
 * Gives typed access to the views of the action_bar_publish layout: a ViewFlipper, left and right
 * ImageViews, a title TextView and a RelativeLayout. The static inflate overloads and bind all end
 * in ViewDataBinding with R.layout.action_bar_publish. ViewDataBinding creates the concrete
 * binding and sets each final field once through the protected constructor. Overloads without a
 * component argument pass DataBindingUtil's default component.
 */
package cn.com.elrotor.mobile.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.common.R;

public abstract class ActionBarPublishBinding extends ViewDataBinding {
  @NonNull
  public final ViewFlipper viewFlipper;

  @NonNull
  public final ImageView leftImage;

  @NonNull
  public final ImageView rightImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RelativeLayout publishLayout;

  /**
   * Arguments are stored in the order given, so a concrete binding must pass the views as flipper,
   * left image, right image, title, then layout.
   */
  protected ActionBarPublishBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewFlipper viewFlipper, ImageView leftImage, ImageView rightImage, TextView titleText,
      RelativeLayout publishLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewFlipper = viewFlipper;
    this.leftImage = leftImage;
    this.rightImage = rightImage;
    this.titleText = titleText;
    this.publishLayout = publishLayout;
  }

  @NonNull
  public static ActionBarPublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the layout is added to root; otherwise root, which may be null,
    // only supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActionBarPublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActionBarPublishBinding>inflateInternal(inflater, R.layout.action_bar_publish, root, attachToRoot, component);
  }

  @NonNull
  public static ActionBarPublishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActionBarPublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attaching, the returned root is detached.
    return ViewDataBinding.<ActionBarPublishBinding>inflateInternal(inflater, R.layout.action_bar_publish, null, false, component);
  }

  public static ActionBarPublishBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActionBarPublishBinding bind(@NonNull View view, @Nullable Object component) {
    // The binding is looked up by the action_bar_publish layout id, so view is expected to be the
    // root of that layout.
    return (ActionBarPublishBinding)bind(component, view, R.layout.action_bar_publish);
  }
}
