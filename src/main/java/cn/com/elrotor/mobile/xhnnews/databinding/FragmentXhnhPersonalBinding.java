/*
 * Declares the typed view fields and the pageData variable for the layout fragment_xhnh_personal,
 * plus static factories that either inflate that layout or attach to a view already inflated from
 * it. Every factory ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with this
 * layout id, and casts the result to this type. The view fields are final and are set once, in the
 * constructor, from the views a subclass resolves. mPageData is written only through the abstract
 * setPageData and read through getPageData.
 */
package cn.com.elrotor.mobile.xhnnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import cn.com.elrotor.mobile.base.widget.VocTextView;
import cn.com.elrotor.mobile.common.api.zimeitihao.XinHuNanHaoPersonalPageData;
import cn.com.elrotor.mobile.common.views.ExpandableTextViewV2;
import cn.com.elrotor.mobile.xhnnews.R;

import com.angcyo.tablayout.DslTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

/**
 * A subclass must implement setPageData and pass every view into the constructor in the order of
 * its parameters.
 */
public abstract class FragmentXhnhPersonalBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView shareButton;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final FrameLayout contentView;

  @NonNull
  public final AppBarLayout headerAppBar;

  @NonNull
  public final ImageView avatarSmallImage;

  @NonNull
  public final ImageView bgImage;

  @NonNull
  public final ImageView headAvatar;

  @NonNull
  public final LinearLayout personalLayout;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final LinearLayout numLayout;

  /**
   * A CoordinatorLayout inside the layout; it is not the layout's root view, which is
   * parentLayout.
   */
  @NonNull
  public final CoordinatorLayout rootLayout;

  /**
   * The root view of the inflated layout.
   */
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
  public final ExpandableTextViewV2 descText;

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

  @NonNull
  public final ViewFlipper focusFlipper;

  @NonNull
  public final ViewFlipper focusLittleFlipper;

  @Bindable
  public XinHuNanHaoPersonalPageData mPageData;

  /**
   * Only stores each view reference. Several neighbouring parameters share a type, such as the
   * four VocTextViews from fansNumText to titleLittleText, so passing them out of order would put
   * views in the wrong fields without any cast failing.
   */
  public FragmentXhnhPersonalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backButton, ImageView shareButton, CollapsingToolbarLayout collapsingToolbar,
      FrameLayout contentView, AppBarLayout headerAppBar, ImageView avatarSmallImage,
      ImageView bgImage, ImageView headAvatar, LinearLayout personalLayout, ViewPager viewPager,
      LinearLayout numLayout, CoordinatorLayout rootLayout, RelativeLayout parentLayout,
      DslTabLayout tabLayout, View tabView, LinearLayout tabLayoutContainer, LinearLayout topBar,
      ExpandableTextViewV2 descText, VocTextView fansNumText, VocTextView ipLocationText,
      VocTextView titleText, VocTextView titleLittleText, VocTextView zuoPinNumText,
      ViewFlipper focusFlipper, ViewFlipper focusLittleFlipper) {
    // _localFieldCount tells the base class how many observable fields to track.
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.shareButton = shareButton;
    this.collapsingToolbar = collapsingToolbar;
    this.contentView = contentView;
    this.headerAppBar = headerAppBar;
    this.avatarSmallImage = avatarSmallImage;
    this.bgImage = bgImage;
    this.headAvatar = headAvatar;
    this.personalLayout = personalLayout;
    this.viewPager = viewPager;
    this.numLayout = numLayout;
    this.rootLayout = rootLayout;
    this.parentLayout = parentLayout;
    this.tabLayout = tabLayout;
    this.tabView = tabView;
    this.tabLayoutContainer = tabLayoutContainer;
    this.topBar = topBar;
    this.descText = descText;
    this.fansNumText = fansNumText;
    this.ipLocationText = ipLocationText;
    this.titleText = titleText;
    this.titleLittleText = titleLittleText;
    this.zuoPinNumText = zuoPinNumText;
    this.focusFlipper = focusFlipper;
    this.focusLittleFlipper = focusLittleFlipper;
  }

  /**
   * Implemented by the subclass, which keeps the value in mPageData; null is accepted.
   */
  public abstract void setPageData(@Nullable XinHuNanHaoPersonalPageData pageData);

  @Nullable
  public XinHuNanHaoPersonalPageData getPageData() {
    return mPageData;
  }

  @NonNull
  public static FragmentXhnhPersonalBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses DataBindingUtil's default component and inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentXhnhPersonalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToParent false, the inflated root is not added to any
    // container.
    return (FragmentXhnhPersonalBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_xhnh_personal, null, false, component);
  }

  @NonNull
  public static FragmentXhnhPersonalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Same as the four-argument form, with the default component filled in.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentXhnhPersonalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object component) {
    // When attachToParent is true, the root is added to parent, and the returned binding still
    // refers to the layout's own root.
    return (FragmentXhnhPersonalBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_xhnh_personal, parent, attachToParent, component);
  }

  public static FragmentXhnhPersonalBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentXhnhPersonalBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the base class which binding to build for the view; the result is cast
    // to this type.
    return (FragmentXhnhPersonalBinding)ViewDataBinding.bind(component, view, R.layout.fragment_xhnh_personal);
  }
}
