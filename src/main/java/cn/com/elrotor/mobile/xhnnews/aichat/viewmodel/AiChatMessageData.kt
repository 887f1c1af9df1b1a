/*
 * Holds the fields of one AI chat message; every field defaults to an empty string, and the
 * nullable ones may also be set to null.
 */
package cn.com.elrotor.mobile.xhnnews.aichat.viewmodel

import cn.com.elrotor.mobile.common.utils.NotProguard

@NotProguard
data class AiChatMessageData(
    var type: String = "", // 类型
    var answer: String = "", // 回答

    var desc: String? = "", // 说明

    var note: String? = "",

    var sessionId: String? = "",
    var messageId: String? = "",
    var answerTitle: String? = "", // 回答标题
    var skipMoreUrl: String? = "", // 点击更多跳转的 h5 链接
)
