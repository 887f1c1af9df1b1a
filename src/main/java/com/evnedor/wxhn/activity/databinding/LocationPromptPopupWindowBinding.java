/*
 * Typed holder for the location prompt popup layout under Android data binding: it exposes that
 * layout's six views with ids as final non-null fields and offers static bind and inflate entry
 * points. Each overload without a component argument passes DataBindingUtil's default component on
 * to a deprecated variant. That variant hands the layout id to ViewDataBinding, which picks the
 * concrete binding class through the data binding mapper, and the result is cast back to this
 * type. Callers then reach the views directly, for example city or viewFlipper, without calling
 * findViewById.
 */
package com.evnedor.wxhn.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evnedor.wxhn.activity.R;

public abstract class LocationPromptPopupWindowBinding extends ViewDataBinding {
  @NonNull
  public final Button browse;

  @NonNull
  public final TextView city;

  @NonNull
  public final ImageView cityClose;

  @NonNull
  public final LinearLayout cityClose2;

  @NonNull
  public final TextView cityName;

  @NonNull
  public final ViewFlipper viewFlipper;

  /**
   * _localFieldCount is how many observable fields the binding watches; the views arrive already
   * looked up by the subclass, which maps them from the inflated tree.
   */
  protected LocationPromptPopupWindowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button browse, TextView city, ImageView cityClose, LinearLayout cityClose2, TextView cityName,
      ViewFlipper viewFlipper) {
    super(_bindingComponent, _root, _localFieldCount);
    this.browse = browse;
    this.city = city;
    this.cityClose = cityClose;
    this.cityClose2 = cityClose2;
    this.cityName = cityName;
    this.viewFlipper = viewFlipper;
  }

  public static LocationPromptPopupWindowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LocationPromptPopupWindowBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the mapper which binding class to build for this view, so the view must
    // come from the location prompt layout.
    return (LocationPromptPopupWindowBinding)bind(component, view, R.layout.location_prompt_popup_window);
  }

  @NonNull
  public static LocationPromptPopupWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LocationPromptPopupWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LocationPromptPopupWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (LocationPromptPopupWindowBinding)ViewDataBinding.inflateInternal(inflater, R.layout.location_prompt_popup_window, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LocationPromptPopupWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root's layout_ attributes from the XML are not resolved, and the view is
    // not attached anywhere.
    return (LocationPromptPopupWindowBinding)ViewDataBinding.inflateInternal(inflater, R.layout.location_prompt_popup_window, null, false, component);
  }
}
