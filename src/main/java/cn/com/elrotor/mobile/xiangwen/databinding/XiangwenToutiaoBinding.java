/*
 * Declares the typed handle for the toutiao headline card layout. It exposes the card container,
 * its picture view and a ScrollDisabledRecyclerView for the headline rows, plus the bound
 * XiangWenTouTiaoViewModel. A subclass does the actual binding and implements setViewModel.
 */
package cn.com.elrotor.mobile.xiangwen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.common.views.ScrollDisabledRecyclerView;
import cn.com.elrotor.mobile.xiangwen.xiangwenchannel.views.xiangwentoutiao.XiangWenTouTiaoViewModel;

import com.bigman.wmzx.customcardview.library.CardView;

/**
 * Binding of the layout xiangwen_toutiao (generated style, written from XiangwenToutiaoBindingImpl and
 * XiangWenTouTiaoView): the 湘问头条 card with its picture and headline list.
 */
public abstract class XiangwenToutiaoBinding extends ViewDataBinding {
  @NonNull
  public final ScrollDisabledRecyclerView recyclerView;

  @NonNull
  public final CardView newsListNormalCardview;

  @NonNull
  public final AppCompatImageView imageView;

  @Bindable
  protected XiangWenTouTiaoViewModel mViewModel;

  /**
   * The three views found while mapping the layout are stored once. The fields are final, so a
   * binding never points at different views later.
   */
  protected XiangwenToutiaoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ScrollDisabledRecyclerView recyclerView, CardView newsListNormalCardview, AppCompatImageView imageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.newsListNormalCardview = newsListNormalCardview;
    this.imageView = imageView;
  }

  /**
   * Implementations store the model and schedule a rebind. Null is accepted.
   */
  public abstract void setViewModel(@Nullable XiangWenTouTiaoViewModel viewModel);
}
