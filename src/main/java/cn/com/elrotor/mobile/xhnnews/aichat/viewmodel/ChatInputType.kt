/*
 * toggle flips between the two input modes, so repeated calls alternate.
 */
package cn.com.elrotor.mobile.xhnnews.aichat.viewmodel

/** 输入方式：文字输入或按住说话 */
enum class ChatInputType {
    TEXT,
    SPEAK;

    fun toggle() = if (this == TEXT) SPEAK else TEXT
}
