/*
 * Supplies the content of one lazy-list item, a RecommendQaComposable fed from the model's shown
 * and recommended QA lists. Both callbacks are wrapped in remember keyed on model, so the same
 * lambda instances survive recomposition and are rebuilt only when a different model arrives. The
 * companion functions take the model as an argument, so the remembered lambdas capture nothing but
 * model.
 */
package cn.com.elrotor.mobile.xhnnews.aichat.views

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import cn.com.elrotor.mobile.xhnnews.aichat.bean.AiChatAgentBean
import cn.com.elrotor.mobile.xhnnews.aichat.model.AiChatComposeModel

class AiChatListComposableAiChatListComposableClosure1x1x1x2(
    private val model: AiChatComposeModel,
) : @Composable (LazyItemScope) -> Unit {

    @Composable
    fun renderRecommendQa(item: LazyItemScope) {
        // The arguments are positional and their order matters: shown list, recommended list,
        // refresh callback, then click callback. The LazyItemScope parameter is not used.
        RecommendQaComposable(
            model.shownQaList,
            model.recommendQaList,
            remember(model) {
                {
                    resetModelAction(model)
                }
            },
            remember(model) {
                { qaItem: AiChatAgentBean.QaItem ->
                    handleQaClick(model, qaItem)
                }
            },
        )
    }

    @Composable
    override fun invoke(p1: LazyItemScope) {
        renderRecommendQa(p1)
    }

    companion object {
        fun resetModelAction(model: AiChatComposeModel) {
            model.refreshRecommendQa()
        }

        fun handleQaClick(
            model: AiChatComposeModel,
            qaItem: AiChatAgentBean.QaItem,
        ) {
            handleQaItemClick(qaItem, model)
        }
    }

}
