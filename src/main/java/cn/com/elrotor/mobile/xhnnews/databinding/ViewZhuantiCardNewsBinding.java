/*
 * A binding for a card layout that holds a plain view and an image, with a
 * ZhuantiCardNewsViewModel variable. The concrete subclass implements setViewModel. This class
 * keeps the view references and returns mViewModel from getViewModel. Its static factories inflate
 * view_zhuanti_card_news or wrap an existing view, using the default binding component when none
 * is passed.
 */
package cn.com.elrotor.mobile.xhnnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.xhnnews.R;
import cn.com.elrotor.mobile.xhnnews.detail.zhuanticard.ZhuantiCardNewsViewModel;

public abstract class ViewZhuantiCardNewsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView cardImage;

  @NonNull
  public final View cardView;

  /**
   * Marked Bindable so its changes can be announced to listeners. It is null until a subclass
   * assigns it.
   */
  @Bindable
  public ZhuantiCardNewsViewModel mViewModel;

  /**
   * The parameter order is cardView then cardImage, and a subclass must pass them that way.
   */
  public ViewZhuantiCardNewsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View cardView, ImageView cardImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.cardImage = cardImage;
  }

  public abstract void setViewModel(@Nullable ZhuantiCardNewsViewModel viewModel);

  @Nullable
  public ZhuantiCardNewsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ViewZhuantiCardNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewZhuantiCardNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent decides whether the root is added to parent.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewZhuantiCardNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ViewZhuantiCardNewsBinding>inflateInternal(inflater, R.layout.view_zhuanti_card_news, parent, attachToParent, component);
  }

  @NonNull
  @Deprecated
  public static ViewZhuantiCardNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewZhuantiCardNewsBinding>inflateInternal(inflater, R.layout.view_zhuanti_card_news, null, false, component);
  }

  public static ViewZhuantiCardNewsBinding bind(@NonNull View view) {
    // Wraps an existing view using the default binding component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewZhuantiCardNewsBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewZhuantiCardNewsBinding)bind(component, view, R.layout.view_zhuanti_card_news);
  }
}
