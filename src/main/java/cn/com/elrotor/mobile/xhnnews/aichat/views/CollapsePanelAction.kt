package cn.com.elrotor.mobile.xhnnews.aichat.views

import cn.com.elrotor.mobile.xhnnews.aichat.model.AiChatComposeModel

/**
 * Held in remember by the item renderer, so one instance serves each model.
 */
class CollapsePanelAction(
    private val model: AiChatComposeModel,
) : () -> Unit {

    /**
     * Only ever sets expanded to false; it never toggles.
     */
    fun collapsePanel() {
        model.setExpanded(false)
    }

    override fun invoke() {
        collapsePanel()
    }

}
