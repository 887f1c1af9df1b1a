/*
 * A staggered-grid item that wraps the zhuanti header, BenZhuanTiHeadComposable, in a Column and
 * hands it the grid state given at construction, reading zhuanti from the compsable.
 */
package cn.com.elrotor.mobile.xhnnews.zhuanti

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScope
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import cn.com.elrotor.mobile.xhnnews.zhuanti.composable.BenZhuanTiHeadComposable

class ZhuantiActivityCompsableZhuantiContentClosure1x5x1x1(
    val compsable: ZhuantiActivityCompsable,
    val state: LazyStaggeredGridState
) : @Composable (LazyStaggeredGridItemScope) -> Unit {

    @Composable
    override fun invoke(itemScope: LazyStaggeredGridItemScope) {
        // zhuanti must be set before this item composes, or the !! throws.
        Column(Modifier) {
            // 本专题头部布局
            BenZhuanTiHeadComposable(compsable.zhuanti!!, state)
        }
    }
}
