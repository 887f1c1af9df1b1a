/*
 * Declares the push-message contract: refreshing state, binding badge TextViews, handling and
 * posting notifications, marking messages read, setting a user alias, and clearing or removing
 * notifications. The companion holds the codes for message types "1" to "5" and subtypes "1" to
 * "4", kept as strings rather than numbers.
 */
package cn.com.elrotor.mobile.common.services

import android.content.Context
import android.widget.TextView
import kotlin.jvm.JvmStatic

interface IMessageService {

    fun refresh()

    fun bindBadgeViews(
        context: Context?,
        ivMine: TextView?,
        ivOpinion: TextView?
    )

    fun handleMessage(
        messageType: String?,
        title: String?,
        content: String?,
        parameter: String?,
        isForeground: Boolean
    ): Boolean

    fun pushNotification(title: String, content: String, parameter: String)

    fun dismiss()

    fun markRead(id: String)

    fun setAlias(userId: String)

    fun clearAll()
    fun removeNotification(notifyId: String)
    companion object {
        // 消息类型
        const val typeOne: String = "1"
        const val typeTwo: String = "2"
        const val typeThree: String = "3"
        const val typeFour: String = "4"
        const val typeFive: String = "5"

        // 消息子类型
        const val subtypeOne: String = "1"
        const val subtypeTwo: String = "2"
        const val subtypeThree: String = "3"
        const val subtypeFour: String = "4"

        // dontPromptKey is a var, so any caller can change this key name at runtime.
        var dontPromptKey = "dont_prompt_notification_pref_key"

        @JvmStatic
        fun initialize() {
        }
    }
}
