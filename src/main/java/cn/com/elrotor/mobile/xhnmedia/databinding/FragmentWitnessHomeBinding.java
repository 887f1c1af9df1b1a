/*
 * Gives typed access to the ten views of the fragment_witness_home layout and offers static
 * inflate and bind entry points. The views include a banner, a tab strip with its pager, a tips
 * container and a floating action button. The short overloads forward to the deprecated ones with
 * DataBindingUtil.getDefaultComponent(), which pass the layout id to ViewDataBinding. The
 * constructor is protected, so only a subclass can set the fields.
 */
package cn.com.elrotor.mobile.xhnmedia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import cn.com.elrotor.mobile.base.tips.TipsContainer;
import cn.com.elrotor.mobile.base.widget.smarttablayout.MySmartTabLayout;
import cn.com.elrotor.mobile.common.views.banner.BannerView;
import cn.com.elrotor.mobile.xhnmedia.witness.views.fab.FloatingActionButton;
import cn.com.elrotor.mobile.xhnmedia.R;
import cn.com.elrotor.mobile.xhnmedia.witness.home.views.NestedScrollLayout;

public abstract class FragmentWitnessHomeBinding extends ViewDataBinding {
  @NonNull
  public final TipsContainer tipsContainer;

  /**
   * The project's own FloatingActionButton class from the witness views package.
   */
  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final MySmartTabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final ImageView logoImage;

  /**
   * scrollLayout is the project's NestedScrollLayout type from the witness home views package.
   */
  @NonNull
  public final NestedScrollLayout scrollLayout;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final BannerView bannerView;

  /**
   * Stores the ten views in parameter order, so a subclass must pass them in exactly this order;
   * _localFieldCount is the number of observable fields tracked.
   */
  protected FragmentWitnessHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TipsContainer tipsContainer, FloatingActionButton fab, MySmartTabLayout tabLayout,
      ViewPager viewPager, LinearLayout topLayout, ImageView logoImage,
      NestedScrollLayout scrollLayout, LinearLayout bottomLayout, TextView titleText,
      BannerView bannerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tipsContainer = tipsContainer;
    this.fab = fab;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
    this.topLayout = topLayout;
    this.logoImage = logoImage;
    this.scrollLayout = scrollLayout;
    this.bottomLayout = bottomLayout;
    this.titleText = titleText;
    this.bannerView = bannerView;
  }

  @NonNull
  public static FragmentWitnessHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Default component; root gives layout parameters and attachToRoot decides whether the view is
    // added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent())
    ;
  }

  @NonNull
  public static FragmentWitnessHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the view unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent())
    ;
  }

  @NonNull
  public static FragmentWitnessHomeBinding bind(@NonNull View view) {
    // Wraps an existing view, which must be the root of fragment_witness_home.
    return bind(view, DataBindingUtil.getDefaultComponent())
    ;
  }

  @NonNull
  @Deprecated
  public static FragmentWitnessHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentWitnessHomeBinding>inflateInternal(inflater, R.layout.fragment_witness_home, root, attachToRoot, component);
}

  @NonNull
  @Deprecated
  public static FragmentWitnessHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentWitnessHomeBinding>inflateInternal(inflater, R.layout.fragment_witness_home, null, false, component);
}

  @NonNull
  @Deprecated
  public static FragmentWitnessHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The unqualified call resolves by argument types to the inherited
    // ViewDataBinding.bind(Object, View, int), not to this class's two-argument overloads.
    return (FragmentWitnessHomeBinding)bind(component, view, R.layout.fragment_witness_home);
}
}
