/*
 * Gives typed access to the summary_view layout and its one variable, a SummaryViewModel. No child
 * views are exposed. After inflate or bind, callers give the model to setViewModel, which
 * SummaryViewBindingImpl implements, and getViewModel reads it back, returning null until a model
 * is set.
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
 * Binding for summary_view, in the generated style: the views its users look up and its variable.
 */
public abstract class SummaryViewBinding extends ViewDataBinding {
  /**
   * Filled only by the subclass's setViewModel. Protected so the subclass can write it without a
   * setter of its own.
   */
  @Bindable
  protected cn.com.elrotor.mobile.xiangwen.home.views.summaryview.SummaryViewModel mViewModel;

  protected SummaryViewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The implementation accepts null, stores it and still requests a rebind.
   */
  public abstract void setViewModel(@Nullable cn.com.elrotor.mobile.xiangwen.home.views.summaryview.SummaryViewModel viewModel);

  /**
   * Plain read of the stored model; it does not wait for or start a binding pass.
   */
  @Nullable
  public cn.com.elrotor.mobile.xiangwen.home.views.summaryview.SummaryViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Creates the summary_view tree and its binding together. Whether root becomes the parent
   * depends on attachToRoot.
   */
  @NonNull
  public static SummaryViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<SummaryViewBinding>inflateInternal(inflater, R.layout.summary_view, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SummaryViewBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<SummaryViewBinding>inflateInternal(inflater, R.layout.summary_view, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static SummaryViewBinding bind(@NonNull View view) {
    return (SummaryViewBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.summary_view);
  }
}
