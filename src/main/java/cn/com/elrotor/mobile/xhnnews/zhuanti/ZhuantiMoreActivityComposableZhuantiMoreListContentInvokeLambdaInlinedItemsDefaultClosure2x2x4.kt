/*
 * Composes one list row per index. The item at that index is cast to BaseViewModel and handed to
 * the service that NewsListComposableServiceManager returns for the model's runtime class name.
 */
package cn.com.elrotor.mobile.xhnnews.zhuanti

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import cn.com.elrotor.composebase.newslist.composablemanager.NewsListComposableServiceManager
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import kotlin.jvm.internal.Lambda

class ZhuantiMoreActivityComposableZhuantiMoreListContentInvokeLambdaInlinedItemsDefaultClosure2x2x4<T>(
    private val items: List<T>
) : Lambda<Unit>(4), @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override operator fun invoke(
        itemScope: LazyItemScope,
        index: Int
    ) {
        val model = items.get(index) as BaseViewModel
        // Each model type is rendered by the service registered for its class name
        NewsListComposableServiceManager.getService(model.javaClass.name)?.let {
            // This runs only when the lookup returned a service; a null lookup leaves the row
            // empty.
            it.ComposableItem(model)
        }
    }
}
