/*
 * Declares the binding type for tougao_view rows: the parent-held titleView, the TougaoViewModel
 * field, and static calls that inflate the layout or attach to a view. getViewModel returns the
 * stored mViewModel. TougaoViewBindingImpl implements setViewModel, which writes the field and
 * queues a rebind. Every inflate path resolves to inflateInternal with R.layout.tougao_view.
 */
package cn.com.elrotor.mobile.xhnmessage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.xhnmessage.R;

/**
 * 投稿消息的一行：标题由基类持有（已读时置灰）
 */
public abstract class TougaoViewBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView titleView;

  /**
   * Written through setViewModel and null until then. A null model makes every bound text null on
   * the next rebind.
   */
  @Bindable
  protected cn.com.elrotor.mobile.xhnmessage.tougao.itemview.TougaoViewModel mViewModel;

  protected TougaoViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
  }

  @Nullable
  public cn.com.elrotor.mobile.xhnmessage.tougao.itemview.TougaoViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable cn.com.elrotor.mobile.xhnmessage.tougao.itemview.TougaoViewModel viewModel);

  @NonNull
  public static TougaoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TougaoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component argument is passed through as given. The overloads without it use
    // DataBindingUtil.getDefaultComponent().
    return ViewDataBinding.<TougaoViewBinding>inflateInternal(inflater, R.layout.tougao_view, root, attachToRoot, component);
  }

  @NonNull
  public static TougaoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TougaoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TougaoViewBinding>inflateInternal(inflater, R.layout.tougao_view, null, false, component);
  }

  public static TougaoViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TougaoViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root of tougao_view. The library's result is narrowed to this
    // type.
    return (TougaoViewBinding)bind(component, view, R.layout.tougao_view);
  }
}
