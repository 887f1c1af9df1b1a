/*
 * Gives typed access to the search action bar layout and its single ImageView. Every bind and
 * inflate overload ends in a call that names R.layout.action_bar_search and casts the result to
 * this type. The overloads without a component pass DataBindingUtil's default component into the
 * deprecated overloads that take it as Object.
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

public abstract class ActionBarSearchBinding extends ViewDataBinding {
  @NonNull
  public final ImageView searchIcon;

  protected ActionBarSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView searchIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    // Assigned only here and final, so it always refers to the view passed in at construction.
    this.searchIcon = searchIcon;
  }

  public static ActionBarSearchBinding bind(@NonNull View view) {
    // Binds a view that is already inflated, passing the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActionBarSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the component overload; when attachToRoot is false, root only supplies layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActionBarSearchBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActionBarSearchBinding)bind(component, view, R.layout.action_bar_search);
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActionBarSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActionBarSearchBinding)inflateInternal(inflater, R.layout.action_bar_search, root, attachToRoot, component);
  }

  @NonNull
  public static ActionBarSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout's own root layout params have nothing to resolve
    // against.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActionBarSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the new view is never added to a parent.
    return (ActionBarSearchBinding)inflateInternal(inflater, R.layout.action_bar_search, null, false, component);
  }
}
