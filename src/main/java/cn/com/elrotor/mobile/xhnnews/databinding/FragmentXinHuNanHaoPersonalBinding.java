/*
 * Abstract binding for the layout fragment_xin_hu_nan_hao_personal, holding 22 final view
 * references and static factories to inflate or bind that layout. It has the same header, tab bar
 * and pager fields as FragmentXhnhPersonalBinding, plus titleImage. It lacks that class's
 * description text, count layout, flippers and bound variable. Every factory ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout id, and returns the
 * result cast to this type.
 */
package cn.com.elrotor.mobile.xhnnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import cn.com.elrotor.mobile.base.widget.VocTextView;
import cn.com.elrotor.mobile.xhnnews.R;

import com.angcyo.tablayout.DslTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public abstract class FragmentXinHuNanHaoPersonalBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView shareButton;

  @NonNull
  public final ImageView avatarSmallImage;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final FrameLayout contentView;

  @NonNull
  public final AppBarLayout headerAppBar;

  @NonNull
  public final ImageView bgImage;

  @NonNull
  public final ImageView headAvatar;

  /**
   * The one view field with no counterpart in FragmentXhnhPersonalBinding.
   */
  @NonNull
  public final ImageView titleImage;

  @NonNull
  public final LinearLayout personalLayout;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final CoordinatorLayout rootLayout;

  @NonNull
  public final RelativeLayout parentLayout;

  @NonNull
  public final DslTabLayout tabLayout;

  @NonNull
  public final View tabView;

  @NonNull
  public final LinearLayout tabLayoutContainer;

  @NonNull
  public final LinearLayout topBar;

  @NonNull
  public final VocTextView fansNumText;

  @NonNull
  public final VocTextView ipLocationText;

  @NonNull
  public final VocTextView titleText;

  @NonNull
  public final VocTextView titleLittleText;

  @NonNull
  public final VocTextView zuoPinNumText;

  /**
   * Stores each argument in the field of the same name. The order matters because neighbouring
   * parameters share a type: backButton, shareButton and avatarSmallImage are three ImageViews in
   * a row, as are bgImage, headAvatar and titleImage. A swap among them would go unnoticed.
   */
  public FragmentXinHuNanHaoPersonalBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView backButton, ImageView shareButton,
      ImageView avatarSmallImage, CollapsingToolbarLayout collapsingToolbar, FrameLayout contentView,
      AppBarLayout headerAppBar, ImageView bgImage, ImageView headAvatar, ImageView titleImage,
      LinearLayout personalLayout, ViewPager viewPager, CoordinatorLayout rootLayout,
      RelativeLayout parentLayout, DslTabLayout tabLayout, View tabView,
      LinearLayout tabLayoutContainer, LinearLayout topBar, VocTextView fansNumText,
      VocTextView ipLocationText, VocTextView titleText, VocTextView titleLittleText,
      VocTextView zuoPinNumText) {
    // _localFieldCount tells the base class how many observable fields to track.
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.shareButton = shareButton;
    this.avatarSmallImage = avatarSmallImage;
    this.collapsingToolbar = collapsingToolbar;
    this.contentView = contentView;
    this.headerAppBar = headerAppBar;
    this.bgImage = bgImage;
    this.headAvatar = headAvatar;
    this.titleImage = titleImage;
    this.personalLayout = personalLayout;
    this.viewPager = viewPager;
    this.rootLayout = rootLayout;
    this.parentLayout = parentLayout;
    this.tabLayout = tabLayout;
    this.tabView = tabView;
    this.tabLayoutContainer = tabLayoutContainer;
    this.topBar = topBar;
    this.fansNumText = fansNumText;
    this.ipLocationText = ipLocationText;
    this.titleText = titleText;
    this.titleLittleText = titleLittleText;
    this.zuoPinNumText = zuoPinNumText;
  }

  @NonNull
  public static FragmentXinHuNanHaoPersonalBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentXinHuNanHaoPersonalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToParent false leaves the inflated root outside any container.
    return (FragmentXinHuNanHaoPersonalBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_xin_hu_nan_hao_personal, null, false, component);
  }

  @NonNull
  public static FragmentXinHuNanHaoPersonalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Same as the four-argument form, with the default component filled in.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentXinHuNanHaoPersonalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object component) {
    // When attachToParent is true, the root is added to parent before the binding is returned.
    return (FragmentXinHuNanHaoPersonalBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_xin_hu_nan_hao_personal, parent, attachToParent, component);
  }

  public static FragmentXinHuNanHaoPersonalBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentXinHuNanHaoPersonalBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the base class which binding to build for the view; the result is cast
    // to this type.
    return (FragmentXinHuNanHaoPersonalBinding)ViewDataBinding.bind(component, view, R.layout.fragment_xin_hu_nan_hao_personal);
  }
}
