/*
 * A suspend action that opens the question-type bottom sheet when it is launched in a coroutine.
 */
package cn.com.elrotor.mobile.xhnnews.reporterquestion.submit

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope

/**
 * 显示选择记者问题的类型的弹窗
 */
@OptIn(ExperimentalMaterial3Api::class)
internal class ReporterQuestionSubmitActivitySelectQuestionTypeComposableClosure1x1x1(
    private val sheetState: SheetState,
) : suspend (CoroutineScope) -> Unit {
    /**
     * This must run inside a coroutine, because show suspends until it finishes.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        sheetState.show()
    }
}
