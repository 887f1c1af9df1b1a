/*
 * Exposes the RecyclerView and SmartRefreshLayout of the activity_comment_detail layout as final
 * fields, and offers static factories that either inflate that layout or attach to a root that is
 * already inflated. Every factory ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.activity_comment_detail. Those calls produce the concrete
 * ActivityCommentDetailBindingImpl, which passes the views it finds to the protected constructor.
 */
package cn.com.elrotor.mobile.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.common.R;

/**
 * Binding for activity_comment_detail: a comment and its replies
 */
public abstract class ActivityCommentDetailBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView commentList;

  @NonNull
  public final com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout;

  protected ActivityCommentDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView commentList,
      com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commentList = commentList;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public static ActivityCommentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Takes the default DataBindingComponent from DataBindingUtil, which is null unless one was
    // set. With attachToRoot true the tree is added to root, but the binding still belongs to the
    // layout's own root view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCommentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCommentDetailBinding>inflateInternal(inflater, R.layout.activity_comment_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCommentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so no LayoutParams are built from the layout's root attributes here.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCommentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCommentDetailBinding>inflateInternal(inflater, R.layout.activity_comment_detail, null, false, component);
  }

  /**
   * The view must be the root of an inflated activity_comment_detail tree, and the result is cast
   * to this type.
   */
  public static ActivityCommentDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCommentDetailBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityCommentDetailBinding)bind(component, view, R.layout.activity_comment_detail);
  }
}
