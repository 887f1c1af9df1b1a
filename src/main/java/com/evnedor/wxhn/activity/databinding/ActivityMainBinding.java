/*
 * Declares the view references that a binding for activity_main exposes. The Impl subclass finds
 * these views in the inflated tree and passes them to this constructor, which stores each one once
 * in a final field. Code holding the binding reaches the tab bar and the refresh row through these
 * fields instead of calling findViewById.
 */
package com.evnedor.wxhn.activity.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.base.widget.bottombar.BottomBarLayout;

/**
 * Data binding for activity_main (the older View start's MainFragment): the bottom tab bar and the home tab's
 * refresh row laid over it.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final BottomBarLayout mBottomBarLayout;

  @NonNull
  public final LinearLayout refreshLlMain;

  @NonNull
  public final LinearLayout refreshLl;

  @NonNull
  public final ImageView refreshImageview;

  @NonNull
  public final ProgressBar refreshIndicator;

  @NonNull
  public final TextView tabTv;

  /**
   * This view is typed as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View gotopLlFill;

  /**
   * The view arguments must come in the same order as the fields; the subclass passes 0 observed
   * fields.
   */
  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BottomBarLayout mBottomBarLayout, LinearLayout refreshLlMain, LinearLayout refreshLl,
      ImageView refreshImageview, ProgressBar refreshIndicator, TextView tabTv, View gotopLlFill) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mBottomBarLayout = mBottomBarLayout;
    this.refreshLlMain = refreshLlMain;
    this.refreshLl = refreshLl;
    this.refreshImageview = refreshImageview;
    this.refreshIndicator = refreshIndicator;
    this.tabTv = tabTv;
    this.gotopLlFill = gotopLlFill;
  }
}
