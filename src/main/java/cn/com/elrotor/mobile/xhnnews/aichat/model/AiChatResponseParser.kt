/*
 * Splits a streamed AI reply, chunk by chunk, into a thinking part wrapped in <think>…</think> and
 * the visible answer. Each parse call appends the chunk to a shared buffer that is never cleared
 * and re-scans the whole accumulated text, so one parser instance must serve exactly one reply,
 * with chunks fed in order. Timing state records when the open tag is first seen and fixes the
 * duration once the close tag appears.
 */
package cn.com.elrotor.mobile.xhnnews.aichat.model

import cn.com.elrotor.mobile.xhnnews.aichat.viewmodel.AnswerStatus

class AiChatResponseParser {

    companion object {
        const val THINK_OPEN = "<think>"
        const val THINK_CLOSE = "</think>"
    }

    private val buffer = StringBuilder()
    private var thinkStartTime: Long? = null
    private var thinkDuration: Long? = null
    private var thinkStarted = false

    /**
     * 结果封装一下
     */
    data class ParsedResult(
        val thinkingText: String,
        val answerText: String,
        val currentStatus: AnswerStatus,
        val duration: Long?
    )

    /**
     * 将新接收到的数据块追加到缓冲区，并进行思考和回答状态的解析。
     * @param chunk 接收到的新数据块
     * @return 当前解析结果，包含思考文本和回答文本
     */
    fun parse(chunk: String): ParsedResult {
        // 将新接收到的数据块添加到缓冲区
        buffer.append(chunk)
        /**
         * Example: after the chunks "Hi<think>ab" and "c</think>ok", full is
         * "Hi<think>abc</think>ok", which gives thinking "abc", answer "Hiok" and status
         * ANSWERING.
         */
        val full = buffer.toString()

        // 查找开始和结束标签的索引位置
        val startIdx = full.indexOf(THINK_OPEN)
        /**
         * Only the first THINK_OPEN and the first THINK_CLOSE after it count; other tags stay in the text.
         */
        val endIdx = full.indexOf(THINK_CLOSE, maxOf(startIdx, 0))

        // 当思考标签首次出现时，开始计时
        if (startIdx != -1 && !thinkStarted) {
            // 思考开始
            thinkStartTime = System.currentTimeMillis()
            thinkStarted = true
        }

        // 思考结束时，设置思考用时
        if (endIdx != -1 && thinkStartTime != null && thinkDuration == null) {
            // 思考结束
            thinkDuration = System.currentTimeMillis() - thinkStartTime!!
        }

        //如果没有思考逻辑，直接展现 回答状态
        if (startIdx == -1) {
            // With no open tag so far, the whole buffer is the answer and duration is null,
            // because timing only starts once the tag appears and the buffer only grows.
            return ParsedResult("", full, AnswerStatus.ANSWERING, thinkDuration)
        }

        val before = full.substring(0, startIdx)
        /**
         * Text before the open tag stays part of the answer in both branches.
         */
        if (endIdx != -1) {
            // 获取思考内容和剩余的回答内容
            val thinking = full.substring(startIdx + THINK_OPEN.length, endIdx)
            val after = full.substring(endIdx + THINK_CLOSE.length)
            val combinedAnswer = before + after

            return ParsedResult(
                thinkingText = thinking,
                answerText = combinedAnswer,
                currentStatus = AnswerStatus.ANSWERING,
                duration = thinkDuration
            )
        } else {
            // 有开始标签但没有结束标签，说明还在思考中
            val thinking = full.substring(startIdx + THINK_OPEN.length)

            return ParsedResult(
                thinkingText = thinking,
                answerText = before,
                currentStatus = AnswerStatus.THINKING,
                duration = thinkDuration
            )
        }
    }

}
