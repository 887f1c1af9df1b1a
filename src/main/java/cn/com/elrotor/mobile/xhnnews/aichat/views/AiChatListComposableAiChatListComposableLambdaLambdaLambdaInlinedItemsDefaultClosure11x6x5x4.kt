/*
 * Renders the message at a given index through MessageComposable. Each row gets a
 * CollapsePanelAction remembered on the model, so one action instance stays in place across
 * recompositions until the model changes.
 */
package cn.com.elrotor.mobile.xhnnews.aichat.views

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import cn.com.elrotor.mobile.xhnnews.aichat.model.AiChatComposeModel
import cn.com.elrotor.mobile.xhnnews.aichat.viewmodel.AiChatMessageViewModel

class AiChatListComposableAiChatListComposableLambdaLambdaLambdaInlinedItemsDefaultClosure11x6x5x4(
    private val items: List<AiChatMessageViewModel>,
    private val model: AiChatComposeModel,
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(
        p1: LazyItemScope,
        p2: Int,
    ) {
        renderItem(p1, p2)
    }

    @Composable
    fun renderItem(
        scope: LazyItemScope,
        index: Int,
    ) {
        // The index must lie in 0 until items.size, or this throws.
        val message = items[index]

        MessageComposable(
            message,
            remember(model) {
                CollapsePanelAction(model)
            },
        )
    }
}
