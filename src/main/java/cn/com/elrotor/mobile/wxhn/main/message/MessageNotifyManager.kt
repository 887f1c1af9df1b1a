/*
 * Fetches pop-up messages for a logged-in user and opens a MessageNotifyDialog for each usable
 * entry. Each call creates its own MessageNotifyModel, passes it a callback, and destroys the
 * model in onFinish. Failures are ignored, and an empty or null list shows nothing.
 */
package cn.com.elrotor.mobile.wxhn.main.message

import android.content.Context
import android.text.TextUtils

import cn.com.elrotor.mobile.base.model.BaseCallbackInterface
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.wxhn.main.bean.MessageDialogInfo
import cn.com.elrotor.mobile.xhnmessage.dialog.MessageNotifyDialog

class MessageNotifyManager {
    companion object {
        fun getMessageDialogInfo(context: Context) {
            // When the user is not logged in, no request is made at all.
            if (SharedPreferencesTools.isLogin()) {
                val model = MessageNotifyModel()
                model.requestMessageDialogInfo(object :
                    BaseCallbackInterface<MessageDialogInfo> {
                    override fun onSuccess(value: MessageDialogInfo) {
                        value.data?.let {
                            if (!it.isEmpty()) {
                                for (item in it) {
                                    val jump_url = item.jump_url
                                    val app_param = item.app_param
                                    var avatar: String? = null
                                    var username: String? = null
                                    app_param?.let {
                                        avatar = it.avatar
                                        username = it.username
                                    }
                                    // A null tag is passed on as an empty string.
                                    val tag_type_id = item.tag_type_id ?: ""
                                    // True only when message_type_id is exactly "3". A null value
                                    // gives false.
                                    val isTypeThree = "3".equals(item.message_type_id)
                                    // Entries missing any of jump_url, avatar or username are
                                    // skipped without notice. Every entry that passes opens its
                                    // own dialog, so several can appear.
                                    if (!TextUtils.isEmpty(jump_url) && !TextUtils.isEmpty(avatar) && !TextUtils.isEmpty(
                                            username
                                        )
                                    ) {
                                        // The non-null assertions hold because TextUtils.isEmpty
                                        // returned false for avatar and username.
                                        MessageNotifyDialog.show(
                                            context,
                                            avatar!!,
                                            username!!,
                                            jump_url,
                                            tag_type_id,
                                            isTypeThree
                                        )
                                    }
                                }
                            }
                        }
                    }

                    override fun onFailure(cacheAndError: MessageDialogInfo) {
                    }

                    override fun onFinish() {
                        // Releases this call's model once the request reports that it has
                        // finished.
                        model.destroy()
                    }

                })
            }
        }
    }
}
