/*
 * Data-binding class for the not_interest layout that exposes its three option rows as final
 * LinearLayout fields. The static factories either inflate the layout or bind a view that already
 * exists. Overloads without a component fetch the default one from DataBindingUtil and forward to
 * the deprecated overloads that take one. A concrete subclass finds the three views and hands them
 * in through the protected constructor.
 */
package com.evnedor.wxhn.newslist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evnedor.wxhn.newslist.R;

public abstract class NotInterestBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout notInterestView;

  @NonNull
  public final LinearLayout notRecommendView;

  @NonNull
  public final LinearLayout reportThisNewsView;

  /**
   * The local field count goes straight to ViewDataBinding, and the three views are stored exactly
   * as the subclass passes them.
   */
  protected NotInterestBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout notInterestView, LinearLayout notRecommendView,
      LinearLayout reportThisNewsView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.notInterestView = notInterestView;
    this.notRecommendView = notRecommendView;
    this.reportThisNewsView = reportThisNewsView;
  }

  @NonNull
  public static NotInterestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NotInterestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attach, the returned binding's root is a detached view that the caller
    // must add to a hierarchy.
    return ViewDataBinding.inflateInternal(inflater, R.layout.not_interest, null, false, component);
  }

  @NonNull
  public static NotInterestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NotInterestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A root that is given but not attached to still supplies layout parameters for the inflated
    // view.
    return ViewDataBinding.inflateInternal(inflater, R.layout.not_interest, root, attachToRoot, component);
  }

  public static NotInterestBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NotInterestBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from the not_interest layout, since binding
    // is resolved by that layout id.
    return (NotInterestBinding)bind(component, view, R.layout.not_interest);
  }
}
