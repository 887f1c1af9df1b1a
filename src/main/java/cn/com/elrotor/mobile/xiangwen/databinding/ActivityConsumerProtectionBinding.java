/*
 * Gives typed access to the six named views of the activity_consumer_protection layout. These are
 * a top bar with a title, a back button and a complaint button, plus a tab strip above a
 * ViewPager. Static inflate and bind go through ViewDataBinding with the default binding
 * component. They return the concrete binding for this layout, whose constructor sets each final
 * field once.
 */
package cn.com.elrotor.mobile.xiangwen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import cn.com.elrotor.mobile.base.widget.FontTextView;
import cn.com.elrotor.mobile.base.widget.smarttablayout.MySmartTabLayout;
import cn.com.elrotor.mobile.xiangwen.R;

public abstract class ActivityConsumerProtectionBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final TextView complaintButton;

  @NonNull
  public final MySmartTabLayout indicatorTabLayout;

  @NonNull
  public final LinearLayout topBar;

  @NonNull
  public final FontTextView titleView;

  @NonNull
  public final ViewPager viewPager;

  /**
   * The views arrive already found and cast by the subclass. _localFieldCount tells the base class
   * how many observable fields to track.
   */
  protected ActivityConsumerProtectionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageButton backButton, TextView complaintButton,
      MySmartTabLayout indicatorTabLayout, LinearLayout topBar, FontTextView titleView,
      ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.complaintButton = complaintButton;
    this.indicatorTabLayout = indicatorTabLayout;
    this.topBar = topBar;
    this.titleView = titleView;
    this.viewPager = viewPager;
  }

  /**
   * Uses DataBindingUtil's default component. The deprecated overload below accepts an explicit
   * component.
   */
  @NonNull
  public static ActivityConsumerProtectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityConsumerProtectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    return (ActivityConsumerProtectionBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_consumer_protection, root, attachToRoot, _bindingComponent);
  }

  /**
   * Inflates without a parent or attaching, so no container layout parameters are applied to the
   * root.
   */
  @NonNull
  public static ActivityConsumerProtectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityConsumerProtectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    return (ActivityConsumerProtectionBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_consumer_protection, null, false, _bindingComponent);
  }

  /**
   * Expects a view that is the root of an inflated activity_consumer_protection layout.
   */
  public static ActivityConsumerProtectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityConsumerProtectionBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    return (ActivityConsumerProtectionBinding)bind(_bindingComponent, view, R.layout.activity_consumer_protection);
  }
}
