/*
 * Gives typed access to the R.layout.action_bar_smartlayout_xhn layout and its single
 * MySmartTabLayout. Every bind and inflate overload casts to this type what the library returns
 * for that layout id. Overloads without a component hand DataBindingUtil's default component to
 * the deprecated versions that take it as Object.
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

public abstract class ActionBarSmartlayoutXhnBinding extends ViewDataBinding {
  /**
   * The tab strip view, which the matching implementation fills from the root of the layout.
   */
  @NonNull
  public final MySmartTabLayout smartTabLayoutXhn;

  protected ActionBarSmartlayoutXhnBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MySmartTabLayout smartTabLayoutXhn) {
    super(_bindingComponent, _root, _localFieldCount);
    // Set once; the field is final and keeps the view passed at construction.
    this.smartTabLayoutXhn = smartTabLayoutXhn;
  }

  public static ActionBarSmartlayoutXhnBinding bind(@NonNull View view) {
    // Binds an already inflated view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActionBarSmartlayoutXhnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root is used only for layout params and the view is not added to
    // it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActionBarSmartlayoutXhnBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding for this layout id, so only views of this layout can be bound as this
    // type.
    return (ActionBarSmartlayoutXhnBinding)bind(component, view, R.layout.action_bar_smartlayout_xhn);
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActionBarSmartlayoutXhnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActionBarSmartlayoutXhnBinding)inflateInternal(inflater, R.layout.action_bar_smartlayout_xhn, root, attachToRoot, component);
  }

  @NonNull
  public static ActionBarSmartlayoutXhnBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component and no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActionBarSmartlayoutXhnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the caller must attach the returned root view
    // itself.
    return (ActionBarSmartlayoutXhnBinding)inflateInternal(inflater, R.layout.action_bar_smartlayout_xhn, null, false, component);
  }
}
