/*
 * Declares typed view fields for the news-list fragment layout, plus static factories that inflate
 * or bind that layout through the data binding library. A concrete subclass maps the views and
 * passes them up. Callers get the binding back from inflate or bind and reach the views through
 * its public final fields.
 */
package cn.com.elrotor.mobile.xhnnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.base.tips.TipsContainer;
import cn.com.elrotor.mobile.common.views.ScrollDisabledRecyclerView;
import cn.com.elrotor.mobile.xhnnews.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Declares no variables or observables. The view fields are set once in the constructor and never
 * change.
 */
public abstract class XzzFragmentMvpNewsListBinding extends ViewDataBinding {
  @NonNull
  public final TipsContainer tipsContainer;

  @NonNull
  public final FrameLayout contentFl;

  @NonNull
  public final TextView findNewView;

  @NonNull
  public final LinearLayout linearNewsListContent;

  @NonNull
  public final ScrollDisabledRecyclerView newslistRecyclerview;

  @NonNull
  public final SmartRefreshLayout newslistSmartLayout;

  /**
   * The subclass supplies the local field count and each view after it maps the layout's views.
   */
  protected XzzFragmentMvpNewsListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TipsContainer tipsContainer, FrameLayout contentFl, TextView findNewView,
      LinearLayout linearNewsListContent, ScrollDisabledRecyclerView newslistRecyclerview,
      SmartRefreshLayout newslistSmartLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tipsContainer = tipsContainer;
    this.contentFl = contentFl;
    this.findNewView = findNewView;
    this.linearNewsListContent = linearNewsListContent;
    this.newslistRecyclerview = newslistRecyclerview;
    this.newslistSmartLayout = newslistSmartLayout;
  }

  @NonNull
  public static XzzFragmentMvpNewsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static XzzFragmentMvpNewsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // As with LayoutInflater, when attachToRoot is false the parent only supplies layout
    // parameters and the view is not added to it.
    return ViewDataBinding.inflateInternal(inflater, R.layout.xzz_fragment_mvp_news_list, root, attachToRoot, component);
  }

  @NonNull
  public static XzzFragmentMvpNewsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static XzzFragmentMvpNewsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the root has no parent layout parameters until
    // it is added somewhere.
    return ViewDataBinding.inflateInternal(inflater, R.layout.xzz_fragment_mvp_news_list, null, false, component);
  }

  public static XzzFragmentMvpNewsListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static XzzFragmentMvpNewsListBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of the xzz_fragment_mvp_news_list layout for the result to be this
    // binding type.
    return (XzzFragmentMvpNewsListBinding)bind(component, view, R.layout.xzz_fragment_mvp_news_list);
  }
}
