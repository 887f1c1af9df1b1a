/*
 * Gives typed access to the six named views of the activity_complaint_brief layout: a top bar with
 * a title, a back button and a complaint button, plus a refresh layout around a RecyclerView. The
 * static inflate and bind methods go through ViewDataBinding with the default binding component.
 * Callers therefore receive the concrete binding for that layout, which fills these final fields
 * once in the constructor.
 */
package cn.com.elrotor.mobile.xiangwen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.elrotor.mobile.base.widget.FontTextView;
import cn.com.elrotor.mobile.xiangwen.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class ActivityComplaintBriefBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final TextView complaintButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final LinearLayout topBar;

  @NonNull
  public final FontTextView titleView;

  /**
   * _localFieldCount is the number of observable fields the subclass watches. The views arrive
   * here already looked up, one argument per field.
   */
  protected ActivityComplaintBriefBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton backButton, TextView complaintButton, RecyclerView recyclerView,
      SmartRefreshLayout smartRefreshLayout, LinearLayout topBar, FontTextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.complaintButton = complaintButton;
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.topBar = topBar;
    this.titleView = titleView;
  }

  /**
   * Supplies DataBindingUtil's default component. The four-argument form lets a caller pass its
   * own component instead.
   */
  @NonNull
  public static ActivityComplaintBriefBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityComplaintBriefBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    return (ActivityComplaintBriefBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_complaint_brief, root, attachToRoot, _bindingComponent);
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout parameters from a
   * container.
   */
  @NonNull
  public static ActivityComplaintBriefBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityComplaintBriefBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    return (ActivityComplaintBriefBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_complaint_brief, null, false, _bindingComponent);
  }

  /**
   * The view must be the root of an inflated activity_complaint_brief layout. The default
   * component is supplied as in inflate.
   */
  public static ActivityComplaintBriefBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityComplaintBriefBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    return (ActivityComplaintBriefBinding)bind(_bindingComponent, view, R.layout.activity_complaint_brief);
  }
}
