/*
 * Gives typed access to the reporter_action_view layout and its one variable, a
 * ReporterActionRecyclerViewItemViewModel, without exposing child views. Callers obtain the
 * binding through inflate, which creates the views, or bind, which wraps existing ones. They then
 * hand the model to setViewModel, implemented in ReporterActionViewBindingImpl. getViewModel
 * simply returns the last value stored, or null if none was set.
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
 * Binding for reporter_action_view, in the generated style: the views its users look up and its variable.
 */
public abstract class ReporterActionViewBinding extends ViewDataBinding {
  /**
   * Holds the last model passed to setViewModel. It is only written by the subclass.
   */
  @Bindable
  protected cn.com.elrotor.mobile.xiangwen.reporteraction.views.itemview.ReporterActionRecyclerViewItemViewModel mViewModel;

  protected ReporterActionViewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Storing null is allowed. The implementation marks the binding dirty whether or not the model
   * changed.
   */
  public abstract void setViewModel(@Nullable cn.com.elrotor.mobile.xiangwen.reporteraction.views.itemview.ReporterActionRecyclerViewItemViewModel viewModel);

  /**
   * Returns the field as-is, without triggering a binding pass.
   */
  @Nullable
  public cn.com.elrotor.mobile.xiangwen.reporteraction.views.itemview.ReporterActionRecyclerViewItemViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * If attachToRoot is false, the new view is not added to root, and the caller must add it (for
   * example, a list adapter returning it as an item view).
   */
  @NonNull
  public static ReporterActionViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ReporterActionViewBinding>inflateInternal(inflater, R.layout.reporter_action_view, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ReporterActionViewBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ReporterActionViewBinding>inflateInternal(inflater, R.layout.reporter_action_view, null, false, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Expects a view inflated from reporter_action_view, because the result is cast to this type.
   */
  public static ReporterActionViewBinding bind(@NonNull View view) {
    return (ReporterActionViewBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.reporter_action_view);
  }
}
