/*
 * Holds typed references to the fragment_xiangwen_home layout's status bar view,
 * SmartRefreshLayout and RecyclerView, and offers static factory methods. inflate builds the
 * layout and binding in one step through inflateInternal with the default component, while bind
 * wraps a view already inflated from this layout. FragmentXiangwenHomeBindingImpl supplies the
 * three views to the constructor.
 */
package cn.com.elrotor.mobile.xiangwen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.xiangwen.R;

/**
 * Binding for fragment_xiangwen_home, in the generated style: the views its users look up.
 */
public abstract class FragmentXiangwenHomeBinding extends ViewDataBinding {
  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final android.view.View statusBarView;

  @NonNull
  public final com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  /**
   * The subclass passes its bindings slots 1, 2 and 3 in this order: status bar, refresh layout,
   * list. Reordering the parameters would hand a view to the wrong field or fail the subclass's
   * casts.
   */
  protected FragmentXiangwenHomeBinding(Object _bindingComponent, View _root, int _localFieldCount, android.view.View statusBarView, com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout, androidx.recyclerview.widget.RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.statusBarView = statusBarView;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
  }

  /**
   * root gives layout parameters, and when attachToRoot is true it also becomes the parent of the
   * inflated view.
   */
  @NonNull
  public static FragmentXiangwenHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentXiangwenHomeBinding>inflateInternal(inflater, R.layout.fragment_xiangwen_home, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentXiangwenHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<FragmentXiangwenHomeBinding>inflateInternal(inflater, R.layout.fragment_xiangwen_home, null, false, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes the view was inflated from fragment_xiangwen_home.
   */
  public static FragmentXiangwenHomeBinding bind(@NonNull View view) {
    return (FragmentXiangwenHomeBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_xiangwen_home);
  }
}
