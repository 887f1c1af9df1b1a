/*
 * Declares the typed binding for item_compilation_layout, exposing an ImageView, a LinearLayout
 * and two VocTextViews named titleView and descView. The static inflate overloads build the
 * layout, and the bind overloads attach to a view already built from it. Overloads without a
 * component pass DataBindingUtil's default component on, and the others call ViewDataBinding with
 * this layout's id and cast what it returns.
 */
package com.evnedor.wxhn.newslist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.base.widget.VocTextView;

import com.evnedor.wxhn.newslist.R;

public abstract class ItemCompilationLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final VocTextView titleView;

  @NonNull
  public final VocTextView descView;

  /**
   * The subclass supplies each view in this order; the fields are final, so they stay fixed for
   * the binding's lifetime.
   */
  public ItemCompilationLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, LinearLayout linearLayout, VocTextView titleView, VocTextView descView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.linearLayout = linearLayout;
    this.titleView = titleView;
    this.descView = descView;
  }

  @NonNull
  public static ItemCompilationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemCompilationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the caller must add the
    // view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCompilationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The layout id determines which concrete binding the library creates for this call.
    return (ItemCompilationLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_compilation_layout, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static ItemCompilationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (ItemCompilationLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_compilation_layout, null, false, bindingComponent);
  }

  public static ItemCompilationLayoutBinding bind(@NonNull View view) {
    // The view must come from item_compilation_layout; the cast to this type depends on that.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCompilationLayoutBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (ItemCompilationLayoutBinding)bind(bindingComponent, view, R.layout.item_compilation_layout);
  }
}
