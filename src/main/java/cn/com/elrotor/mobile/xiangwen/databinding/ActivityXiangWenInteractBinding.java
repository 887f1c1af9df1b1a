/*
 * Holds typed references to the six views of the interact screen: back button, title, top bar,
 * refresh container, list and root. Every static bind and inflate overload ends in
 * ViewDataBinding.bind or inflateInternal with R.layout.activity_xiang_wen_interact.
 * ActivityXiangWenInteractBindingImpl supplies the views through the protected constructor.
 */
package cn.com.elrotor.mobile.xiangwen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.elrotor.mobile.base.widget.FontTextView;
import cn.com.elrotor.mobile.xiangwen.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class ActivityXiangWenInteractBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final RecyclerView recyclerview;

  /**
   * Set from slot 0 of the subclass's mapped views, the root of the inflated tree.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final LinearLayout topBar;

  /**
   * FontTextView from the base widget package rather than a framework TextView.
   */
  @NonNull
  public final FontTextView tvTitle;

  /**
   * Runs the base constructor, then stores the six references in their final fields as given.
   */
  protected ActivityXiangWenInteractBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageButton btnBack, RecyclerView recyclerview,
      LinearLayout rootLayout, SmartRefreshLayout smartRefreshLayout, LinearLayout topBar,
      FontTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.recyclerview = recyclerview;
    this.rootLayout = rootLayout;
    this.smartRefreshLayout = smartRefreshLayout;
    this.topBar = topBar;
    this.tvTitle = tvTitle;
  }

  public static ActivityXiangWenInteractBinding bind(@NonNull View view) {
    // Wraps an existing tree of this layout using the default component from DataBindingUtil.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityXiangWenInteractBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the tree is not added to
    // it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityXiangWenInteractBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id selects the binding the base class builds; the cast narrows its
    // ViewDataBinding result.
    return (ActivityXiangWenInteractBinding)bind(component, view, R.layout.activity_xiang_wen_interact);
  }

  @Deprecated
  @NonNull
  public static ActivityXiangWenInteractBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityXiangWenInteractBinding)inflateInternal(inflater, R.layout.activity_xiang_wen_interact, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityXiangWenInteractBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the caller places getRoot() into a container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityXiangWenInteractBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityXiangWenInteractBinding)inflateInternal(inflater, R.layout.activity_xiang_wen_interact, null, false, component);
  }
}
