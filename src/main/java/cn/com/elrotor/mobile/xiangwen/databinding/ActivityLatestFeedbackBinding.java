/*
 * Gives typed access to the six named views of the activity_latest_feedback layout: a top bar with
 * a title, a back button and an action button, plus a refresh layout wrapping a RecyclerView. The
 * static inflate and bind methods route through ViewDataBinding with the default binding
 * component. They yield the concrete binding for this layout, which assigns each final field once
 * in the constructor.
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

public abstract class ActivityLatestFeedbackBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final TextView actionButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final LinearLayout topBar;

  @NonNull
  public final FontTextView titleView;

  /**
   * The subclass looks up the views and passes them in, one per field. _localFieldCount is the
   * number of observable fields it tracks.
   */
  protected ActivityLatestFeedbackBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageButton backButton, TextView actionButton,
      RecyclerView recyclerView, SmartRefreshLayout smartRefreshLayout, LinearLayout topBar,
      FontTextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.actionButton = actionButton;
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.topBar = topBar;
    this.titleView = titleView;
  }

  /**
   * Delegates with DataBindingUtil's default component. The four-argument overload takes a
   * caller's component instead.
   */
  @NonNull
  public static ActivityLatestFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLatestFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    return (ActivityLatestFeedbackBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_latest_feedback, root, attachToRoot, _bindingComponent);
  }

  /**
   * Inflates with no parent and without attaching, so the root receives no container layout
   * parameters.
   */
  @NonNull
  public static ActivityLatestFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLatestFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    return (ActivityLatestFeedbackBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_latest_feedback, null, false, _bindingComponent);
  }

  /**
   * The given view must be the root of an inflated activity_latest_feedback layout.
   */
  public static ActivityLatestFeedbackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLatestFeedbackBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    return (ActivityLatestFeedbackBinding)bind(_bindingComponent, view, R.layout.activity_latest_feedback);
  }
}
