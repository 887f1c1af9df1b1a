/*
 * Gives typed access to the smart tab action bar layout and its one MySmartTabLayout. Each bind or
 * inflate overload names R.layout.action_bar_smartlayout and casts the result to this type.
 * Overloads without a component pass DataBindingUtil's default component to the deprecated
 * versions that take it as Object.
 */
package cn.com.elrotor.mobile.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.base.widget.smarttablayout.MySmartTabLayout;
import cn.com.elrotor.mobile.common.R;

public abstract class ActionBarSmartlayoutBinding extends ViewDataBinding {
  /**
   * The tab strip view; the matching implementation fills it from the layout's root.
   */
  @NonNull
  public final MySmartTabLayout smartTabLayout;

  protected ActionBarSmartlayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MySmartTabLayout smartTabLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    // Final and set only here, so the field never changes after construction.
    this.smartTabLayout = smartTabLayout;
  }

  public static ActionBarSmartlayoutBinding bind(@NonNull View view) {
    // Binds a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActionBarSmartlayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; when attachToRoot is false, root only supplies layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActionBarSmartlayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the library returns a binding for this layout id.
    return (ActionBarSmartlayoutBinding)bind(component, view, R.layout.action_bar_smartlayout);
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActionBarSmartlayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActionBarSmartlayoutBinding)inflateInternal(inflater, R.layout.action_bar_smartlayout, root, attachToRoot, component);
  }

  @NonNull
  public static ActionBarSmartlayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent by way of the component overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActionBarSmartlayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the returned root is unattached.
    return (ActionBarSmartlayoutBinding)inflateInternal(inflater, R.layout.action_bar_smartlayout, null, false, component);
  }
}
