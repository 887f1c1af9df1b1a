/*
 * A single-column grid layout: the one cell takes the whole availableSize and spacing is ignored,
 * so 1080 gives [1080].
 */
package cn.com.elrotor.mobile.xhnnews.xinhunanhao.focus.list

import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.ui.unit.Density

/**
 * 被关注者列表布局，单列
 *
 */
class XinHuNanHaoFocusListActivityFocusListClosure4x2x1: GridCells {
    override fun Density.calculateCrossAxisCellSizes(
        availableSize: Int,
        spacing: Int
    ): List<Int> {
        return listOf(availableSize)
    }
}
