/*
 * Click handler for one reporter question type. It launches a coroutine in scope that hides the
 * sheet, then stores data in activity.viewModel.selectedReporterType. Since launch returns at
 * once, the selection is set before the sheet has finished hiding.
 */
package cn.com.elrotor.mobile.xhnnews.reporterquestion.submit

import androidx.compose.material3.SheetState

import cn.com.elrotor.mobile.xhnnews.reporterquestion.bean.NewsReporterBean

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ReporterQuestionSubmitActivitySelectQuestionDialogComposableClosure2x1x1x1x1x1(
    private val scope: CoroutineScope,
    private val activity: ReporterQuestionSubmitActivity,
    private val data: NewsReporterBean.NewsReporterTypeData,
    private val state: SheetState
) : () -> Unit {
    private fun onSelectType() {
        scope.launch {
            state.hide()
        }
        // This line does not wait for the hide coroutine, so observers of selectedReporterType see
        // the new type while the sheet may still be visible.
        activity.viewModel.selectedReporterType.value = data
    }

    override fun invoke() {
        onSelectType()
    }
}
