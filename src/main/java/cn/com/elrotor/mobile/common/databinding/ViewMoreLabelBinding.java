/*
 * Gives typed access to the view_more_label layout, which exposes no child views, so the binding
 * is only a handle on the inflated root. All inflate overloads reach the library's inflateInternal
 * with this layout's id, and both bind overloads reach the library's bind lookup for it. The
 * shorter overloads fill in DataBindingUtil's default component.
 */
package cn.com.elrotor.mobile.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.common.R;

/**
 * Binding for view_more_label: more-labels row of an article
 */
public abstract class ViewMoreLabelBinding extends ViewDataBinding {
  /**
   * No view fields: the constructor just hands the component, the root and the observed-field
   * count to the base.
   */
  protected ViewMoreLabelBinding(Object _bindingComponent, View _root, int _localFieldCount
      ) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ViewMoreLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewMoreLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewMoreLabelBinding>inflateInternal(inflater, R.layout.view_more_label, root, attachToRoot, component);
  }

  @NonNull
  public static ViewMoreLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewMoreLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and attachToRoot false: the root comes back detached and is not added anywhere.
    return ViewDataBinding.<ViewMoreLabelBinding>inflateInternal(inflater, R.layout.view_more_label, null, false, component);
  }

  public static ViewMoreLabelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewMoreLabelBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewMoreLabelBinding)bind(component, view, R.layout.view_more_label);
  }
}
