/*
 * Exposes the five views of the layout_comment_bottom layout: a TextView, two ImageViews, a
 * LinearLayout and a ViewFlipper. Static factories inflate the layout or bind an existing root
 * through R.layout.layout_comment_bottom. It can stand alone, and it is also built as the nested
 * commentBottom binding of CommentFragmentBinding, where the enclosing binding forwards
 * invalidation, the lifecycle owner and rebinds to it.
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
 * Binding for layout_comment_bottom: comment bar under a comment list: write box, emoji button, go-to-article button
 */
public abstract class LayoutCommentBottomBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView btnPinglun;

  @NonNull
  public final android.widget.ImageView btnToDetail;

  @NonNull
  public final android.widget.LinearLayout editLayout;

  @NonNull
  public final android.widget.ImageView ivBiaoqing;

  /**
   * Shows one child at a time. Which child is shown is chosen through the ViewFlipper API, and
   * nothing in this binding sets it.
   */
  @NonNull
  public final android.widget.ViewFlipper rightFlipper;

  /**
   * Fields are final and set only here, so they stay tied to the views found at construction.
   */
  protected LayoutCommentBottomBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView btnPinglun,
      android.widget.ImageView btnToDetail,
      android.widget.LinearLayout editLayout,
      android.widget.ImageView ivBiaoqing,
      android.widget.ViewFlipper rightFlipper) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPinglun = btnPinglun;
    this.btnToDetail = btnToDetail;
    this.editLayout = editLayout;
    this.ivBiaoqing = ivBiaoqing;
    this.rightFlipper = rightFlipper;
  }

  @NonNull
  public static LayoutCommentBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent. With attachToRoot true the tree is added to root, and
    // the binding still refers to the layout's own root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutCommentBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutCommentBottomBinding>inflateInternal(inflater, R.layout.layout_comment_bottom, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutCommentBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout attributes are not applied until the view is
    // added somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutCommentBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutCommentBottomBinding>inflateInternal(inflater, R.layout.layout_comment_bottom, null, false, component);
  }

  public static LayoutCommentBottomBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutCommentBottomBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutCommentBottomBinding)bind(component, view, R.layout.layout_comment_bottom);
  }
}
