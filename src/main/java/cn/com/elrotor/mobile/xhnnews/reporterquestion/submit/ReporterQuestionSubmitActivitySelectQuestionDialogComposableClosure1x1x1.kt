/*
 * Suspending action that hides the given bottom sheet with SheetState.hide. Being suspend, it must
 * run inside a coroutine.
 */
package cn.com.elrotor.mobile.xhnnews.reporterquestion.submit

import androidx.compose.material3.SheetState

import kotlinx.coroutines.CoroutineScope

internal class ReporterQuestionSubmitActivitySelectQuestionDialogComposableClosure1x1x1(
    private val state: SheetState
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        state.hide()
    }
}
