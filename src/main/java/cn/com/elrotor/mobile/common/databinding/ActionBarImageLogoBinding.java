/*
 * Gives typed access to the views of the action_bar_image_logo layout: two ImageViews and the root
 * LinearLayout. The static inflate overloads create the layout, and bind attaches to one already
 * inflated. Each route ends in ViewDataBinding with R.layout.action_bar_image_logo, which builds
 * the concrete binding and sets the final fields once through the protected constructor. Overloads
 * without a component argument use DataBindingUtil's default component.
 */
package cn.com.elrotor.mobile.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.common.R;

public abstract class ActionBarImageLogoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView nameImage;

  @NonNull
  public final ImageView topTitleImage;

  @NonNull
  public final LinearLayout rootLayout;

  /**
   * The argument order is nameImage, topTitleImage, then rootLayout; the subclass passes slots 1,
   * 2 and 0 of its bindings array in that order.
   */
  protected ActionBarImageLogoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView nameImage, ImageView topTitleImage, LinearLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameImage = nameImage;
    this.topTitleImage = topTitleImage;
    this.rootLayout = rootLayout;
  }

  @NonNull
  public static ActionBarImageLogoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the layout is added to root; otherwise root only supplies layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActionBarImageLogoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActionBarImageLogoBinding>inflateInternal(inflater, R.layout.action_bar_image_logo, root, attachToRoot, component);
  }

  @NonNull
  public static ActionBarImageLogoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActionBarImageLogoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false give a detached root with no parent layout params.
    return ViewDataBinding.<ActionBarImageLogoBinding>inflateInternal(inflater, R.layout.action_bar_image_logo, null, false, component);
  }

  public static ActionBarImageLogoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActionBarImageLogoBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding registered for view under the action_bar_image_logo layout id, cast to
    // this type.
    return (ActionBarImageLogoBinding)bind(component, view, R.layout.action_bar_image_logo);
  }
}
