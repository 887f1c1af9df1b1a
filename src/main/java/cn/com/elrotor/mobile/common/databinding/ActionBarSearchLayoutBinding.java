/*
 * Gives typed access to the search layout: two LinearLayouts, an ImageView and a TextView. Every
 * overload uses R.layout.action_bar_search_layout and casts the result to this type, and the calls
 * without a component route through the deprecated overloads using DataBindingUtil's default
 * component. The fields are set once in the constructor and never reassigned.
 */
package cn.com.elrotor.mobile.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.common.R;

public abstract class ActionBarSearchLayoutBinding extends ViewDataBinding {
  /**
   * Container on the right side of the bar, taken from the child with id right1.
   */
  @NonNull
  public final LinearLayout rightLayout;

  @NonNull
  public final ImageView searchImage;

  /**
   * The layout's root view, held in slot 0 of the bindings array.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView searchText;

  /**
   * The parameter order here is what the subclass must follow when casting its slots.
   */
  protected ActionBarSearchLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout rightLayout, ImageView searchImage, LinearLayout rootLayout, TextView searchText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rightLayout = rightLayout;
    this.searchImage = searchImage;
    this.rootLayout = rootLayout;
    this.searchText = searchText;
  }

  public static ActionBarSearchLayoutBinding bind(@NonNull View view) {
    // Binds a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActionBarSearchLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; when attachToRoot is false, root only provides layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActionBarSearchLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts whatever the library returns for this layout id, so a view from another layout is not
    // handled here.
    return (ActionBarSearchLayoutBinding)bind(component, view, R.layout.action_bar_search_layout);
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActionBarSearchLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActionBarSearchLayoutBinding)inflateInternal(inflater, R.layout.action_bar_search_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ActionBarSearchLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the component overload, which inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActionBarSearchLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null and false, so the new view is neither attached nor sized by a parent.
    return (ActionBarSearchLayoutBinding)inflateInternal(inflater, R.layout.action_bar_search_layout, null, false, component);
  }
}
