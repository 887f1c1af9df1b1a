/*
 * Declares the view fields and factory methods for the activity_my_complaint layout. inflate and
 * bind both go through ViewDataBinding with the default DataBindingComponent, and the library
 * returns the concrete subclass, which supplies the three views through the protected constructor.
 * The fields are final and set once, so callers read backButton, recyclerView and
 * smartRefreshLayout directly after inflating.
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
 * Binding for activity_my_complaint, in the generated style: the views its users look up.
 */
public abstract class ActivityMyComplaintBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageButton backButton;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @NonNull
  public final com.scwang.smartrefresh.layout.SmartRefreshLayout smartRefreshLayout;

  protected ActivityMyComplaintBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageButton backButton, androidx.recyclerview.widget.RecyclerView recyclerView, com.scwang.smartrefresh.layout.SmartRefreshLayout smartRefreshLayout) {
    // The super call must come first; it records the root and the local field count before the
    // views are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  @NonNull
  public static ActivityMyComplaintBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // As with LayoutInflater, a true attachToRoot needs a non-null root to attach to.
    return ViewDataBinding.<ActivityMyComplaintBinding>inflateInternal(inflater, R.layout.activity_my_complaint, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMyComplaintBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ActivityMyComplaintBinding>inflateInternal(inflater, R.layout.activity_my_complaint, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityMyComplaintBinding bind(@NonNull View view) {
    // The cast holds only when the view was inflated from activity_my_complaint.
    return (ActivityMyComplaintBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_my_complaint);
  }
}
