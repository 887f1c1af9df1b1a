/*
 * Gives typed access to the three child views of the action_bar_avatar layout: a TextView red dot
 * and two ImageViews. Callers either inflate the layout through the static inflate overloads or
 * attach to an existing view with bind. Both paths reach ViewDataBinding with
 * R.layout.action_bar_avatar, which builds the concrete binding and fills the final fields through
 * the protected constructor. The overloads that take no component pass DataBindingUtil's default
 * component.
 */
package cn.com.elrotor.mobile.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.common.R;

public abstract class ActionBarAvatarBinding extends ViewDataBinding {
  @NonNull
  public final TextView messageRedDot;

  @NonNull
  public final ImageView newsHeadLoginR;

  @NonNull
  public final ImageView newsHeadLoginWord;

  /**
   * Stores the views in the order given; the subclass supplies them from its mapped bindings
   * array, so swapping arguments here would put the wrong view under each name.
   */
  protected ActionBarAvatarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView messageRedDot, ImageView newsHeadLoginR, ImageView newsHeadLoginWord) {
    super(_bindingComponent, _root, _localFieldCount);
    this.messageRedDot = messageRedDot;
    this.newsHeadLoginR = newsHeadLoginR;
    this.newsHeadLoginWord = newsHeadLoginWord;
  }

  @NonNull
  public static ActionBarAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the inflated view is added to root; when false, root only supplies
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActionBarAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActionBarAvatarBinding>inflateInternal(inflater, R.layout.action_bar_avatar, root, attachToRoot, component);
  }

  @NonNull
  public static ActionBarAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActionBarAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the view comes back detached and without parent layout
    // params.
    return ViewDataBinding.<ActionBarAvatarBinding>inflateInternal(inflater, R.layout.action_bar_avatar, null, false, component);
  }

  public static ActionBarAvatarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActionBarAvatarBinding bind(@NonNull View view, @Nullable Object component) {
    // The binding is looked up by the action_bar_avatar layout id, so view is expected to be the
    // root of that layout for the cast to hold.
    return (ActionBarAvatarBinding)bind(component, view, R.layout.action_bar_avatar);
  }
}
