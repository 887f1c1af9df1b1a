/*
 * Gives typed access to the settings action bar layout and its one ImageView. Every bind and
 * inflate overload resolves R.layout.action_bar_setting and casts the result to this type. Callers
 * without a component go through the deprecated Object overloads with DataBindingUtil's default
 * component.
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

public abstract class ActionBarSettingBinding extends ViewDataBinding {
  /**
   * The settings icon; in the matching implementation it is also the layout's root view.
   */
  @NonNull
  public final ImageView settingIcon;

  protected ActionBarSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView settingIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    // Stored once and final, so the field stays bound to the view given at construction.
    this.settingIcon = settingIcon;
  }

  public static ActionBarSettingBinding bind(@NonNull View view) {
    // Binds an already inflated view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActionBarSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root is used only for layout params and the view is left
    // unattached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActionBarSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result for this layout id, so a view from another layout cannot be bound as this
    // type.
    return (ActionBarSettingBinding)bind(component, view, R.layout.action_bar_setting);
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActionBarSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActionBarSettingBinding)inflateInternal(inflater, R.layout.action_bar_setting, root, attachToRoot, component);
  }

  @NonNull
  public static ActionBarSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component and no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActionBarSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the caller must add the returned root view to a
    // parent.
    return (ActionBarSettingBinding)inflateInternal(inflater, R.layout.action_bar_setting, null, false, component);
  }
}
