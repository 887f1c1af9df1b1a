/*
 * Abstract binding for the layout fragment_xiangying, exposing its list and the refresh container
 * around it. Every static inflate and bind method resolves to ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with this layout id. The overloads without a component fill in
 * DataBindingUtil's default. The layout has no variables, so the only state is two final view
 * references set in the constructor.
 */
package cn.com.elrotor.mobile.xhnnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.elrotor.mobile.xhnnews.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class FragmentXiangyingBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Stores the two views passed by the subclass; they are set once here and never reassigned.
   */
  public FragmentXiangyingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public static FragmentXiangyingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentXiangyingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToParent false leaves the inflated root outside any container.
    return (FragmentXiangyingBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_xiangying, null, false, component);
  }

  @NonNull
  public static FragmentXiangyingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Same as the four-argument form, with the default component filled in.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentXiangyingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object component) {
    // When attachToParent is true, the root is added to parent before the binding is returned.
    return (FragmentXiangyingBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_xiangying, parent, attachToParent, component);
  }

  public static FragmentXiangyingBinding bind(@NonNull View view) {
    // Wraps a view already inflated from fragment_xiangying, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentXiangyingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the base class which binding to build; the result is cast to this type.
    return (FragmentXiangyingBinding)ViewDataBinding.bind(component, view, R.layout.fragment_xiangying);
  }
}
