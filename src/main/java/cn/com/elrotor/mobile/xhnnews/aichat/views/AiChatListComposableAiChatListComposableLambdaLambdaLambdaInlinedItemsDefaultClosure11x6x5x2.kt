/*
 * Turns a per-message transform into an index-based one; an index outside the list throws
 * IndexOutOfBoundsException.
 */
package cn.com.elrotor.mobile.xhnnews.aichat.views

import cn.com.elrotor.mobile.xhnnews.aichat.viewmodel.AiChatMessageViewModel

class AiChatListComposableAiChatListComposableLambdaLambdaLambdaInlinedItemsDefaultClosure11x6x5x2(
    private val transform: (item: AiChatMessageViewModel) -> Any,
    private val list: List<AiChatMessageViewModel>,
) : (Int) -> Any {
    override fun invoke(p1: Int): Any = transform(list[p1])
}
