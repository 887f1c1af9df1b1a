/*
 * Declares the single view reference for activity_main_v2, the pager that is the layout's root,
 * stored once by this constructor.
 */
package com.evnedor.wxhn.activity.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

/**
 * Data binding for activity_main_v2 (the older View start's MainActivityV2): its page pager.
 */
public abstract class ActivityMainV2Binding extends ViewDataBinding {
  @NonNull
  public final ViewPager viewPager;

  /**
   * The Impl subclass passes 0 observed fields and the pager taken from slot 0.
   */
  protected ActivityMainV2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewPager = viewPager;
  }
}
