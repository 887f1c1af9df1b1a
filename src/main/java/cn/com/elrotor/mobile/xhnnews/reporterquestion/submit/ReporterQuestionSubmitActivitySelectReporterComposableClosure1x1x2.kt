/*
 * Renders the select-reporter button of a lazy list by delegating to the activity's
 * SelectReporterItemComposable.
 */
package cn.com.elrotor.mobile.xhnnews.reporterquestion.submit

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/**
 * 选择记者的按钮样式
 */
internal class ReporterQuestionSubmitActivitySelectReporterComposableClosure1x1x2(
    private val activity: ReporterQuestionSubmitActivity,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        activity.SelectReporterItemComposable()
    }
}
