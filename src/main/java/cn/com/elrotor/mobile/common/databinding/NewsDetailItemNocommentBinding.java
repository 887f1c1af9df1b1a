/*
 * Exposes the no-comments entry: a LinearLayout plus vType, the nested binding of an included
 * title layout. Callers reach the title's views through vType rather than through fields here. The
 * inflate and bind overloads without a component use DataBindingUtil's default and call the
 * deprecated overloads, which pass news_detail_item_nocomment to inflateInternal or the inherited
 * bind.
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
 * Binding for news_detail_item_nocomment: "no comments yet" entry under an article
 */
public abstract class NewsDetailItemNocommentBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout layoutNoComment;

  /**
   * vType holds a whole binding, not a View. The implementing class fills it from the slot
   * reserved for the included view_comment_type_title layout.
   */
  @NonNull
  public final ViewCommentTypeTitleBinding vType;

  /**
   * Parameters must arrive in slot order: the LinearLayout from slot 1, then the included binding
   * from slot 2.
   */
  protected NewsDetailItemNocommentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout layoutNoComment,
      ViewCommentTypeTitleBinding vType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutNoComment = layoutNoComment;
    this.vType = vType;
  }

  @NonNull
  public static NewsDetailItemNocommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewsDetailItemNocommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NewsDetailItemNocommentBinding>inflateInternal(inflater, R.layout.news_detail_item_nocomment, root, attachToRoot, component);
  }

  @NonNull
  public static NewsDetailItemNocommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewsDetailItemNocommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and attachToRoot is false, so the root comes back detached.
    return ViewDataBinding.<NewsDetailItemNocommentBinding>inflateInternal(inflater, R.layout.news_detail_item_nocomment, null, false, component);
  }

  public static NewsDetailItemNocommentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NewsDetailItemNocommentBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a news_detail_item_nocomment tree, so the cast to this type
    // holds.
    return (NewsDetailItemNocommentBinding)bind(component, view, R.layout.news_detail_item_nocomment);
  }
}
