/*
 * Typed access to the list, refresh layout and root LinearLayout of activity_live_notice. The
 * short inflate and bind forms forward with DataBindingUtil's default component. The deprecated
 * forms pass this layout's id to ViewDataBinding, whose lookup reaches DataBinderMapperImpl and
 * yields ActivityLiveNoticeBindingImpl once the root tag matches.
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
 * Binding for activity_live_notice (the upcoming lives (直播预告) page, LiveNoticeActivity); each field is a view with an id in that layout.
 */
public abstract class ActivityLiveNoticeBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @NonNull
  public final com.scwang.smartrefresh.layout.SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final android.widget.LinearLayout rootLl;

  protected ActivityLiveNoticeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView recyclerView, com.scwang.smartrefresh.layout.SmartRefreshLayout smartRefreshLayout,
      android.widget.LinearLayout rootLl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.rootLl = rootLl;
  }

  @NonNull
  public static ActivityLiveNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLiveNoticeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLiveNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates with this layout id. With attachToRoot true the view is added to
    // root; with false, root only supplies layout params.
    return ViewDataBinding.<ActivityLiveNoticeBinding>inflateInternal(inflater, R.layout.activity_live_notice, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityLiveNoticeBinding bind(@NonNull View view, @Nullable Object component) {
    // The mapper throws if the view's root tag is not layout/activity_live_notice_0, and also if
    // the view has no tag at all.
    return (ActivityLiveNoticeBinding)bind(component, view, R.layout.activity_live_notice);
  }
}
