/*
 * Scrolls a staggered grid with animation to the item that ZhuantiUtil.getRealIndex maps the given
 * position to. The index list is read from the shared AtomicReference at the moment this runs.
 */
package cn.com.elrotor.mobile.xhnnews.zhuanti.composable

import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import cn.com.elrotor.mobile.xhnnews.zhuanti.utils.ZhuantiUtil
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope

internal class BenZhuanTiHeadComposableBenTextTitleAndExpandClosure2x1x1x1(
    private val state: LazyStaggeredGridState,
    private val position: Int,
    private val indexMutableList: AtomicReference<MutableList<Int>?>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Map the position to its item index in the grid, then scroll there
        val index = ZhuantiUtil.getRealIndex(position, indexMutableList.get() as ArrayList<Int>)
        // The second argument is a scroll offset of 2 pixels applied after reaching the item.
        state.animateScrollToItem(index, 2)
    }
}
