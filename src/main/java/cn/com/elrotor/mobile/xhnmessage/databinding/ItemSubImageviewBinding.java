/*
 * Abstract data binding for the `item_sub_imageview` layout, holding its two image views, `imBig`
 * and `imSmall`. The short `inflate` and `bind` overloads fill in `DataBindingUtil`'s default
 * component and forward to the overloads that take a component. Those overloads call
 * `ViewDataBinding.inflateInternal` or `bind` with this layout's id, so every path builds or
 * attaches a binding for the same layout.
 */
package cn.com.elrotor.mobile.xhnmessage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.xhnmessage.R;

public abstract class ItemSubImageviewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imBig;

  @NonNull
  public final ImageView imSmall;

  /**
   * Receives the two image views already resolved from the layout and keeps them as final fields;
   * the first three arguments go straight to `ViewDataBinding`.
   */
  public ItemSubImageviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imBig, ImageView imSmall) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imBig = imBig;
    this.imSmall = imSmall;
  }

  @NonNull
  public static ItemSubImageviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflation without a parent is delegated to the component overload, which inflates with a
    // null root and no attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSubImageviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // `attachToRoot` decides whether the inflated layout is added to `root`; `root` may be null,
    // as the annotation allows.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSubImageviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSubImageviewBinding>inflateInternal(inflater, R.layout.item_sub_imageview, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemSubImageviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is fixed to null and attaching to false, so the caller must add the returned root
    // view to a hierarchy itself.
    return ViewDataBinding.<ItemSubImageviewBinding>inflateInternal(inflater, R.layout.item_sub_imageview, null, false, component);
  }

  public static ItemSubImageviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSubImageviewBinding bind(@NonNull View view, @Nullable Object component) {
    // The generic `bind` is checked against this layout id; the result is cast to this type.
    return (ItemSubImageviewBinding)bind(component, view, R.layout.item_sub_imageview);
  }
}
