/*
 * Typed access to the back button, refresh layout and list of activity_ben_mine_baoliao. Every
 * inflate and bind overload ends in ViewDataBinding with this layout's id, which reaches
 * DataBinderMapperImpl. That mapper checks the root tag and builds
 * ActivityBenMineBaoliaoBindingImpl, so binding a view from another layout throws.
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
 * Binding for activity_ben_mine_baoliao; each field is a view with an id in that layout.
 */
public abstract class ActivityBenMineBaoliaoBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView btnBack;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @NonNull
  public final com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout;

  protected ActivityBenMineBaoliaoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView btnBack, androidx.recyclerview.widget.RecyclerView recyclerView, com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public static ActivityBenMineBaoliaoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The overloads without a component pass DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityBenMineBaoliaoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBenMineBaoliaoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root only supplies layout params unless attachToRoot is true, following the usual
    // LayoutInflater rule.
    return ViewDataBinding.<ActivityBenMineBaoliaoBinding>inflateInternal(inflater, R.layout.activity_ben_mine_baoliao, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityBenMineBaoliaoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the mapper builds ActivityBenMineBaoliaoBindingImpl for this layout
    // id.
    return (ActivityBenMineBaoliaoBinding)bind(component, view, R.layout.activity_ben_mine_baoliao);
  }
}
