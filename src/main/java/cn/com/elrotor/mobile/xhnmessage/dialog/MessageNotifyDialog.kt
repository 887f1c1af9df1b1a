/*
 * Builds and shows a bottom notification popup for a new comment or reply message, either from a
 * JSON payload or from explicit values. Each MessageNotifyDialog wraps one MessageNotifyView in an
 * XPopup that is configured in init. The companion methods create an instance and call showPopup
 * at once. Instances are not kept, so every call makes and shows a fresh popup.
 */
package cn.com.elrotor.mobile.xhnmessage.dialog

import android.content.Context
import android.text.TextUtils

import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView

import org.json.JSONObject

/**
 * Tapping outside the popup or pressing back does not close it, and there is no dimmed shadow
 * behind it. The only dismiss paths in this code are the view's close icon and its content tap.
 * Destroy-on-dismiss frees the popup once it closes.
 */
class MessageNotifyDialog(context: Context, head: String, name: String, url: String, messageTagId: String?, isGovComment: Boolean) {
    private var notifyView: MessageNotifyView
    private var popupView: BasePopupView

    init {
        notifyView = MessageNotifyView(context, head, name, url, messageTagId, isGovComment)
        popupView = XPopup.Builder(context)
                .isDestroyOnDismiss(true)
                .hasShadowBg(false)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .asCustom(notifyView)
    }

    private fun showPopup() {
        popupView.show()
    }


    companion object {
        fun showFromJson(context: Context, params: String) {
            try {
                val jsonObject = JSONObject(params)
                // A missing jump_url, app_param, avatar, username or message_type_id makes
                // getString or getJSONObject throw. The catch below swallows that, so no popup
                // appears. Only tag_type_id is optional, because of the has check.
                val url: String = jsonObject.getString("jump_url") ?: ""
                val head: String = jsonObject.getJSONObject("app_param").getString("avatar") ?: ""
                val name: String = jsonObject.getJSONObject("app_param").getString("username") ?: ""
                // isGovComment is true only when message_type_id reads as exactly "3". Any other
                // value gives the plain comment label.
                val isGovComment = "3" == jsonObject.getString("message_type_id")
                var tagId = ""
                if (jsonObject.has("tag_type_id")) {
                    tagId = jsonObject.getString("tag_type_id") ?: ""
                }
                // If url, avatar or username is empty, no popup is shown and nothing is reported.
                if (!TextUtils.isEmpty(url)
                        && !TextUtils.isEmpty(head)
                        && !TextUtils.isEmpty(name)) {
                    MessageNotifyDialog(context, head, name, url, tagId, isGovComment).showPopup()
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        fun show(context: Context, head: String, name: String, url: String, messageTagId: String, isGovComment: Boolean) {
            MessageNotifyDialog(context, head, name, url, messageTagId, isGovComment).showPopup()
        }
    }
}
