/*
 * Cancels the given job when the disposable effect leaves composition, which stops the coroutine
 * that job runs.
 */
package cn.com.elrotor.mobile.xhnnews.main.widget

import androidx.compose.runtime.DisposableEffectResult
import kotlinx.coroutines.Job

/**
 * 离开组合时取消自动轮播任务
 */
class HuodongContentHotspotHuodongContentLambdaLambdaInlinedOnDisposeClosure24x23x1(
    private val job: Job
) : DisposableEffectResult {
    override fun dispose() {
        job.cancel()
    }
}
