/*
 * Supplies a lazy-list item that renders model.cardQaList through CardQaComposable. A tap on a
 * card goes through a click lambda remembered per model to handleQaItemClick, with the item first
 * and the model second.
 */
package cn.com.elrotor.mobile.xhnnews.aichat.views

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import cn.com.elrotor.mobile.xhnnews.aichat.bean.AiChatAgentBean
import cn.com.elrotor.mobile.xhnnews.aichat.model.AiChatComposeModel

class AiChatListComposableAiChatListComposableClosure1x1x1x3(
    private val model: AiChatComposeModel,
) : @Composable (LazyItemScope) -> Unit {

    @Composable
    fun renderCardQa(item: LazyItemScope) {
        // The LazyItemScope argument is ignored, and the card list is read from the model on each
        // recomposition.
        CardQaComposable(
            dataList = model.cardQaList,
            onQaClick = remember(model) {
                { qaItem: AiChatAgentBean.QaItem ->
                    handleCardQaClick(model, qaItem)
                }
            },
        )
    }

    @Composable
    override fun invoke(p1: LazyItemScope) {
        renderCardQa(p1)
    }

    companion object {
        fun handleCardQaClick(
            model: AiChatComposeModel,
            qaItem: AiChatAgentBean.QaItem,
        ) {
            handleQaItemClick(qaItem, model)
        }
    }

}
