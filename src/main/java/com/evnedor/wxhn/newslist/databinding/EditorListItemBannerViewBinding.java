/*
 * Declares the typed binding for the editor_list_item_banner_view layout, exposing four views as
 * final fields: an ImageView, a FrameLayout, a LinearLayout and an UltraViewPager. The layout
 * binds no variables, so callers use it only to reach these views without id lookups. The short
 * factory overloads forward to the deprecated ones with DataBindingUtil's default component. Those
 * call ViewDataBinding's shared inflate or bind routine with this layout id, and the subclass
 * constructor supplies the view instances.
 */
package com.evnedor.wxhn.newslist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evnedor.wxhn.newslist.R;
import com.tmall.ultraviewpager.UltraViewPager;

public abstract class EditorListItemBannerViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView bannerNull;

  @NonNull
  public final FrameLayout headContentLayout;

  @NonNull
  public final LinearLayout indicatorLl;

  @NonNull
  public final UltraViewPager ultraViewpager;

  /**
   * Each view argument must be the matching view from this layout's tree; it is stored unchanged
   * and the fields never change afterwards.
   */
  protected EditorListItemBannerViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView bannerNull, FrameLayout headContentLayout, LinearLayout indicatorLl,
      UltraViewPager ultraViewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerNull = bannerNull;
    this.headContentLayout = headContentLayout;
    this.indicatorLl = indicatorLl;
    this.ultraViewpager = ultraViewpager;
  }

  @NonNull
  public static EditorListItemBannerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EditorListItemBannerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates this layout id; when attachToRoot is true the inflated tree is added to root,
    // otherwise root only supplies layout params.
    return ViewDataBinding.inflateInternal(inflater, R.layout.editor_list_item_banner_view, root, attachToRoot, component);
  }

  @NonNull
  public static EditorListItemBannerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EditorListItemBannerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent the inflated view is returned detached, and the caller must add it to a
    // container.
    return ViewDataBinding.inflateInternal(inflater, R.layout.editor_list_item_banner_view, null, false, component);
  }

  public static EditorListItemBannerViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EditorListItemBannerViewBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding already attached to view if there is one; otherwise maps the view, which
    // must be the root of this layout.
    return (EditorListItemBannerViewBinding)bind(component, view, R.layout.editor_list_item_banner_view);
  }
}
