/*
 * Renders the list row at a given index: it reads that model from items and passes it to content
 * together with a renderer that resolves a service by the model's runtime class name and calls its
 * ComposableItem.
 */
package cn.com.elrotor.composebase.newslist.basenewslist

import cn.com.elrotor.composebase.newslist.composablemanager.NewsListComposableServiceManager
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import cn.com.elrotor.composebase.mvvm.composablemodel.BaseComposableModel

class NewsListComposableNewsListComposableInvokeLambdaLambdaInlinedItemsDefaultClosure2x3x4x1x11x10x3(
    private val items: MutableList<BaseComposableModel>,
    private val content: @Composable (
        BaseComposableModel,
        @Composable (BaseComposableModel) -> Unit,
    ) -> Unit
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override operator fun invoke(scope: LazyItemScope, index: Int) {
        // Read when the row composes, so index must be below the list's current size or the call
        // throws IndexOutOfBoundsException.
        val item = items[index]
        // A model whose class has no registered service makes the renderer emit nothing.
        content.invoke(item) { NewsListComposableServiceManager.getService(it::class.java.name)?.ComposableItem(it) }
    }
}
