/*
 * Holds typed references to the views of the activity_poi_list layout: the root frame, the main
 * linear layout, the title view and the content frame. The static inflate methods inflate that
 * layout and return its binding, and bind wraps a view that is already inflated. Overloads without
 * a component use DataBindingUtil.getDefaultComponent(). DataBinderMapperImpl creates the concrete
 * ActivityPoiListBindingImpl after it has checked the root's tag.
 */
package com.evnedor.wxhn.gaodemap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evnedor.wxhn.gaodemap.R;

public abstract class ActivityPoiListBinding extends ViewDataBinding {
  /**
   * Each view field is final, set once in the constructor and declared non-null.
   */
  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final FrameLayout rootFrame;

  @NonNull
  public final View commonTitle;

  @NonNull
  public final FrameLayout contentFrame;

  /**
   * _localFieldCount is the number of observed fields; ActivityPoiListBindingImpl passes 0.
   */
  protected ActivityPoiListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout mainLayout, FrameLayout rootFrame, View commonTitle, FrameLayout contentFrame) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mainLayout = mainLayout;
    this.rootFrame = rootFrame;
    this.commonTitle = commonTitle;
    this.contentFrame = contentFrame;
  }

  @NonNull
  public static ActivityPoiListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPoiListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPoiListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_poi_list, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ActivityPoiListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_poi_list, root, attachToRoot, component);
  }

  public static ActivityPoiListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPoiListBinding bind(@NonNull View view, @Nullable Object component) {
    // If the view's tag doesn't match this layout, DataBinderMapperImpl throws instead of this
    // cast failing.
    return (ActivityPoiListBinding)bind(component, view, R.layout.activity_poi_list);
  }
}
