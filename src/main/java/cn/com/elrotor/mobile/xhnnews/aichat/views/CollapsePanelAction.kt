/*
 * Wraps model.stopGenerating as a no-argument callback that can be passed wherever a () -> Unit is
 * expected.
 */
package cn.com.elrotor.mobile.xhnnews.aichat.views

import cn.com.elrotor.mobile.xhnnews.aichat.model.AiChatComposeModel

class CollapsePanelAction(
    private val model: AiChatComposeModel,
) : () -> Unit {

    /**
     * Stops the answer being generated.
     */
    fun collapsePanel() {
        model.stopGenerating()
    }

    /**
     * Calling the instance as a function runs collapsePanel.
     */
    override fun invoke() {
        collapsePanel()
    }

}
