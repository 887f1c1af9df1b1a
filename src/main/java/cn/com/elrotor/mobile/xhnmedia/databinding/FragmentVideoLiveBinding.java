/*
 * Gives typed access to the views of fragment_video_live: the list and the refresh layout around
 * it, both set once by the protected constructor. The inflate and bind forms that use the default
 * component forward to the deprecated forms that take a component argument. Those either inflate
 * fragment_video_live into a new binding or wrap an existing view tree of that layout.
 */
package cn.com.elrotor.mobile.xhnmedia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.xhnmedia.R;

/**
 * Binding for fragment_video_live; each field is a view with an id in that layout.
 */
public abstract class FragmentVideoLiveBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @NonNull
  public final com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout;

  /**
   * The subclass fills refreshLayout from slot 0, which is the layout's root, so this field and
   * getRoot() give the same view.
   */
  protected FragmentVideoLiveBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView recyclerView, com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public static FragmentVideoLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view passed in must be the root of an inflated fragment_video_live.
   */
  @NonNull
  public static FragmentVideoLiveBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentVideoLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentVideoLiveBinding>inflateInternal(inflater, R.layout.fragment_video_live, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentVideoLiveBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentVideoLiveBinding)bind(component, view, R.layout.fragment_video_live);
  }
}
