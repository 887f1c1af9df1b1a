/*
 * Declares the typed binding for cover_blur_view_layout, whose only exposed view is one ImageView.
 * The static inflate methods build the layout, either with DataBindingUtil's default component or
 * with a given one. The bind methods attach a binding to a view already inflated from this layout.
 * The concrete object comes from ViewDataBinding and is cast to this type.
 */
package com.evnedor.wxhn.newslist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evnedor.wxhn.newslist.R;

public abstract class CoverBlurViewLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  /**
   * The single ImageView is passed in by the subclass and cannot be reassigned.
   */
  public CoverBlurViewLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
  }

  @NonNull
  public static CoverBlurViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CoverBlurViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so the binding matches what DataBindingUtil would produce.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CoverBlurViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (CoverBlurViewLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.cover_blur_view_layout, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static CoverBlurViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates without a parent, so the returned ImageView is not attached anywhere.
    return (CoverBlurViewLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.cover_blur_view_layout, null, false, bindingComponent);
  }

  public static CoverBlurViewLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CoverBlurViewLayoutBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Works only on a view from cover_blur_view_layout, because the layout id picks the binding.
    return (CoverBlurViewLayoutBinding)bind(bindingComponent, view, R.layout.cover_blur_view_layout);
  }
}
