/*
 * Exposes the VocVideoView of the item_news_banner_layout_for_viewpager2 layout and holds one
 * bindable News_ad value, set through the abstract setNewsAd and read with getNewsAd. Static
 * factories inflate the layout or bind an existing root via
 * R.layout.item_news_banner_layout_for_viewpager2. They return the concrete subclass, which
 * implements the setter.
 */
package cn.com.elrotor.mobile.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.common.R;

/**
 * Binding for item_news_banner_layout_for_viewpager2: one banner page (ad image or video)
 */
public abstract class ItemNewsBannerLayoutForViewpager2Binding extends ViewDataBinding {
  @NonNull
  public final cn.com.elrotor.mobile.common.views.banner.banneritemview.vocvideoview.VocVideoView vocVideoView;

  /**
   * Written only by the subclass's setNewsAd, either directly or through setVariable with
   * BR.newsAd. It stays null until then.
   */
  @Bindable
  protected cn.com.elrotor.mobile.common.db.tables.News_ad mNewsAd;

  protected ItemNewsBannerLayoutForViewpager2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      cn.com.elrotor.mobile.common.views.banner.banneritemview.vocvideoview.VocVideoView vocVideoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.vocVideoView = vocVideoView;
  }

  /**
   * Accepts null. The subclass stores the value without scheduling a rebind.
   */
  public abstract void setNewsAd(@Nullable cn.com.elrotor.mobile.common.db.tables.News_ad newsAd);

  @Nullable
  public cn.com.elrotor.mobile.common.db.tables.News_ad getNewsAd() {
    // Returns the last value given to setNewsAd, or null if none was given.
    return mNewsAd;
  }

  @NonNull
  public static ItemNewsBannerLayoutForViewpager2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent. With attachToRoot true the tree is added to root
    // while the binding keeps the layout's own root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemNewsBannerLayoutForViewpager2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemNewsBannerLayoutForViewpager2Binding>inflateInternal(inflater, R.layout.item_news_banner_layout_for_viewpager2, root, attachToRoot, component);
  }

  @NonNull
  public static ItemNewsBannerLayoutForViewpager2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemNewsBannerLayoutForViewpager2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemNewsBannerLayoutForViewpager2Binding>inflateInternal(inflater, R.layout.item_news_banner_layout_for_viewpager2, null, false, component);
  }

  /**
   * The view must be the root of an inflated item_news_banner_layout_for_viewpager2 tree.
   */
  public static ItemNewsBannerLayoutForViewpager2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemNewsBannerLayoutForViewpager2Binding bind(@NonNull View view, @Nullable Object component) {
    return (ItemNewsBannerLayoutForViewpager2Binding)bind(component, view, R.layout.item_news_banner_layout_for_viewpager2);
  }
}
