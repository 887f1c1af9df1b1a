/*
 * Applies the status state's current value to the model each time it runs: ON_PAUSED pauses the
 * model's models, ON_RESUMED resumes them, and ON_CREATE does nothing.
 */
package cn.com.elrotor.composebase.newslist.basenewslist

import androidx.compose.runtime.State

import cn.com.elrotor.composebase.mvvm.composablemodel.ComposableStatus

import kotlinx.coroutines.CoroutineScope

internal class NewsListComposableNewsListComposableClosure2x3x8x1(
    private val params: NewsListParams?,
    private val status: State<ComposableStatus>,
    private val model: BaseNewsListViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (status.value) {
            ComposableStatus.ON_PAUSED -> {
                model.pauseModels()
            }
            ComposableStatus.ON_RESUMED -> {
                model.resumeModels()
            }
            ComposableStatus.ON_CREATE -> {
            }
        }
    }
}
