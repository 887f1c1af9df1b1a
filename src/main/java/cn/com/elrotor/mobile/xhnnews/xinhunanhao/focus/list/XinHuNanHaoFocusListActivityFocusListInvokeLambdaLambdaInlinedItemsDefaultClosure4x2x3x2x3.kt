/*
 * Adapts a span function that takes an item value into the index-based form a lazy grid expects,
 * by looking up each index in the captured items list.
 */
package cn.com.elrotor.mobile.xhnnews.xinhunanhao.focus.list

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

class XinHuNanHaoFocusListActivityFocusListInvokeLambdaLambdaInlinedItemsDefaultClosure4x2x3x2x3(
  val span: Function2<LazyGridItemSpanScope, Any?, GridItemSpan>,
  val items: List<*>
) : Function2<LazyGridItemSpanScope, Int, GridItemSpan> {
  // Resolves the span of the item at the given index.
  fun spanAt(scope: LazyGridItemSpanScope, i: Int): GridItemSpan {
    // An index outside items throws IndexOutOfBoundsException.
    return span(scope, items[i])
  }

  override fun invoke(scope: LazyGridItemSpanScope, i: Int): GridItemSpan = spanAt(scope, i)
}
