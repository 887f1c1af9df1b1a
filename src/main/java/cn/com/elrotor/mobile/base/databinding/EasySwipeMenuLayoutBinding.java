/*
 * Binding type for the easy_swipe_menu_layout resource, holding its main and right views. Every
 * static inflate and bind method hands R.layout.easy_swipe_menu_layout to ViewDataBinding, which
 * builds the concrete binding. The overloads without a component fill in
 * DataBindingUtil.getDefaultComponent().
 */
package cn.com.elrotor.mobile.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.base.R;

/**
 * Data binding class for easy_swipe_menu_layout; main holds the item view, right is the menu behind it.
 */
public abstract class EasySwipeMenuLayoutBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout main;

  @NonNull
  public final TextView right;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks; both views arrive
   * already found, so this class does no lookups of its own.
   */
  protected EasySwipeMenuLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout main,
      TextView right) {
    super(_bindingComponent, _root, _localFieldCount);
    this.main = main;
    this.right = right;
  }

  @NonNull
  public static EasySwipeMenuLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EasySwipeMenuLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters, and the returned binding's
    // root view is not added to it.
    return ViewDataBinding.<EasySwipeMenuLayoutBinding>inflateInternal(inflater, R.layout.easy_swipe_menu_layout, root, attachToRoot, component);
  }

  @NonNull
  public static EasySwipeMenuLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EasySwipeMenuLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view gets no layout parameters from a container until
    // it is added somewhere.
    return ViewDataBinding.<EasySwipeMenuLayoutBinding>inflateInternal(inflater, R.layout.easy_swipe_menu_layout, null, false, component);
  }

  public static EasySwipeMenuLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EasySwipeMenuLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that is already inflated; the cast assumes the view came from
    // easy_swipe_menu_layout.
    return (EasySwipeMenuLayoutBinding)bind(component, view, R.layout.easy_swipe_menu_layout);
  }
}
