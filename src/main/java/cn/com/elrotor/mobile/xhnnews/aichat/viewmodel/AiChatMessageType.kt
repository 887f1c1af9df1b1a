/*
 * fromValue treats null and the empty string like "0", as Markdown text. So UNKNOWN, whose own
 * value is empty, is returned only for unlisted strings such as "9".
 */
package cn.com.elrotor.mobile.xhnnews.aichat.viewmodel

/**
 * 消息类型（AiChatMessageViewModel.type）："1" 文本（Markdown），"2" 资讯，"3" 事件；
 * "0" 是尚未收到类型的回答占位，也按文本显示。
 */
enum class AiChatMessageType(val value: String) {
    MarkdownText("1"),
    AI_ZI_XUN("2"),
    AI_EVENT("3"),
    UNKNOWN("");

    companion object {
        fun fromValue(value: String?): AiChatMessageType = when (value) {
            null, "", "0" -> MarkdownText
            else -> entries.firstOrNull { it.value == value } ?: UNKNOWN
        }
    }
}
