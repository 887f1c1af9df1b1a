/*
 * Shows a bottom popup announcing an update to the privacy policy and user agreement, with both
 * titles in the body made clickable links. onCreate builds the spannable body, picks link URLs by
 * channel, and wires the buttons. Agreeing saves preferenceKey as a string and dismisses;
 * cancelling ends the process. The popup library inflates the layout returned by getImplLayoutId.
 */
package cn.com.elrotor.mobile.common.views

import android.annotation.SuppressLint
import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.mobile.base.widget.VocButton
import cn.com.elrotor.mobile.base.widget.VocTextView
import cn.com.elrotor.mobile.common.R
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import com.lxj.xpopup.core.BottomPopupView
import kotlin.system.exitProcess

class BenPopupView(context: Context, var preferenceKey: Int) :
	BottomPopupView(context) {
	@SuppressLint("SetTextI18n", "CutPasteId")
	override fun onCreate() {
		val contentString = SpannableStringBuilder().append("为了保障您的合法权益，更好地向您提供服务。我们对《隐私政策》和《用户协议》进行了更新，请点击“同意”开始使用我们的产品和服务，我们将尽全力保护您的个人信息安全。")
		// Indices are taken from the same literal as contentString, so the spans land on the
		// bracketed titles; changing one string without the other misplaces them.
		val userStartIndex = "为了保障您的合法权益，更好地向您提供服务。我们对《隐私政策》和《用户协议》进行了更新，请点击“同意”开始使用我们的产品和服务，我们将尽全力保护您的个人信息安全。".indexOf("《用户协议》")
		val userEndIndex = userStartIndex + "《用户协议》".length
		val privacyStartIndex = "为了保障您的合法权益，更好地向您提供服务。我们对《隐私政策》和《用户协议》进行了更新，请点击“同意”开始使用我们的产品和服务，我们将尽全力保护您的个人信息安全。".indexOf("《隐私政策》")
		val privacyEndIndex = privacyStartIndex + "《隐私政策》".length
		val spannableString = SpannableString(contentString)
		// The URL base depends on the channel flag, and the app id string is appended to it in
		// both cases.
		val userAgreementUrl = if (ComposeBaseApplication.isChannelNine) {
			ComposeBaseApplication.instance!!.resources.getString(R.string.xhn_user_agreement_url) + ComposeBaseApplication.instance!!.resources.getString(R.string.appid)
		} else {
			ComposeBaseApplication.instance!!.resources.getString(R.string.xhncloud_user_agreement) + ComposeBaseApplication.instance!!.resources.getString(R.string.appid)
		}
		// EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge out of the link.
		spannableString.setSpan(
			MyClickableSpan("用户协议", userAgreementUrl),
			userStartIndex, userEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
		val privacyAgreementUrl = if (ComposeBaseApplication.isChannelNine) {
			ComposeBaseApplication.instance!!.resources.getString(R.string.xhn_privacy_policy) + ComposeBaseApplication.instance!!.resources.getString(R.string.appid)
		} else {
			ComposeBaseApplication.instance!!.resources.getString(R.string.xhncloud_privacy_policy) + ComposeBaseApplication.instance!!.resources.getString(R.string.appid)
		}
		spannableString.setSpan(
			MyClickableSpan("隐私政策", privacyAgreementUrl),
			privacyStartIndex, privacyEndIndex , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

		findViewById<VocTextView>(R.id.tv_title)!!.text = "${ComposeBaseApplication.instance!!.getString(R.string.application_name)}隐私政策更新"
		findViewById<VocTextView>(R.id.tv_content)!!.text = spannableString
		// LinkMovementMethod is needed for taps on the clickable spans to be delivered.
		findViewById<VocTextView>(R.id.tv_content)!!.movementMethod = LinkMovementMethod.getInstance()
		// Declining stops the whole process at once instead of only closing the popup.
		findViewById<VocButton>(R.id.btn_cancel).setOnClickListener { exitProcess(0) }
		findViewById<VocButton>(R.id.btn_ok)
			.setOnClickListener{
				// The preference is saved before dismiss, so the record exists even if dismissal
				// triggers further work.
				SharedPreferencesTools.saveBenPopupPreference(preferenceKey.toString())
				dismiss()
			}
	}

	override fun getImplLayoutId(): Int {
		return R.layout.ben_popup_view_layout
	}
}
