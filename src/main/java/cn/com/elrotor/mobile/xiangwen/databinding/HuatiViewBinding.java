/*
 * Gives typed access to the huati_view layout's one variable, a HuatiViewModel; it exposes no
 * child views. Callers inflate the layout, or wrap an existing view with bind, and then pass the
 * model to setViewModel, which HuatiViewBindingImpl implements. getViewModel returns whatever was
 * last set, so it is null until a model is given.
 */
package cn.com.elrotor.mobile.xiangwen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.xiangwen.R;

/**
 * Binding for huati_view, in the generated style: the views its users look up and its variable.
 */
public abstract class HuatiViewBinding extends ViewDataBinding {
  /**
   * Written only by the subclass's setViewModel. It is protected so that subclass can assign it
   * directly.
   */
  @Bindable
  protected cn.com.elrotor.mobile.xiangwen.common.huatiview.HuatiViewModel mViewModel;

  protected HuatiViewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The implementing class stores the model, marks the binding dirty and requests a rebind.
   * Passing null is allowed and clears the stored model.
   */
  public abstract void setViewModel(@Nullable cn.com.elrotor.mobile.xiangwen.common.huatiview.HuatiViewModel viewModel);

  @Nullable
  public cn.com.elrotor.mobile.xiangwen.common.huatiview.HuatiViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * The inflate and bind factories all use R.layout.huati_view. The cast after bind assumes the
   * view came from that layout.
   */
  @NonNull
  public static HuatiViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<HuatiViewBinding>inflateInternal(inflater, R.layout.huati_view, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HuatiViewBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<HuatiViewBinding>inflateInternal(inflater, R.layout.huati_view, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static HuatiViewBinding bind(@NonNull View view) {
    return (HuatiViewBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.huati_view);
  }
}
