/*
 * Marks where one answer is in its lifecycle, ending in COMPLETED or FAILED.
 */
package cn.com.elrotor.mobile.xhnnews.aichat.viewmodel

/**
 * 回答的状态：INIT 等待回答，THINKING 思考中（收到 <think> 未收到结束标签），ANSWERING 输出回答中，
 * COMPLETED 回答结束，FAILED 请求失败。
 */
enum class AnswerStatus {
    INIT,
    THINKING,
    ANSWERING,
    COMPLETED,
    FAILED
}
