/*
 * Gives typed access to the views of the running-lives layout and holds the factories that create
 * the binding. The two short factories pass the library's default binding component on to the
 * deprecated four-argument forms. Of those, inflate builds a new view tree from
 * activity_video_living, while bind wraps a view tree that already exists. The concrete subclass
 * fills the three final fields through the protected constructor.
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
 * Binding for activity_video_living (the running lives (正在直播) page, VideoLivingActivity); each field is a view with an id in that layout.
 */
public abstract class ActivityVideoLivingBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @NonNull
  public final com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout;

  @NonNull
  public final android.widget.LinearLayout rootLl;

  protected ActivityVideoLivingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView recyclerView, com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout,
      android.widget.LinearLayout rootLl) {
    // _localFieldCount is the number of observable fields the binding watches, and the subclass
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.rootLl = rootLl;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the caller adds the view
   * itself; with true, the view is added to root at once.
   */
  @NonNull
  public static ActivityVideoLivingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityVideoLivingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVideoLivingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityVideoLivingBinding>inflateInternal(inflater, R.layout.activity_video_living, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityVideoLivingBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityVideoLivingBinding)bind(component, view, R.layout.activity_video_living);
  }
}
