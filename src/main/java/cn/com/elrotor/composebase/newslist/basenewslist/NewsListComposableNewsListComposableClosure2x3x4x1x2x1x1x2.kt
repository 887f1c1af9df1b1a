/*
 * Wraps a fixed model as a lazy list row, passing it to content along with a fallback renderer
 * backed by NewsListComposableServiceManager.
 */
package cn.com.elrotor.composebase.newslist.basenewslist

import cn.com.elrotor.composebase.newslist.composablemanager.NewsListComposableServiceManager
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import cn.com.elrotor.composebase.mvvm.composablemodel.BaseComposableModel

internal class NewsListComposableNewsListComposableClosure2x3x4x1x2x1x1x2(
    private val content: @Composable (
        BaseComposableModel,
        @Composable (BaseComposableModel) -> Unit,
    ) -> Unit,
    private val model: BaseComposableModel
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override operator fun invoke(item: LazyItemScope) {
        // The renderer keys the service on it::class.java.name of the model it is given, so
        // wrapping or replacing the model inside content changes which service draws it; no match
        // means no output.
        content.invoke(model) { NewsListComposableServiceManager.getService(it::class.java.name)?.ComposableItem(it) }
    }
}
