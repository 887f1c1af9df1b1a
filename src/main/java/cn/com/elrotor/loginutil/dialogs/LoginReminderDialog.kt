/*
 * Shows a centered modal popup that asks the user to read and accept the user agreement and
 * privacy policy. showDialog builds the popup over the current foreground activity, with options
 * set on an XPopup builder. onCreate then wires the close, agree and disagree buttons and turns
 * the two policy phrases in the description into tappable links. Only the agree button runs the
 * caller's callback, and it does so after dismissing, while the close and disagree buttons only
 * dismiss. Each link tap reports an event through SPIInstance.umeng, with a key built from string
 * resources and the app id.
 */
package cn.com.elrotor.loginutil.dialogs

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.foreground.ForegroundManager
import cn.com.elrotor.loginutil.R
import cn.com.elrotor.mobile.common.services.SPIInstance
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.interfaces.OnConfirmListener

class LoginReminderDialog(
    context: Context,
    confirmListener: OnConfirmListener
) : CenterPopupView(context) {

    /**
     * This field is nullable and public, so it can be replaced or cleared after construction, and
     * the ok button reads it at click time.
     */
    var confirmListener: OnConfirmListener? = confirmListener

    override fun onCreate() {
        popupContentView.findViewById<View>(R.id.iv_close).setOnClickListener {
            dismiss()
        }
        setupAgreementText()
        popupContentView.findViewById<View>(R.id.ok_btn).setOnClickListener {
            dismiss()
            confirmListener?.onConfirm()
        }
        popupContentView.findViewById<View>(R.id.btn_disagree).setOnClickListener {
            dismiss()
        }
    }

    override fun getImplLayoutId(): Int = R.layout.login_reminder_dialog_layout

    fun setupAgreementText() {
        val tv_agreement = popupContentView.findViewById<TextView>(R.id.tv_description)
        val text =
            "为保障您的合法权益，请您先阅读并同意用户协议、隐私政策。"
        val agreementText = SpannableString(text)
        val text1 = "用户协议"
        // The span bounds come from indexOf, so the phrase must appear in text exactly as written
        // here, or the start index would be -1.
        val index2 = text.indexOf("用户协议");
        agreementText.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                val umengService = SPIInstance.umeng
                val instance = ComposeBaseApplication.instance!!
                // The event key is the agreement string resource followed directly by the app id,
                // and the app id is read from this popup's resources rather than the
                // application's.
                umengService
                    .sendEvent(instance, instance.resources.getString(R.string.xhncloud_user_agreement) + resources.getString(R.string.appid), "用户协议")
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = Color.parseColor("#00A0E9")
                ds.isUnderlineText = false
            }
        }, index2, index2 + text1.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        val agreementText1 = "隐私政策"
        val index1 = text.indexOf(agreementText1)
        agreementText.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                var key: String
                // Both branches format their chosen resource with the app id, and only the
                // template differs by channel.
                if (ComposeBaseApplication.isChannelNine) {
                    key = ComposeBaseApplication.instance!!.resources.getString(R.string.xhncloud_privacy_policy)
                    key = String.format(key,resources.getString(R.string.appid))
                }else{
                    key = ComposeBaseApplication.instance!!.resources.getString(R.string.xhn_privacy_policy)
                    key = String.format(key,resources.getString(R.string.appid))
                }
                SPIInstance.umeng.sendEvent(ComposeBaseApplication.instance,key,"隐私政策")
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = Color.parseColor("#00A0E9")
                ds.isUnderlineText = false
            }
        }, index1, index1 + agreementText1.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        tv_agreement.text = agreementText
        // LinkMovementMethod lets the ClickableSpans receive taps, and the transparent highlight
        // hides the background that would show when a link is pressed.
        tv_agreement.movementMethod = LinkMovementMethod.getInstance()
        tv_agreement.highlightColor = Color.TRANSPARENT
    }

    companion object {
        @JvmStatic
        fun showDialog(onConfirm: Runnable) {
            // When there is no foreground activity, the call returns without showing anything or
            // running onConfirm.
            val actentity = ForegroundManager.getCurrentActivity() ?: return
            val builder = XPopup.Builder(actentity)
            // popup options are written straight into the builder's PopupInfo
            val popupInfo = builder.popupInfo
            popupInfo.isDestroyOnDismiss = true
            popupInfo.isViewMode = true
            popupInfo.isDismissOnTouchOutside = false
            popupInfo.hasShadowBg = true
            val popup: BasePopupView = LoginReminderDialog(
                context = actentity,
                confirmListener = OnConfirmListener { onConfirm.run() }
            )
            // The builder's options reach the popup only through this assignment, so it must come
            // before show().
            popup.popupInfo = builder.popupInfo
            popup.show()
        }
    }
}
