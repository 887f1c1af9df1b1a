/*
 * Gives typed access to the views of the action_bar layout: six LinearLayout slots and the root
 * FrameLayout. The slots are two on the left, two on the right, a middle view and a rest area.
 * Both the inflate overloads and bind go through ViewDataBinding with R.layout.action_bar, which
 * creates the concrete binding and sets each final field once through the protected constructor.
 * The overloads without a component argument supply DataBindingUtil's default component.
 */
package cn.com.elrotor.mobile.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.common.R;

public abstract class ActionBarBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout left1Layout;

  @NonNull
  public final LinearLayout left2Layout;

  @NonNull
  public final LinearLayout middleView;

  @NonNull
  public final LinearLayout restLayout;

  @NonNull
  public final LinearLayout right1Layout;

  @NonNull
  public final LinearLayout right2Layout;

  @NonNull
  public final FrameLayout rootFrame;

  /**
   * The fields are final and assigned only here, so a binding's views never change after
   * construction; the argument order must match what the subclass reads from its bindings array.
   */
  protected ActionBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout left1Layout, LinearLayout left2Layout, LinearLayout middleView,
      LinearLayout restLayout, LinearLayout right1Layout, LinearLayout right2Layout,
      FrameLayout rootFrame) {
    super(_bindingComponent, _root, _localFieldCount);
    this.left1Layout = left1Layout;
    this.left2Layout = left2Layout;
    this.middleView = middleView;
    this.restLayout = restLayout;
    this.right1Layout = right1Layout;
    this.right2Layout = right2Layout;
    this.rootFrame = rootFrame;
  }

  @NonNull
  public static ActionBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the inflated layout is added to root; otherwise root only provides
    // layout params and may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActionBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActionBarBinding>inflateInternal(inflater, R.layout.action_bar, root, attachToRoot, component);
  }

  @NonNull
  public static ActionBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActionBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the returned root is detached and has no parent-derived layout
    // params.
    return ViewDataBinding.<ActionBarBinding>inflateInternal(inflater, R.layout.action_bar, null, false, component);
  }

  public static ActionBarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActionBarBinding bind(@NonNull View view, @Nullable Object component) {
    // The binding is looked up by the action_bar layout id, so view is expected to be the root of
    // an action_bar layout.
    return (ActionBarBinding)bind(component, view, R.layout.action_bar);
  }
}
