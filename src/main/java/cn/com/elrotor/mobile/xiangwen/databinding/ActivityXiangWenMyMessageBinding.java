/*
 * Holds typed references to the my-message layout: back button, FontTextView title, top bar,
 * refresh container, list and root. Every static bind and inflate overload ends in
 * ViewDataBinding.bind or inflateInternal with R.layout.activity_xiang_wen_my_message.
 * ActivityXiangWenMyMessageBindingImpl maps the views and passes them to the protected
 * constructor.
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

public abstract class ActivityXiangWenMyMessageBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final RecyclerView recyclerview;

  /**
   * Receives slot 0 of the subclass's mapped views, which is the root of the inflated tree.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final LinearLayout topBar;

  @NonNull
  public final FontTextView tvTitle;

  /**
   * Calls the base constructor, then copies the six view references into final fields unchanged.
   */
  protected ActivityXiangWenMyMessageBinding(Object _bindingComponent, View _root,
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

  public static ActivityXiangWenMyMessageBinding bind(@NonNull View view) {
    // Wraps an already inflated tree of this layout with the default component from
    // DataBindingUtil.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityXiangWenMyMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the tree joins root; with false, root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityXiangWenMyMessageBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the base class which binding to build; the cast narrows its
    // ViewDataBinding result.
    return (ActivityXiangWenMyMessageBinding)bind(component, view, R.layout.activity_xiang_wen_my_message);
  }

  @Deprecated
  @NonNull
  public static ActivityXiangWenMyMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityXiangWenMyMessageBinding)inflateInternal(inflater, R.layout.activity_xiang_wen_my_message, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityXiangWenMyMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the returned tree is detached until the caller adds
    // getRoot().
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityXiangWenMyMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityXiangWenMyMessageBinding)inflateInternal(inflater, R.layout.activity_xiang_wen_my_message, null, false, component);
  }
}
