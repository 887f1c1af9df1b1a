/*
 * Adapts a per-item span function to the index-based form a lazy grid calls, passing the grid's
 * span scope through.
 */
package cn.com.elrotor.mobile.xhnnews.smartcard.zhuanti.composableview

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import kotlin.jvm.internal.Lambda

class ItemMediaCardComposableItemMediaCardComposableLambdaLambdaLambdaInlinedItemsDefaultClosure6x5x4x3(
    val span: (LazyGridItemSpanScope, Any?) -> GridItemSpan,
    val items: List<Any?>
) : Lambda<GridItemSpan>(2), Function2<LazyGridItemSpanScope, Int, GridItemSpan> {
  /**
   * The scope goes through unchanged, so the span can read grid sizes such as the maximum line
   * span; an index outside items throws.
   */
  override fun invoke(scope: LazyGridItemSpanScope, index: Int): GridItemSpan = span.invoke(scope, items[index])
}
