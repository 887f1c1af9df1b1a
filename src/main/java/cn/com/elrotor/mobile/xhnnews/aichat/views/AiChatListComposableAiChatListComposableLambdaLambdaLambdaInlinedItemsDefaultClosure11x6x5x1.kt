/*
 * Maps every argument to null, shared as one singleton.
 */
package cn.com.elrotor.mobile.xhnnews.aichat.views

object AiChatListComposableAiChatListComposableLambdaLambdaLambdaInlinedItemsDefaultClosure11x6x5x1 : (Any?) -> Nothing? {
    override fun invoke(p1: Any?): Nothing? = null
}
