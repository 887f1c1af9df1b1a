/*
 * Declares the binding for complaint_brief_view. It has no id-tagged view fields, only the
 * bindable mViewModel, which the concrete subclass sets through setViewModel and callers read with
 * getViewModel. The static factories inflate or bind the layout with the default
 * DataBindingComponent and return the subclass instance the library creates.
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
 * Binding for complaint_brief_view, in the generated style: the views its users look up and its variable.
 */
public abstract class ComplaintBriefViewBinding extends ViewDataBinding {
  /**
   * Null until setViewModel, or setVariable with the matching id, stores a model.
   */
  @Bindable
  protected cn.com.elrotor.mobile.xiangwen.complaintbrief.itemview.ComplaintBriefRecyclerViewItemViewModel mViewModel;

  protected ComplaintBriefViewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    // The local field count comes from the subclass, which passes 1.
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable cn.com.elrotor.mobile.xiangwen.complaintbrief.itemview.ComplaintBriefRecyclerViewItemViewModel viewModel);

  @Nullable
  public cn.com.elrotor.mobile.xiangwen.complaintbrief.itemview.ComplaintBriefRecyclerViewItemViewModel getViewModel() {
    // Returns whatever was last set, which may be null.
    return mViewModel;
  }

  @NonNull
  public static ComplaintBriefViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ComplaintBriefViewBinding>inflateInternal(inflater, R.layout.complaint_brief_view, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ComplaintBriefViewBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ComplaintBriefViewBinding>inflateInternal(inflater, R.layout.complaint_brief_view, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ComplaintBriefViewBinding bind(@NonNull View view) {
    return (ComplaintBriefViewBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.complaint_brief_view);
  }
}
