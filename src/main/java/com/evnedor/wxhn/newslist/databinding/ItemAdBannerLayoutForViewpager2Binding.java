/*
 * Declares the two view handles and the bound Welcome_ad for the
 * item_ad_banner_layout_for_viewpager2 layout, plus static factories that create the binding.
 * Inflate factories go through ViewDataBinding.inflateInternal and bind factories through bind,
 * both keyed by the layout id and cast to this abstract type. The concrete subclass supplies
 * tagView and videoView in constructor order and implements setWelcomeAd, after which the ad's tag
 * text drives tagView.
 */
package com.evnedor.wxhn.newslist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.common.db.tables.Welcome_ad;

import com.evnedor.wxhn.newslist.R;
import com.evnedor.wxhn.newslist.newslistfragment.views.banner.banneritemview.vocvideoview.VocVideoView;

public abstract class ItemAdBannerLayoutForViewpager2Binding extends ViewDataBinding {
  @NonNull
  public final TextView tagView;

  @NonNull
  public final VocVideoView videoView;

  /**
   * The bound ad record, possibly null. Only setWelcomeAd in the subclass writes it, so the dirty
   * mask stays in step with it.
   */
  @Bindable
  protected Welcome_ad mWelcomeAd;

  protected ItemAdBannerLayoutForViewpager2Binding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tagView, VocVideoView videoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tagView = tagView;
    this.videoView = videoView;
  }

  /**
   * Implementations also set the dirty bit and request a rebind; assigning the field alone does
   * not refresh tagView.
   */
  public abstract void setWelcomeAd(@Nullable Welcome_ad welcomeAd);

  @Nullable
  public Welcome_ad getWelcomeAd() {
    return mWelcomeAd;
  }

  @NonNull
  public static ItemAdBannerLayoutForViewpager2Binding inflateView(
      @NonNull LayoutInflater inflater) {
    // Uses the default component and returns a detached view: no parent and attachToRoot false.
    return inflateViewWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemAdBannerLayoutForViewpager2Binding inflateViewInGroup(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateViewInGroupWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAdBannerLayoutForViewpager2Binding inflateViewInGroupWithComponent(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return (ItemAdBannerLayoutForViewpager2Binding)ViewDataBinding.inflateInternal(inflater, R.layout.item_ad_banner_layout_for_viewpager2, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemAdBannerLayoutForViewpager2Binding inflateViewWithComponent(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return (ItemAdBannerLayoutForViewpager2Binding)ViewDataBinding.inflateInternal(inflater, R.layout.item_ad_banner_layout_for_viewpager2, null, false, component);
  }

  public static ItemAdBannerLayoutForViewpager2Binding bindViewWithoutComponent(
      @NonNull View view) {
    // The view must already be inflated from item_ad_banner_layout_for_viewpager2, because that
    // layout id is what bind is given.
    return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAdBannerLayoutForViewpager2Binding bindViewWithComponent(@NonNull View view,
      @Nullable Object component) {
    return (ItemAdBannerLayoutForViewpager2Binding)bind(component, view, R.layout.item_ad_banner_layout_for_viewpager2);
  }
}
