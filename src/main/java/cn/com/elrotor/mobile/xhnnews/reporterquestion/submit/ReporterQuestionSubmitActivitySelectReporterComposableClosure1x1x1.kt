/*
 * Renders the reporter entry at a given index by looking it up in the activity's view model and
 * passing it to ReporterItemComposable.
 */
package cn.com.elrotor.mobile.xhnnews.reporterquestion.submit

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/**
 * 记者列表中的一项
 */
internal class ReporterQuestionSubmitActivitySelectReporterComposableClosure1x1x1(
    private val activity: ReporterQuestionSubmitActivity,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The item is read from reporterList on each call, so the index must be in range for that
        // list at that time.
        val item = activity.viewModel.reporterList[index]
        activity.ReporterItemComposable(item)
    }
}
