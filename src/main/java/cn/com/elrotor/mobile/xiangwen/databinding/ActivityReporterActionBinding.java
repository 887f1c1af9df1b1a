/*
 * Holds the four views of activity_reporter_action (the back button, complaint button, list and
 * refresh layout) and the static factories that build the binding from the layout id with the
 * default DataBindingComponent. The concrete subclass finds the views and passes them through the
 * protected constructor. The subclass must supply them in the order of that constructor's
 * parameters.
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
 * Binding for activity_reporter_action, in the generated style: the views its users look up.
 */
public abstract class ActivityReporterActionBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageButton backButton;

  @NonNull
  public final android.widget.TextView complaintButton;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @NonNull
  public final com.scwang.smartrefresh.layout.SmartRefreshLayout smartRefreshLayout;

  protected ActivityReporterActionBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageButton backButton, android.widget.TextView complaintButton, androidx.recyclerview.widget.RecyclerView recyclerView, com.scwang.smartrefresh.layout.SmartRefreshLayout smartRefreshLayout) {
    // The super call runs first and records the root and local field count; the four views are
    // then stored in the order the subclass passes them.
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.complaintButton = complaintButton;
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  @NonNull
  public static ActivityReporterActionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null only when attachToRoot is false.
    return ViewDataBinding.<ActivityReporterActionBinding>inflateInternal(inflater, R.layout.activity_reporter_action, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityReporterActionBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument form with a null parent and no attachment.
    return ViewDataBinding.<ActivityReporterActionBinding>inflateInternal(inflater, R.layout.activity_reporter_action, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityReporterActionBinding bind(@NonNull View view) {
    // The cast assumes the view is the root of an inflated activity_reporter_action layout.
    return (ActivityReporterActionBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_reporter_action);
  }
}
