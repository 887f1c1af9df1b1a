/*
 * A binding for a layout whose root is a single FrameLayout, exposed as webviewContainer. Static
 * factories inflate news_detail_item_webview or wrap a view already built from it. The overloads
 * without a component pass the default binding component to inflateInternal or bind.
 */
package cn.com.elrotor.mobile.xhnnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.xhnnews.R;

public abstract class NewsDetailItemWebviewBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout webviewContainer;

  /**
   * The container is stored once; in the concrete class it is the same view as the binding's root.
   */
  public NewsDetailItemWebviewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout webviewContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.webviewContainer = webviewContainer;
  }

  @NonNull
  public static NewsDetailItemWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static NewsDetailItemWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent decides whether the root is added to parent.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewsDetailItemWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<NewsDetailItemWebviewBinding>inflateInternal(inflater, R.layout.news_detail_item_webview, parent, attachToParent, component);
  }

  @NonNull
  @Deprecated
  public static NewsDetailItemWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<NewsDetailItemWebviewBinding>inflateInternal(inflater, R.layout.news_detail_item_webview, null, false, component);
  }

  public static NewsDetailItemWebviewBinding bind(@NonNull View view) {
    // Wraps an existing view using the default binding component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NewsDetailItemWebviewBinding bind(@NonNull View view, @Nullable Object component) {
    return (NewsDetailItemWebviewBinding)bind(component, view, R.layout.news_detail_item_webview);
  }
}
