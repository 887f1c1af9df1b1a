/*
 * DisposableEffect cleanup that cancels the manager's pending summary request when the effect
 * leaves composition.
 */
package cn.com.elrotor.mobile.xhnnews.detail.compose.sections

import androidx.compose.runtime.DisposableEffectResult
import cn.com.elrotor.mobile.xhnnews.detail.compose.state.AiSummaryManager

class NewsInfoSectionExpandableAiSummarySectionLambdaLambdaInlinedOnDisposeClosure22x21x1(
    private val manager: AiSummaryManager
) : DisposableEffectResult {
    override fun dispose() {
        manager.cancelRequest()
    }
}
