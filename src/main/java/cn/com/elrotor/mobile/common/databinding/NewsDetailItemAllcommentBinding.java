/*
 * Exposes the single LinearLayout of the all-comments entry and offers ways to inflate or bind
 * news_detail_item_allcomment. Calls without a component use DataBindingUtil's default and go
 * through the deprecated overloads, which pass the layout id to inflateInternal or the inherited
 * bind. layoutAllComment is fixed by the constructor and never reassigned.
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
 * Binding for news_detail_item_allcomment: "all comments" entry under an article
 */
public abstract class NewsDetailItemAllcommentBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout layoutAllComment;

  /**
   * The implementing class passes 0 for _localFieldCount, because nothing in this layout is
   * observed.
   */
  protected NewsDetailItemAllcommentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout layoutAllComment) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutAllComment = layoutAllComment;
  }

  @NonNull
  public static NewsDetailItemAllcommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewsDetailItemAllcommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NewsDetailItemAllcommentBinding>inflateInternal(inflater, R.layout.news_detail_item_allcomment, root, attachToRoot, component);
  }

  @NonNull
  public static NewsDetailItemAllcommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewsDetailItemAllcommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the caller must attach the returned root to a
    // hierarchy itself.
    return ViewDataBinding.<NewsDetailItemAllcommentBinding>inflateInternal(inflater, R.layout.news_detail_item_allcomment, null, false, component);
  }

  public static NewsDetailItemAllcommentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NewsDetailItemAllcommentBinding bind(@NonNull View view, @Nullable Object component) {
    // Works only on a view that is the root of a news_detail_item_allcomment tree. For any other
    // layout, the cast to this type does not hold.
    return (NewsDetailItemAllcommentBinding)bind(component, view, R.layout.news_detail_item_allcomment);
  }
}
