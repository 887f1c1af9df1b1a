/*
 * Gives typed access to the view_comment_type_title layout, whose one exposed view is the title
 * TextView. Every inflate overload ends in the library's inflateInternal with this layout's id.
 * Both bind overloads end in the library's bind lookup for the same id. Callers get this abstract
 * type while the library supplies the concrete binding, and the overloads without a component pass
 * DataBindingUtil's default one.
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
 * Binding for view_comment_type_title: section title of a comment block
 */
public abstract class ViewCommentTypeTitleBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvTitle;

  /**
   * Takes the title view already found in the inflated tree; the base constructor keeps the
   * component, the root and the count of observed fields.
   */
  protected ViewCommentTypeTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ViewCommentTypeTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewCommentTypeTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewCommentTypeTitleBinding>inflateInternal(inflater, R.layout.view_comment_type_title, root, attachToRoot, component);
  }

  @NonNull
  public static ViewCommentTypeTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewCommentTypeTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the inflated root comes back detached and is not
    // added to any view group.
    return ViewDataBinding.<ViewCommentTypeTitleBinding>inflateInternal(inflater, R.layout.view_comment_type_title, null, false, component);
  }

  public static ViewCommentTypeTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewCommentTypeTitleBinding bind(@NonNull View view, @Nullable Object component) {
    // The library builds the binding from the layout id passed here, which is what makes the cast
    // to this type match.
    return (ViewCommentTypeTitleBinding)bind(component, view, R.layout.view_comment_type_title);
  }
}
