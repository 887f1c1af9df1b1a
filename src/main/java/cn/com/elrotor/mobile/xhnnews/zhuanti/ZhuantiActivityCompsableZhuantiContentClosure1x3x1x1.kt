/*
 * Supplies the header item of a lazy list: invoking it draws ZhuanTiHeadComposable with the page's
 * topic data and the list's scroll state. The item scope is not used, and compsable.zhuanti must
 * be non-null when it runs.
 */
package cn.com.elrotor.mobile.xhnnews.zhuanti

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import cn.com.elrotor.mobile.xhnnews.zhuanti.composable.ZhuanTiHeadComposable

internal class ZhuantiActivityCompsableZhuantiContentClosure1x3x1x1(
    private val compsable: ZhuantiActivityCompsable,
    private val listState: LazyListState
): @Composable (LazyItemScope) -> Unit {
    @Composable
    override operator fun invoke(
        itemScope: LazyItemScope
    ) {
       ZhuanTiHeadComposable(compsable.zhuanti!!, listState)
    }
}
