/*
 * Holds typed references to the nine views of the comment-screen layout, so callers reach the back
 * button, title, top bar, refresh container, list and bottom-bar items without id lookups. Every
 * static bind and inflate overload ends in ViewDataBinding.bind or inflateInternal with
 * R.layout.activity_xiang_wen_comment. ActivityXiangWenCommentBindingImpl supplies the field
 * values through the protected constructor.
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

import cn.com.elrotor.mobile.xiangwen.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class ActivityXiangWenCommentBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final LinearLayout btnComment;

  @NonNull
  public final LinearLayout btnDetail;

  @NonNull
  public final LinearLayout detailBottom;

  @NonNull
  public final RecyclerView recyclerview;

  /**
   * Outermost view of the layout; the subclass passes slot 0 of its mapped view array here, which
   * is the root view itself.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final LinearLayout topBar;

  @NonNull
  public final TextView tvTitle;

  /**
   * Runs the base constructor first, then copies each view reference into its final field as
   * given.
   */
  protected ActivityXiangWenCommentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton btnBack, LinearLayout btnComment, LinearLayout btnDetail,
      LinearLayout detailBottom, RecyclerView recyclerview, LinearLayout rootLayout,
      SmartRefreshLayout smartRefreshLayout, LinearLayout topBar, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.btnComment = btnComment;
    this.btnDetail = btnDetail;
    this.detailBottom = detailBottom;
    this.recyclerview = recyclerview;
    this.rootLayout = rootLayout;
    this.smartRefreshLayout = smartRefreshLayout;
    this.topBar = topBar;
    this.tvTitle = tvTitle;
  }

  public static ActivityXiangWenCommentBinding bind(@NonNull View view) {
    // Wraps a view tree already inflated from this layout, using the default component from
    // DataBindingUtil.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityXiangWenCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityXiangWenCommentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Passes this layout's id so the base class builds the matching binding; the cast narrows its
    // ViewDataBinding result.
    return (ActivityXiangWenCommentBinding)bind(component, view, R.layout.activity_xiang_wen_comment);
  }

  @Deprecated
  @NonNull
  public static ActivityXiangWenCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityXiangWenCommentBinding)inflateInternal(inflater, R.layout.activity_xiang_wen_comment, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityXiangWenCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the tree stays detached and gets no layout parameters from a
    // container; the caller must attach getRoot() itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityXiangWenCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityXiangWenCommentBinding)inflateInternal(inflater, R.layout.activity_xiang_wen_comment, null, false, component);
  }
}
