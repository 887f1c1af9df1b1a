/*
 * Holds final references to the back and register buttons, the title bar, a DslTabLayout and a
 * ViewPager, each set once in the constructor.
 */
package cn.com.elrotor.mobile.xhnnews.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.angcyo.tablayout.DslTabLayout;

/**
 * View references for the activity_xhnh_home layout (the self-media home page); no variables.
 */
public abstract class ActivityXhnhHomeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backButton;

  /**
   * The binding only holds the pager; linking it with tabLayout is left to whoever uses the
   * binding.
   */
  @NonNull
  public final ViewPager mViewPager;

  @NonNull
  public final ImageView registerButton;

  @NonNull
  public final DslTabLayout tabLayout;

  @NonNull
  public final RelativeLayout titleBar;

  /**
   * Subclasses pass the views in this order: back button, pager, register button, tabs, title bar.
   */
  protected ActivityXhnhHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backButton, ViewPager mViewPager, ImageView registerButton, DslTabLayout tabLayout,
      RelativeLayout titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.mViewPager = mViewPager;
    this.registerButton = registerButton;
    this.tabLayout = tabLayout;
    this.titleBar = titleBar;
  }
}
