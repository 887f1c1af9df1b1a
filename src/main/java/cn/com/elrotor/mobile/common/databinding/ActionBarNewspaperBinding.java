/*
 * Gives typed access to the single ImageView of the action_bar_newspaper layout. The inflate
 * overloads and bind all end in ViewDataBinding with R.layout.action_bar_newspaper, which builds
 * the concrete binding and passes the image to the protected constructor. The overloads that take
 * no component fall back to DataBindingUtil's default component.
 */
package cn.com.elrotor.mobile.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.common.R;

public abstract class ActionBarNewspaperBinding extends ViewDataBinding {
  @NonNull
  public final ImageView newspaperImage;

  /**
   * newspaperImage is final and set only here.
   */
  protected ActionBarNewspaperBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView newspaperImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.newspaperImage = newspaperImage;
  }

  @NonNull
  public static ActionBarNewspaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the image is added to root; when false, root is used only for
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActionBarNewspaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActionBarNewspaperBinding>inflateInternal(inflater, R.layout.action_bar_newspaper, root, attachToRoot, component);
  }

  @NonNull
  public static ActionBarNewspaperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActionBarNewspaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach the result.
    return ViewDataBinding.<ActionBarNewspaperBinding>inflateInternal(inflater, R.layout.action_bar_newspaper, null, false, component);
  }

  public static ActionBarNewspaperBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActionBarNewspaperBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup is by layout id, so view is expected to be the root of an action_bar_newspaper
    // layout.
    return (ActionBarNewspaperBinding)bind(component, view, R.layout.action_bar_newspaper);
  }
}
