/*
 * Declares the typed binding for content_theme_item_layout, holding two ImageViews and two
 * VocTextViews. Static inflate and bind methods create or attach the binding. The overloads
 * without a component fall back to DataBindingUtil's default component. The overloads that take a
 * component call into ViewDataBinding with this layout's id and cast the result to this type.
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

import cn.com.elrotor.mobile.base.widget.VocTextView;

import com.evnedor.wxhn.newslist.R;

public abstract class ContentThemeItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imBg;

  @NonNull
  public final ImageView imThumb;

  @NonNull
  public final VocTextView tvDesc;

  @NonNull
  public final VocTextView tvTitle;

  /**
   * The superclass stores the root view and the observable-field count; the four views are kept in
   * final fields so callers can reach them directly after inflation.
   */
  public ContentThemeItemLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imBg, ImageView imThumb, VocTextView tvDesc,
      VocTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imBg = imBg;
    this.imThumb = imThumb;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ContentThemeItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null root, so the returned view is not attached to
    // any parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ContentThemeItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ContentThemeItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The layout id passed here decides which concrete binding the library creates.
    return (ContentThemeItemLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.content_theme_item_layout, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static ContentThemeItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (ContentThemeItemLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.content_theme_item_layout, null, false, bindingComponent);
  }

  /**
   * Use this on a view already inflated from content_theme_item_layout; the layout id is what
   * picks the binding class.
   */
  public static ContentThemeItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContentThemeItemLayoutBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (ContentThemeItemLayoutBinding)bind(bindingComponent, view, R.layout.content_theme_item_layout);
  }
}
