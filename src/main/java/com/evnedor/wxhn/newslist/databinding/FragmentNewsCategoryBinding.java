/*
 * Declares the typed binding for the fragment_news_category layout, giving direct references to a
 * RadioGroup, a HorizontalScrollView, a LinearLayout, a ChildSwipeDisabledViewPager and a
 * ViewStubProxy. The proxy wraps a ViewStub, whose real view exists only after the stub is
 * inflated, so callers reach that view through the proxy rather than through a plain field. Static
 * factories inflate or bind this layout id; the short forms add DataBindingUtil's default
 * component and defer to the deprecated forms.
 */
package com.evnedor.wxhn.newslist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import cn.com.elrotor.mobile.base.util.ChildSwipeDisabledViewPager;

import com.evnedor.wxhn.newslist.R;

public abstract class FragmentNewsCategoryBinding extends ViewDataBinding {
  @NonNull
  public final RadioGroup categoryRadioGroup;

  @NonNull
  public final HorizontalScrollView categoryScrollView;

  @NonNull
  public final LinearLayout contentLayout;

  /**
   * Wraps the stub; getViewStub returns it until inflation, and getRoot returns the inflated view
   * afterwards.
   */
  @NonNull
  public final ViewStubProxy stubView;

  @NonNull
  public final ChildSwipeDisabledViewPager viewPager;

  /**
   * Arguments come in viewPager, contentLayout, stubView, categoryScrollView, categoryRadioGroup
   * order, unlike the field declarations above; each is stored unchanged.
   */
  protected FragmentNewsCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ChildSwipeDisabledViewPager viewPager, LinearLayout contentLayout, ViewStubProxy stubView,
      HorizontalScrollView categoryScrollView, RadioGroup categoryRadioGroup) {
    super(_bindingComponent, _root, _localFieldCount);
    this.categoryRadioGroup = categoryRadioGroup;
    this.categoryScrollView = categoryScrollView;
    this.contentLayout = contentLayout;
    this.stubView = stubView;
    this.viewPager = viewPager;
  }

  @NonNull
  public static FragmentNewsCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNewsCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates this layout id; when attachToRoot is false, root only supplies layout params and
    // the tree stays detached.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_news_category, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNewsCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNewsCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns a detached tree; the stub inside stays uninflated until the caller inflates it.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_news_category, null, false, component);
  }

  public static FragmentNewsCategoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNewsCategoryBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of this layout; an existing binding on it is returned instead of a new
    // one.
    return (FragmentNewsCategoryBinding)bind(component, view, R.layout.fragment_news_category);
  }
}
