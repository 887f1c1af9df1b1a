package cn.com.elrotor.mobile.xhnnews.smartcard.zhuanti.composableview

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

// Maps a grid index to the span of the item at that position.
class ItemReporterCardComposableItemReporterCardComposableLambdaLambdaLambdaInlinedItemsDefaultClosure6x5x4x3<T>(
    val span: (LazyGridItemSpanScope, T) -> GridItemSpan,
    val list: List<T>,
) : (LazyGridItemSpanScope, Int) -> GridItemSpan {
    /**
     * Looks up the element first, so the span rule sees the item rather than its position.
     */
    override fun invoke(scope: LazyGridItemSpanScope, index: Int): GridItemSpan = span(scope, list[index])
}
