/*
 * Declares typed view references and one bindable BenKeRecItem variable for the
 * activity_ben_ke_personal layout as a ViewDataBinding. The constructor stores the views that the
 * concrete subclass passes in. setRecItem is left abstract so the subclass can mark its bindings
 * dirty and rebind. The static inflate and bind helpers create instances through DataBindingUtil,
 * using the default component when none is given.
 */
package cn.com.elrotor.mobile.xhnmedia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import cn.com.elrotor.mobile.base.widget.VocTextView;
import cn.com.elrotor.mobile.common.beans.benke.bean.BenKeRecItem;
import cn.com.elrotor.mobile.xhnmedia.R;

import com.angcyo.tablayout.DslTabLayout;

public abstract class ActivityBenKePersonalBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnBackImage;

  @NonNull
  public final ImageView btnCodeImage;

  @NonNull
  public final ImageView btnShareImage;

  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final DslTabLayout tabLayout;

  @NonNull
  public final VocTextView titleText;

  @NonNull
  public final VocTextView supportsText;

  @NonNull
  public final VocTextView accountNameText;

  @NonNull
  public final VocTextView totalText;

  @Bindable
  public BenKeRecItem mRecItem;

  /**
   * Parameters are assigned in the order declared. The subclass fills them by position from its
   * bindings array, so reordering them changes which view each field holds.
   */
  public ActivityBenKePersonalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnBackImage, ImageView btnCodeImage, ImageView btnShareImage,
      FrameLayout contentLayout, ImageView avatarImage, ViewPager viewPager, LinearLayout rootLayout,
      DslTabLayout tabLayout, VocTextView titleText, VocTextView supportsText,
      VocTextView accountNameText, VocTextView totalText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBackImage = btnBackImage;
    this.btnCodeImage = btnCodeImage;
    this.btnShareImage = btnShareImage;
    this.contentLayout = contentLayout;
    this.avatarImage = avatarImage;
    this.viewPager = viewPager;
    this.rootLayout = rootLayout;
    this.tabLayout = tabLayout;
    this.titleText = titleText;
    this.supportsText = supportsText;
    this.accountNameText = accountNameText;
    this.totalText = totalText;
  }

  /**
   * Implementations store the item, mark it dirty and schedule a rebind. Null is allowed, and the
   * next pass then gives null values to every bound view.
   */
  public abstract void setRecItem(@Nullable BenKeRecItem recItem);

  @Nullable
  public BenKeRecItem getRecItem() {
    // Returns the field as last set, without triggering a rebind.
    return mRecItem;
  }

  @NonNull
  public static ActivityBenKePersonalBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes the default DataBindingComponent to the two-argument overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityBenKePersonalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBenKePersonalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates by layout id and casts the result; attachToRoot follows LayoutInflater rules,
    // adding the root to root only when it is true.
    return (ActivityBenKePersonalBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.activity_ben_ke_personal, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityBenKePersonalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityBenKePersonalBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.activity_ben_ke_personal, null, false, component);
  }

  /**
   * The view must be the root of an already inflated activity_ben_ke_personal layout, since the
   * lookup is keyed by that layout id.
   */
  public static ActivityBenKePersonalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBenKePersonalBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityBenKePersonalBinding)bind(component, view, R.layout.activity_ben_ke_personal);
  }
}
