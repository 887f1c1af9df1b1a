/*
 * Typed holder for the popup location item layout under Android data binding, exposing its two
 * text views as non-null final fields. The static bind and inflate overloads that take no
 * component argument forward DataBindingUtil's default component to deprecated variants. Those
 * variants pass the layout id to ViewDataBinding, which builds the matching concrete binding, and
 * the result is cast back to this type. The two texts can then be set directly, as from an item
 * adapter, without looking the views up.
 */
package com.evnedor.wxhn.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evnedor.wxhn.activity.R;

public abstract class PopupLocationWindowItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  /**
   * The subclass supplies firstText and secondText after mapping the inflated tree;
   * _localFieldCount sets how many observable fields it tracks.
   */
  protected PopupLocationWindowItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView firstText, TextView secondText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstText = firstText;
    this.secondText = secondText;
  }

  public static PopupLocationWindowItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupLocationWindowItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Binding by layout id means the view passed in must have been inflated from the popup
    // location item layout.
    return (PopupLocationWindowItemBinding)bind(component, view, R.layout.popup_location_window_item);
  }

  @NonNull
  public static PopupLocationWindowItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PopupLocationWindowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopupLocationWindowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only provides layout parameters and the returned binding's
    // root is left unattached.
    return (PopupLocationWindowItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.popup_location_window_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static PopupLocationWindowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the item root's layout_ attributes are not applied until a
    // container such as a list adds it.
    return (PopupLocationWindowItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.popup_location_window_item, null, false, component);
  }
}
