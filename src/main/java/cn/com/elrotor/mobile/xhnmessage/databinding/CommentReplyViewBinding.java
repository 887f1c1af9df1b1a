/*
 * Declares the binding type for comment_reply_view. It holds the row's AppCompatImageView and a
 * CommentReplyViewModel, and offers static calls that inflate the layout or attach to an existing
 * view. getViewModel only reads the field; filling it is left to the subclass's setViewModel, so
 * callers go through that setter. All inflate overloads end in inflateInternal with
 * R.layout.comment_reply_view.
 */
package cn.com.elrotor.mobile.xhnmessage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.xhnmessage.R;

/**
 * 评论回复列表的一行：头像由基类持有，文字由实现类持有
 */
public abstract class CommentReplyViewBinding extends ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView imageView;

  @Bindable
  protected cn.com.elrotor.mobile.xhnmessage.mycomment.itemview.CommentReplyViewModel viewModel;

  protected CommentReplyViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.appcompat.widget.AppCompatImageView imageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
  }

  @Nullable
  public cn.com.elrotor.mobile.xhnmessage.mycomment.itemview.CommentReplyViewModel getViewModel() {
    return viewModel;
  }

  public abstract void setViewModel(@Nullable cn.com.elrotor.mobile.xhnmessage.mycomment.itemview.CommentReplyViewModel viewModel);

  @NonNull
  public static CommentReplyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CommentReplyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CommentReplyViewBinding>inflateInternal(inflater, R.layout.comment_reply_view, root, attachToRoot, component);
  }

  @NonNull
  public static CommentReplyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CommentReplyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The inflated root has no parent, so it gets no layout parameters from one.
    return ViewDataBinding.<CommentReplyViewBinding>inflateInternal(inflater, R.layout.comment_reply_view, null, false, component);
  }

  public static CommentReplyViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommentReplyViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (CommentReplyViewBinding)bind(component, view, R.layout.comment_reply_view);
  }
}
