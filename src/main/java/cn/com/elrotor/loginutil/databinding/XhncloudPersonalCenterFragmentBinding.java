/*
 * Holds typed references to the views of the xhncloud_personal_center_fragment layout. Instances
 * come from the static bind and inflate methods, which pass
 * R.layout.xhncloud_personal_center_fragment to ViewDataBinding.
 * XhncloudPersonalCenterFragmentBindingImpl then collects the views into an array and hands them
 * to the protected constructor. The overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated overloads, which do the
 * work. Every view field is final and is set once in the constructor, so the references never
 * change for the life of the binding.
 */
package cn.com.elrotor.loginutil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.loginutil.R;

public abstract class XhncloudPersonalCenterFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView aboutIm;

  @NonNull
  public final RelativeLayout aboutNewhn;

  /**
   * Declared as plain View, so only View methods are reachable without a cast.
   */
  @NonNull
  public final View bottomLine;

  @NonNull
  public final ImageView centerHeadImg;

  @NonNull
  public final ImageView changeInfoIm;

  @NonNull
  public final RelativeLayout changeInfoLayout;

  @NonNull
  public final LinearLayout changeInfoUnderline;

  @NonNull
  public final ImageView cloudIm;

  @NonNull
  public final RelativeLayout duanshipinLayout;

  @NonNull
  public final ImageView feedbackIm;

  @NonNull
  public final RelativeLayout feedbackLayout;

  @NonNull
  public final ImageView im24hor;

  @NonNull
  public final ImageView im24horArrow;

  @NonNull
  public final ImageView imAboutArrow;

  @NonNull
  public final ImageView imChangeInfoArrow;

  @NonNull
  public final ImageView imCloudArrow;

  @NonNull
  public final ImageView imFeedbackArrow;

  @NonNull
  public final ImageView imJifenArrow;

  @NonNull
  public final ImageView imPrivacyArrow;

  @NonNull
  public final ImageView imTuiguangdashi;

  @NonNull
  public final ImageView imTuiguangdashiArrow;

  @NonNull
  public final ImageView imUserAgreementArrow;

  @NonNull
  public final ImageView jifenIm;

  @NonNull
  public final RelativeLayout jifenLayout;

  /**
   * The name is the layout id linearLayout as it stands.
   */
  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final ImageView loginArrow;

  @NonNull
  public final TextView loginText;

  @NonNull
  public final RelativeLayout myBaoliaoLayout;

  @NonNull
  public final RelativeLayout myCommentLayout;

  @NonNull
  public final LinearLayout myJifenLayout;

  @NonNull
  public final TextView myJifenTv;

  @NonNull
  public final RelativeLayout myPushlistLayout;

  @NonNull
  public final LinearLayout myPushlistUnderline;

  @NonNull
  public final ImageView privacyIm;

  @NonNull
  public final RelativeLayout privacyLayout;

  @NonNull
  public final RelativeLayout settingLayout;

  @NonNull
  public final RelativeLayout shoucangLayout;

  @NonNull
  public final ImageView signBtn;

  @NonNull
  public final ImageView signedBtn;

  /**
   * Unlike the other views, this one has no entry in the implementation's id table; it arrives
   * from bindings[1], and its tag is cleared there.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RelativeLayout tuiguangdashiLayout;

  @NonNull
  public final LinearLayout tuiguangdashiUnderline;

  @NonNull
  public final TextView tv24hor;

  @NonNull
  public final TextView tvAbout;

  @NonNull
  public final TextView tvChangeInfo;

  @NonNull
  public final TextView tvCloud;

  @NonNull
  public final TextView tvFeedback;

  @NonNull
  public final TextView tvJifen;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvTuiguangdashi;

  @NonNull
  public final TextView tvUserAgreement;

  @NonNull
  public final ImageView userAgreementIm;

  @NonNull
  public final RelativeLayout userAgreementLayout;

  /**
   * A ViewFlipper. signBtn and signedBtn are separate fields, so callers can reach the flipper and
   * those two buttons independently.
   */
  @NonNull
  public final ViewFlipper vfSignBtn;

  /**
   * The parameter order must match the order in which the implementation passes bindings[]
   * entries. Most parameters share a few view types, so swapping two ImageViews still compiles.
   * For example, aboutIm is the first view parameter and receives bindings[47], the slot of
   * R.id.about_im.
   */
  protected XhncloudPersonalCenterFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView aboutIm, RelativeLayout aboutNewhn, View bottomLine,
      ImageView centerHeadImg, ImageView changeInfoIm, RelativeLayout changeInfoLayout,
      LinearLayout changeInfoUnderline, ImageView cloudIm, RelativeLayout duanshipinLayout,
      ImageView feedbackIm, RelativeLayout feedbackLayout, ImageView im24hor, ImageView im24horArrow,
      ImageView imAboutArrow, ImageView imChangeInfoArrow, ImageView imCloudArrow,
      ImageView imFeedbackArrow, ImageView imJifenArrow, ImageView imPrivacyArrow,
      ImageView imTuiguangdashi, ImageView imTuiguangdashiArrow, ImageView imUserAgreementArrow,
      ImageView jifenIm, RelativeLayout jifenLayout, LinearLayout linearLayout,
      ImageView loginArrow, TextView loginText, RelativeLayout myBaoliaoLayout,
      RelativeLayout myCommentLayout, LinearLayout myJifenLayout, TextView myJifenTv,
      RelativeLayout myPushlistLayout, LinearLayout myPushlistUnderline, ImageView privacyIm,
      RelativeLayout privacyLayout, RelativeLayout settingLayout, RelativeLayout shoucangLayout,
      ImageView signBtn, ImageView signedBtn, LinearLayout contentLayout,
      RelativeLayout tuiguangdashiLayout, LinearLayout tuiguangdashiUnderline, TextView tv24hor,
      TextView tvAbout, TextView tvChangeInfo, TextView tvCloud, TextView tvFeedback,
      TextView tvJifen, TextView tvPrivacy, TextView tvTuiguangdashi, TextView tvUserAgreement,
      ImageView userAgreementIm, RelativeLayout userAgreementLayout, ViewFlipper vfSignBtn) {
    // _localFieldCount is the number of observed local fields; the implementation passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    // These are plain assignments to final fields, so this constructor is the only place the
    // references are set.
    this.aboutIm = aboutIm;
    this.aboutNewhn = aboutNewhn;
    this.bottomLine = bottomLine;
    this.centerHeadImg = centerHeadImg;
    this.changeInfoIm = changeInfoIm;
    this.changeInfoLayout = changeInfoLayout;
    this.changeInfoUnderline = changeInfoUnderline;
    this.cloudIm = cloudIm;
    this.duanshipinLayout = duanshipinLayout;
    this.feedbackIm = feedbackIm;
    this.feedbackLayout = feedbackLayout;
    this.im24hor = im24hor;
    this.im24horArrow = im24horArrow;
    this.imAboutArrow = imAboutArrow;
    this.imChangeInfoArrow = imChangeInfoArrow;
    this.imCloudArrow = imCloudArrow;
    this.imFeedbackArrow = imFeedbackArrow;
    this.imJifenArrow = imJifenArrow;
    this.imPrivacyArrow = imPrivacyArrow;
    this.imTuiguangdashi = imTuiguangdashi;
    this.imTuiguangdashiArrow = imTuiguangdashiArrow;
    this.imUserAgreementArrow = imUserAgreementArrow;
    this.jifenIm = jifenIm;
    this.jifenLayout = jifenLayout;
    this.linearLayout = linearLayout;
    this.loginArrow = loginArrow;
    this.loginText = loginText;
    this.myBaoliaoLayout = myBaoliaoLayout;
    this.myCommentLayout = myCommentLayout;
    this.myJifenLayout = myJifenLayout;
    this.myJifenTv = myJifenTv;
    this.myPushlistLayout = myPushlistLayout;
    this.myPushlistUnderline = myPushlistUnderline;
    this.privacyIm = privacyIm;
    this.privacyLayout = privacyLayout;
    this.settingLayout = settingLayout;
    this.shoucangLayout = shoucangLayout;
    this.signBtn = signBtn;
    this.signedBtn = signedBtn;
    this.contentLayout = contentLayout;
    this.tuiguangdashiLayout = tuiguangdashiLayout;
    this.tuiguangdashiUnderline = tuiguangdashiUnderline;
    this.tv24hor = tv24hor;
    this.tvAbout = tvAbout;
    this.tvChangeInfo = tvChangeInfo;
    this.tvCloud = tvCloud;
    this.tvFeedback = tvFeedback;
    this.tvJifen = tvJifen;
    this.tvPrivacy = tvPrivacy;
    this.tvTuiguangdashi = tvTuiguangdashi;
    this.tvUserAgreement = tvUserAgreement;
    this.userAgreementIm = userAgreementIm;
    this.userAgreementLayout = userAgreementLayout;
    this.vfSignBtn = vfSignBtn;
  }

  /**
   * Binds a view already inflated from this layout, using the default component, by forwarding to
   * bind(View, Object).
   */
  public static XhncloudPersonalCenterFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Forwards with the default component. root supplies layout params, and attachToRoot decides
   * whether the inflated view is added to root, as with LayoutInflater.
   */
  @NonNull
  public static XhncloudPersonalCenterFragmentBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static XhncloudPersonalCenterFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind builds the binding registered for this layout id. The cast assumes the
    // view really came from xhncloud_personal_center_fragment.
    return (XhncloudPersonalCenterFragmentBinding)ViewDataBinding.bind(component, view, R.layout.xhncloud_personal_center_fragment);
  }

  @Deprecated
  @NonNull
  public static XhncloudPersonalCenterFragmentBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and creates the binding in one call.
    return (XhncloudPersonalCenterFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.xhncloud_personal_center_fragment, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view has no parent layout params until the caller adds it
   * somewhere.
   */
  @NonNull
  public static XhncloudPersonalCenterFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static XhncloudPersonalCenterFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root with attachToRoot false, the same as inflating without a parent.
    return (XhncloudPersonalCenterFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.xhncloud_personal_center_fragment, null, false, component);
  }
}
