/*
 * Exposes the comment_fragment layout's views, including a nested LayoutCommentBottomBinding for
 * its included bottom bar. Static factories inflate the layout or bind an existing root through
 * R.layout.comment_fragment. The nested binding is built together with this one, so the bar's
 * views are reached as commentBottom.btnPinglun and so on, not through findViewById on this root.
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
 * Binding for comment_fragment: comment list with title and comment bar
 */
public abstract class CommentFragmentBinding extends ViewDataBinding {
  /**
   * Holds a full binding of the included layout rather than only its root view. Its lifecycle
   * owner and pending rebinds are driven from the concrete subclass.
   */
  @NonNull
  public final LayoutCommentBottomBinding commentBottom;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @NonNull
  public final com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout;

  @NonNull
  public final android.view.View titleLine;

  @NonNull
  public final android.widget.TextView tvTitle;

  /**
   * All fields are final and set only here. The subclass casts them from the bindings array in
   * slot order 1 to 5.
   */
  protected CommentFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutCommentBottomBinding commentBottom,
      androidx.recyclerview.widget.RecyclerView recyclerView,
      com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout,
      android.view.View titleLine,
      android.widget.TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commentBottom = commentBottom;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.titleLine = titleLine;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static CommentFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent. Attaching to root changes where the tree lives, not
    // which root this binding holds.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommentFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CommentFragmentBinding>inflateInternal(inflater, R.layout.comment_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static CommentFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommentFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CommentFragmentBinding>inflateInternal(inflater, R.layout.comment_fragment, null, false, component);
  }

  /**
   * The view must be the root of an inflated comment_fragment tree.
   */
  public static CommentFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommentFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (CommentFragmentBinding)bind(component, view, R.layout.comment_fragment);
  }
}
