/*
 * Holds direct references to every view in the new_setting_activity layout that has an id, so
 * callers reach its rows, titles and switches without lookups. The static inflate and bind methods
 * are the entry points. Inflate builds the tree from R.layout.new_setting_activity through
 * ViewDataBinding.inflateInternal, and bind wraps a tree that already exists. The overloads
 * without a component argument fill in DataBindingUtil's default component and forward to the
 * deprecated ones that take it explicitly. NewSettingActivityBindingImpl collects the views and
 * passes them to the constructor, which stores each one once in a final field.
 */
package cn.com.elrotor.loginutil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.loginutil.R;
import cn.com.elrotor.mobile.base.widget.VocTextView;

import com.kyleduo.switchbutton.SwitchButton;

public abstract class NewSettingActivityBinding extends ViewDataBinding {
  @NonNull
  public final VocTextView aboutUsItemTitle;

  @NonNull
  public final LinearLayout aboutUsLayout;

  @NonNull
  public final VocTextView agreementItemTitle;

  @NonNull
  public final LinearLayout agreementLayout;

  @NonNull
  public final LinearLayout announcerContentLayout;

  @NonNull
  public final VocTextView announcerItemTitle;

  @NonNull
  public final VocTextView autoUpdateItemTitle;

  @NonNull
  public final LinearLayout autoUpdateLayout;

  /**
   * No binding expression drives any of these SwitchButtons, because the subclass declares no
   * variables. Code that holds this binding must set and read their checked state directly.
   */
  @NonNull
  public final SwitchButton autoUpdateSwitchButton;

  @NonNull
  public final LinearLayout clearCacheContentLayout;

  @NonNull
  public final VocTextView clearCacheItemTitle;

  @NonNull
  public final VocTextView cloudAutoUpdateItemTitle;

  @NonNull
  public final LinearLayout cloudAutoUpdateLayout;

  @NonNull
  public final SwitchButton cloudAutoUpdateSwitchButton;

  @NonNull
  public final LinearLayout cloudClearCacheContentLayout;

  @NonNull
  public final VocTextView cloudClearCacheItemTitle;

  @NonNull
  public final VocTextView cloudDoAgreementItemTitle;

  @NonNull
  public final LinearLayout cloudDoAgreementLayout;

  @NonNull
  public final SwitchButton cloudDoAgreementSwitchButton;

  /**
   * This font-size row is the only row with a second text view beside its title.
   */
  @NonNull
  public final VocTextView cloudFontSizeItemContent;

  @NonNull
  public final VocTextView cloudFontSizeItemTitle;

  @NonNull
  public final LinearLayout cloudFontSizeLayout;

  @NonNull
  public final VocTextView cloudPushItemTitle;

  @NonNull
  public final LinearLayout cloudPushLayout;

  @NonNull
  public final SwitchButton cloudPushSwitchButton;

  @NonNull
  public final VocTextView cloudSettingItemCache;

  @NonNull
  public final VocTextView cloudVersionItemTitle;

  @NonNull
  public final LinearLayout cloudVersionLayout;

  @NonNull
  public final VocTextView cloudVideoSettingItemTitle;

  @NonNull
  public final LinearLayout cloudVideoSettingLayout;

  @NonNull
  public final VocTextView copyrightItemTitle;

  @NonNull
  public final LinearLayout copyrightLayout;

  @NonNull
  public final VocTextView doAgreementItemTitle;

  @NonNull
  public final LinearLayout doAgreementLayout;

  @NonNull
  public final SwitchButton doAgreementSwitchButton;

  @NonNull
  public final SwitchButton floatVideoSwitchButton;

  /**
   * This is a plain ImageView; the announcer row's container and title are the announcer-prefixed
   * fields above.
   */
  @NonNull
  public final ImageView announcerArrowImage;

  @NonNull
  public final LinearLayout labLayout;

  @NonNull
  public final SwitchButton labSwitchButton;

  @NonNull
  public final LinearLayout loginoutLayout;

  @NonNull
  public final VocTextView loginoutTitle;

  /**
   * Nothing in the binding changes which child this ViewFlipper shows. Switching the visible child
   * is done by calling the flipper directly.
   */
  @NonNull
  public final ViewFlipper mainViewFlipper;

  @NonNull
  public final VocTextView privacyItemTitle;

  @NonNull
  public final LinearLayout privacyLayout;

  @NonNull
  public final VocTextView pushItemTitle;

  @NonNull
  public final LinearLayout pushLayout;

  @NonNull
  public final SwitchButton pushSwitchButton;

  /**
   * This is the outermost view of the layout; the subclass fills it from slot 0 of its view array.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final VocTextView settingItemCache;

  @NonNull
  public final VocTextView thirdInfoListItemTitle;

  @NonNull
  public final LinearLayout thirdInfoListLayout;

  /**
   * Typed as a plain View, so without a cast only View methods such as setVisibility are
   * available.
   */
  @NonNull
  public final View underView;

  @NonNull
  public final VocTextView userInfoAgreementItemTitle;

  @NonNull
  public final LinearLayout userInfoAgreementLayout;

  @NonNull
  public final VocTextView versionItemTitle;

  @NonNull
  public final LinearLayout versionLayout;

  @NonNull
  public final VocTextView videoSettingItemTitle;

  @NonNull
  public final LinearLayout videoSettingLayout;

  /**
   * Parameters are positional and many share a type, so swapping two LinearLayout or VocTextView
   * arguments compiles but binds the wrong views. The order follows the views' id names rather
   * than the field names. That is why announcerArrowImage, whose id is im_announcer_right_arrow,
   * falls between floatVideoSwitchButton and labLayout.
   */
  public NewSettingActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      VocTextView aboutUsItemTitle, LinearLayout aboutUsLayout, VocTextView agreementItemTitle,
      LinearLayout agreementLayout, LinearLayout announcerContentLayout,
      VocTextView announcerItemTitle, VocTextView autoUpdateItemTitle,
      LinearLayout autoUpdateLayout, SwitchButton autoUpdateSwitchButton,
      LinearLayout clearCacheContentLayout, VocTextView clearCacheItemTitle,
      VocTextView cloudAutoUpdateItemTitle, LinearLayout cloudAutoUpdateLayout,
      SwitchButton cloudAutoUpdateSwitchButton, LinearLayout cloudClearCacheContentLayout,
      VocTextView cloudClearCacheItemTitle, VocTextView cloudDoAgreementItemTitle,
      LinearLayout cloudDoAgreementLayout, SwitchButton cloudDoAgreementSwitchButton,
      VocTextView cloudFontSizeItemContent, VocTextView cloudFontSizeItemTitle,
      LinearLayout cloudFontSizeLayout, VocTextView cloudPushItemTitle,
      LinearLayout cloudPushLayout, SwitchButton cloudPushSwitchButton,
      VocTextView cloudSettingItemCache, VocTextView cloudVersionItemTitle,
      LinearLayout cloudVersionLayout, VocTextView cloudVideoSettingItemTitle,
      LinearLayout cloudVideoSettingLayout, VocTextView copyrightItemTitle,
      LinearLayout copyrightLayout, VocTextView doAgreementItemTitle,
      LinearLayout doAgreementLayout, SwitchButton doAgreementSwitchButton,
      SwitchButton floatVideoSwitchButton, ImageView announcerArrowImage,
      LinearLayout labLayout, SwitchButton labSwitchButton, LinearLayout loginoutLayout,
      VocTextView loginoutTitle, ViewFlipper mainViewFlipper, VocTextView privacyItemTitle,
      LinearLayout privacyLayout, VocTextView pushItemTitle, LinearLayout pushLayout,
      SwitchButton pushSwitchButton, LinearLayout rootLayout, VocTextView settingItemCache,
      VocTextView thirdInfoListItemTitle, LinearLayout thirdInfoListLayout, View underView,
      VocTextView userInfoAgreementItemTitle, LinearLayout userInfoAgreementLayout,
      VocTextView versionItemTitle, LinearLayout versionLayout, VocTextView videoSettingItemTitle,
      LinearLayout videoSettingLayout) {
    // _localFieldCount tells the base class how many observable fields to track; the subclass
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.aboutUsItemTitle = aboutUsItemTitle;
    this.aboutUsLayout = aboutUsLayout;
    this.agreementItemTitle = agreementItemTitle;
    this.agreementLayout = agreementLayout;
    this.announcerContentLayout = announcerContentLayout;
    this.announcerItemTitle = announcerItemTitle;
    this.autoUpdateItemTitle = autoUpdateItemTitle;
    this.autoUpdateLayout = autoUpdateLayout;
    this.autoUpdateSwitchButton = autoUpdateSwitchButton;
    this.clearCacheContentLayout = clearCacheContentLayout;
    this.clearCacheItemTitle = clearCacheItemTitle;
    this.cloudAutoUpdateItemTitle = cloudAutoUpdateItemTitle;
    this.cloudAutoUpdateLayout = cloudAutoUpdateLayout;
    this.cloudAutoUpdateSwitchButton = cloudAutoUpdateSwitchButton;
    this.cloudClearCacheContentLayout = cloudClearCacheContentLayout;
    this.cloudClearCacheItemTitle = cloudClearCacheItemTitle;
    this.cloudDoAgreementItemTitle = cloudDoAgreementItemTitle;
    this.cloudDoAgreementLayout = cloudDoAgreementLayout;
    this.cloudDoAgreementSwitchButton = cloudDoAgreementSwitchButton;
    this.cloudFontSizeItemContent = cloudFontSizeItemContent;
    this.cloudFontSizeItemTitle = cloudFontSizeItemTitle;
    this.cloudFontSizeLayout = cloudFontSizeLayout;
    this.cloudPushItemTitle = cloudPushItemTitle;
    this.cloudPushLayout = cloudPushLayout;
    this.cloudPushSwitchButton = cloudPushSwitchButton;
    this.cloudSettingItemCache = cloudSettingItemCache;
    this.cloudVersionItemTitle = cloudVersionItemTitle;
    this.cloudVersionLayout = cloudVersionLayout;
    this.cloudVideoSettingItemTitle = cloudVideoSettingItemTitle;
    this.cloudVideoSettingLayout = cloudVideoSettingLayout;
    this.copyrightItemTitle = copyrightItemTitle;
    this.copyrightLayout = copyrightLayout;
    this.doAgreementItemTitle = doAgreementItemTitle;
    this.doAgreementLayout = doAgreementLayout;
    this.doAgreementSwitchButton = doAgreementSwitchButton;
    this.floatVideoSwitchButton = floatVideoSwitchButton;
    this.announcerArrowImage = announcerArrowImage;
    this.labLayout = labLayout;
    this.labSwitchButton = labSwitchButton;
    this.loginoutLayout = loginoutLayout;
    this.loginoutTitle = loginoutTitle;
    this.mainViewFlipper = mainViewFlipper;
    this.privacyItemTitle = privacyItemTitle;
    this.privacyLayout = privacyLayout;
    this.pushItemTitle = pushItemTitle;
    this.pushLayout = pushLayout;
    this.pushSwitchButton = pushSwitchButton;
    this.rootLayout = rootLayout;
    this.settingItemCache = settingItemCache;
    this.thirdInfoListItemTitle = thirdInfoListItemTitle;
    this.thirdInfoListLayout = thirdInfoListLayout;
    this.underView = underView;
    this.userInfoAgreementItemTitle = userInfoAgreementItemTitle;
    this.userInfoAgreementLayout = userInfoAgreementLayout;
    this.versionItemTitle = versionItemTitle;
    this.versionLayout = versionLayout;
    this.videoSettingItemTitle = videoSettingItemTitle;
    this.videoSettingLayout = videoSettingLayout;
  }

  /**
   * No parent is given, so the root comes back unattached. This forwards to the component overload
   * with DataBindingUtil's default component.
   */
  @NonNull
  public static NewSettingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Suited to fragments and adapters: parent supplies layout params for the root, and
   * attachToParent false leaves adding the view to the caller.
   */
  @NonNull
  public static NewSettingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every inflate path ends here or in the overload below. Both pass
   * R.layout.new_setting_activity, so the result always matches this layout.
   */
  @Deprecated
  @NonNull
  public static NewSettingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.new_setting_activity, parent, attachToParent, component);
  }

  /**
   * Same as the four-argument form with a null parent and attachToParent false.
   */
  @Deprecated
  @NonNull
  public static NewSettingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.new_setting_activity, null, false, component);
  }

  /**
   * Wraps a view tree inflated elsewhere; the view must be the root of new_setting_activity.
   */
  public static NewSettingActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The base-class bind returns ViewDataBinding, so the cast narrows the result to this type.
   */
  @Deprecated
  public static NewSettingActivityBinding bind(@NonNull View view, @Nullable Object component) {
    return (NewSettingActivityBinding)bind(component, view, R.layout.new_setting_activity);
  }
}
