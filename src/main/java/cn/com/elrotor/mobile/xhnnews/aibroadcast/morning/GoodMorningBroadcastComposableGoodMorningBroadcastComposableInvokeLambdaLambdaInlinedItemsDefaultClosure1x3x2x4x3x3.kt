/*
 * Turns a span function that takes a grid item into one that takes an index, by looking the item
 * up in list first.
 */
package cn.com.elrotor.mobile.xhnnews.aibroadcast.morning

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

class GoodMorningBroadcastComposableGoodMorningBroadcastComposableInvokeLambdaLambdaInlinedItemsDefaultClosure1x3x2x4x3x3(
    private val function: (LazyGridItemSpanScope, gridContentItem: Any) -> GridItemSpan,
    private val list: List<Any>
) : Function2<LazyGridItemSpanScope, Int, GridItemSpan> {

    /**
     * list[index] throws if the index lies outside list.
     */
    override fun invoke(scope: LazyGridItemSpanScope, index: Int): GridItemSpan =
        function(scope, list[index])
}
