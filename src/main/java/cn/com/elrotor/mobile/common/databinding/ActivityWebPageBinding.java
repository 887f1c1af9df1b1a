/*
 * Exposes the include_head view and the web_view_container FrameLayout of the activity_web_page
 * layout. Static factories inflate that layout or attach to an existing root, and all of them
 * resolve through R.layout.activity_web_page to ActivityWebPageBindingImpl.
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
 * Binding for activity_web_page: system web view page: title head and the web view container
 */
public abstract class ActivityWebPageBinding extends ViewDataBinding {
  /**
   * The included head is held as a plain View, not as a binding of the included layout, so its
   * children must be found with findViewById.
   */
  @NonNull
  public final android.view.View includeHead;

  @NonNull
  public final android.widget.FrameLayout webViewContainer;

  protected ActivityWebPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.view.View includeHead,
      android.widget.FrameLayout webViewContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeHead = includeHead;
    this.webViewContainer = webViewContainer;
  }

  @NonNull
  public static ActivityWebPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component. With attachToRoot true the tree is added to root,
    // while the binding keeps the layout's own root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWebPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityWebPageBinding>inflateInternal(inflater, R.layout.activity_web_page, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWebPageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root's layout attributes are not applied until the caller adds
    // the view somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWebPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityWebPageBinding>inflateInternal(inflater, R.layout.activity_web_page, null, false, component);
  }

  /**
   * The view must be the root of an inflated activity_web_page tree, and the result is cast to
   * this type.
   */
  public static ActivityWebPageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWebPageBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityWebPageBinding)bind(component, view, R.layout.activity_web_page);
  }
}
