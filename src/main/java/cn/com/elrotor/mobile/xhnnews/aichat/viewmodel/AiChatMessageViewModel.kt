/*
 * Holds the state of one chat message in Compose state holders, so a composable that reads a field
 * is recomposed when that field changes. Each instance takes its id from a counter shared by every
 * instance. The status value backs the isComplete, isInit and isThinking checks.
 */
package cn.com.elrotor.mobile.xhnnews.aichat.viewmodel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList

import cn.com.elrotor.mobile.common.utils.NotProguard

import java.util.concurrent.atomic.AtomicLong

@NotProguard
class AiChatMessageViewModel {
    companion object {
        /**
         * The counter is atomic, so messages built on different threads never get the same id. The
         * first message gets 0 and the next gets 1.
         */
        private val idCounter = AtomicLong(0L)

        private fun nextId(): Long = idCounter.getAndIncrement()
    }

    var isMine = false
    val id = AiChatMessageViewModel.nextId()

    var thinkingContentVisible: MutableState<Boolean> = mutableStateOf(true)

    var sessionId: String? = ""
    var messageId: String? = ""
    /**
     * The type is kept as a raw string, and getMessageType converts it again on each call.
     */
    var type: MutableState<String> = mutableStateOf("0")
    var status: MutableState<AnswerStatus> = mutableStateOf(AnswerStatus.INIT)

    // 思考时长
    var thinkingDuration: MutableState<Long?> = mutableStateOf(null)

    var thinkingContent: MutableState<String> = mutableStateOf("")
    var moreAskList = SnapshotStateList<String>()

    var answer: MutableState<String> = mutableStateOf("")
    var desc: MutableState<String> = mutableStateOf("")
    var answerTitle: MutableState<String> = mutableStateOf("")
    var skipMoreUrl: MutableState<String> = mutableStateOf("")

    var note: MutableState<String> = mutableStateOf("")


    fun getMessageType(): AiChatMessageType = AiChatMessageType.fromValue(type.value)

    val isComplete: Boolean
        get() = status.value == AnswerStatus.COMPLETED
    val isInit: Boolean
        get() = status.value == AnswerStatus.INIT
    val isThinking: Boolean
        get() = status.value == AnswerStatus.THINKING

}
