/*
 * Gives typed access to the six id'd views of activity_news_paper_v2, plus static ways to get an
 * instance: inflate the layout fresh, or bind to a view already inflated from it. Every overload
 * without a component passes DataBindingUtil.getDefaultComponent() on to the overload that takes
 * one. Those overloads reach ViewDataBinding.inflateInternal or bind with the layout id.
 * ActivityNewsPaperV2BindingImpl extends this class and fills the fields from the inflated tree.
 */
package cn.com.elrotor.mobile.xhnnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.xhnnews.R;

public abstract class ActivityNewsPaperV2Binding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView btnAiBroadcast;

  @NonNull
  public final android.widget.ImageView commonLeft;

  @NonNull
  public final android.widget.ImageView ivRefreshR;

  @NonNull
  public final android.widget.ImageView ivShareR;

  @NonNull
  public final android.widget.LinearLayout paperTabLayout;

  @NonNull
  public final android.widget.FrameLayout webViewContainer;

  /**
   * _localFieldCount is how many observable fields the binding tracks; with no variables, the
   * subclass passes 0.
   */
  protected ActivityNewsPaperV2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView btnAiBroadcast,
      android.widget.ImageView commonLeft,
      android.widget.ImageView ivRefreshR,
      android.widget.ImageView ivShareR,
      android.widget.LinearLayout paperTabLayout,
      android.widget.FrameLayout webViewContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAiBroadcast = btnAiBroadcast;
    this.commonLeft = commonLeft;
    this.ivRefreshR = ivRefreshR;
    this.ivShareR = ivShareR;
    this.paperTabLayout = paperTabLayout;
    this.webViewContainer = webViewContainer;
  }

  /**
   * When attachToRoot is true, the inflated layout is added to root; otherwise root, if not null,
   * only supplies layout parameters.
   */
  @NonNull
  public static ActivityNewsPaperV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityNewsPaperV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityNewsPaperV2Binding>inflateInternal(inflater, R.layout.activity_news_paper_v2, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout parameters from a
   * container.
   */
  @NonNull
  public static ActivityNewsPaperV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityNewsPaperV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityNewsPaperV2Binding>inflateInternal(inflater, R.layout.activity_news_paper_v2, null, false, component);
  }

  /**
   * The view must come from activity_news_paper_v2; the result is cast to this type.
   */
  public static ActivityNewsPaperV2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNewsPaperV2Binding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityNewsPaperV2Binding)bind(component, view, R.layout.activity_news_paper_v2);
  }
}
