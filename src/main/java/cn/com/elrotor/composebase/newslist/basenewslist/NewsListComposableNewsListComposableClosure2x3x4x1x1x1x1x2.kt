/*
 * Renders one grid cell for a fixed model by handing the model to content together with a renderer
 * that finds a NewsListComposableServiceManager service by class name and calls its
 * ComposableItem.
 */
package cn.com.elrotor.composebase.newslist.basenewslist

import cn.com.elrotor.composebase.newslist.composablemanager.NewsListComposableServiceManager
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import cn.com.elrotor.composebase.mvvm.composablemodel.BaseComposableModel

internal class NewsListComposableNewsListComposableClosure2x3x4x1x1x1x1x2(
    private val content: @Composable (
        BaseComposableModel,
        @Composable (BaseComposableModel) -> Unit,
    ) -> Unit,
    private val model: BaseComposableModel
) : @Composable (LazyGridItemScope) -> Unit {
    @Composable
    override operator fun invoke(item: LazyGridItemScope) {
        // The lookup key is the runtime class of whatever model content passes in, so a subclass
        // resolves under its own fully qualified name, and an unregistered one draws nothing.
        content.invoke(model) { NewsListComposableServiceManager.getService(it::class.java.name)?.ComposableItem(it) }
    }
}
