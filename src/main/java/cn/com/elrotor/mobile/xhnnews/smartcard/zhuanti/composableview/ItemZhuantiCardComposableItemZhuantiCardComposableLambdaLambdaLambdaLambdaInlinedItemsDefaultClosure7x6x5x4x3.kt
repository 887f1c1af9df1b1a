/*
 * Turns a list index into a staggered grid span by applying the block to that element.
 */
package cn.com.elrotor.mobile.xhnnews.smartcard.zhuanti.composableview

import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridItemSpan

internal class ItemZhuantiCardComposableItemZhuantiCardComposableLambdaLambdaLambdaLambdaInlinedItemsDefaultClosure7x6x5x4x3(val block: (Any?) -> Any, val items: List<Any?>) :
    (Int) -> StaggeredGridItemSpan {
    override fun invoke(index: Int): StaggeredGridItemSpan {
        // Throws ClassCastException when the block returns a value that is not a span.
        return block.invoke(items[index]) as StaggeredGridItemSpan
    }
}
