/*
 * Holds one chat history row's fields, each non-null and defaulting to empty or zero.
 */
package cn.com.elrotor.mobile.xhnnews.aichat.history

import cn.com.elrotor.mobile.base.customview.BaseViewModel

class AiChatHistoryViewModel : BaseViewModel(){

    var timestamp: Long = 0

    var content: String = ""

    var answer: String = ""

    var dateText: String = ""
}
