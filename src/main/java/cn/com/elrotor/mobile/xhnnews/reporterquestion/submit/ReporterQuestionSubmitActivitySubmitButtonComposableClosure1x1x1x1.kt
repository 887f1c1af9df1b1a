/*
 * A suspend action that submits the question through the activity's submitQuestionCoroutine.
 */
package cn.com.elrotor.mobile.xhnnews.reporterquestion.submit

import kotlinx.coroutines.CoroutineScope

/**
 * 提交问题
 */
internal class ReporterQuestionSubmitActivitySubmitButtonComposableClosure1x1x1x1(
    private val activity: ReporterQuestionSubmitActivity,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // It must be launched from a coroutine, and invoke finishes when the submit call returns.
        activity.submitQuestionCoroutine()
    }
}
