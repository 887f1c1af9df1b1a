/*
 * Holds the two views of the comment list screen and gives the usual ways to get a binding. It can
 * inflate a fresh my_comment_fragment tree, with or without a parent, or bind to a view that is
 * already that layout's root. The non-deprecated overloads fill in DataBindingUtil's default
 * component and call the deprecated ones, which pass the layout id to inflateInternal or the
 * inherited bind. The view fields are set once by the constructor and are final afterwards.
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
 * Binding for my_comment_fragment: my comments list
 */
public abstract class MyCommentFragmentBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @NonNull
  public final com.scwang.smartrefresh.layout.SmartRefreshLayout smartRefreshLayout;

  /**
   * Subclasses pass in the views they found in the inflated tree. _localFieldCount is the number
   * of observed fields, and MyCommentFragmentBindingImpl passes 0.
   */
  protected MyCommentFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView recyclerView,
      com.scwang.smartrefresh.layout.SmartRefreshLayout smartRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  @NonNull
  public static MyCommentFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MyCommentFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MyCommentFragmentBinding>inflateInternal(inflater, R.layout.my_comment_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static MyCommentFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MyCommentFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the returned root is detached, so the caller must add
    // it to a view hierarchy.
    return ViewDataBinding.<MyCommentFragmentBinding>inflateInternal(inflater, R.layout.my_comment_fragment, null, false, component);
  }

  public static MyCommentFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MyCommentFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a my_comment_fragment tree. The cast relies on bind building
    // this type for that layout id.
    return (MyCommentFragmentBinding)bind(component, view, R.layout.my_comment_fragment);
  }
}
