/*
 * Holds the eight views of a share row: four LinearLayout containers and the ImageView inside
 * each. Static factories inflate the layout or bind an existing view. The concrete subclass
 * supplies the views from its bindings array. Each factory overload ends in inflateInternal or
 * bind with the news_detail_item_share layout, and uses the default binding component when none is
 * passed.
 */
package cn.com.elrotor.mobile.xhnnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.xhnnews.R;

public abstract class NewsDetailItemShareBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivNewsShareHaibao;

  @NonNull
  public final ImageView ivNewsSharePengyouquan;

  @NonNull
  public final ImageView ivNewsShareSina;

  @NonNull
  public final ImageView ivNewsShareWeixin;

  @NonNull
  public final LinearLayout llNewsShareHaibao;

  @NonNull
  public final LinearLayout llNewsSharePengyouquan;

  @NonNull
  public final LinearLayout llNewsShareSina;

  @NonNull
  public final LinearLayout llNewsShareWeixin;

  /**
   * The views are stored once in final fields, so callers reach them directly after inflate or
   * bind.
   */
  public NewsDetailItemShareBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivNewsShareHaibao, ImageView ivNewsSharePengyouquan, ImageView ivNewsShareSina,
      ImageView ivNewsShareWeixin, LinearLayout llNewsShareHaibao,
      LinearLayout llNewsSharePengyouquan, LinearLayout llNewsShareSina,
      LinearLayout llNewsShareWeixin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivNewsShareHaibao = ivNewsShareHaibao;
    this.ivNewsSharePengyouquan = ivNewsSharePengyouquan;
    this.ivNewsShareSina = ivNewsShareSina;
    this.ivNewsShareWeixin = ivNewsShareWeixin;
    this.llNewsShareHaibao = llNewsShareHaibao;
    this.llNewsSharePengyouquan = llNewsSharePengyouquan;
    this.llNewsShareSina = llNewsShareSina;
    this.llNewsShareWeixin = llNewsShareWeixin;
  }

  @NonNull
  public static NewsDetailItemShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the component overload, so the layout is inflated with no parent and is not
    // attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static NewsDetailItemShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent decides whether the root is added to parent; the binding is returned either
    // way.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewsDetailItemShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Delegates to inflateInternal with the news_detail_item_share layout and the caller's
    // component.
    return ViewDataBinding.<NewsDetailItemShareBinding>inflateInternal(inflater, R.layout.news_detail_item_share, parent, attachToParent, component);
  }

  @NonNull
  @Deprecated
  public static NewsDetailItemShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<NewsDetailItemShareBinding>inflateInternal(inflater, R.layout.news_detail_item_share, null, false, component);
  }

  public static NewsDetailItemShareBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout, using the default binding component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NewsDetailItemShareBinding bind(@NonNull View view, @Nullable Object component) {
    return (NewsDetailItemShareBinding)bind(component, view, R.layout.news_detail_item_share);
  }
}
