/*
 * Turns a per-item span function into the grid's index-based span callback: the grid passes its
 * span scope and an index, which is resolved against items.
 */
package cn.com.elrotor.mobile.xhnnews.xinhunanhao.focus.selectfocus

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

class XinHuNanHaoSelectFocusFragmentFocusListLambdaLambdaInlinedItemsDefaultClosure18x17x3(private val span: (LazyGridItemSpanScope, Any?) -> GridItemSpan, private val items: List<Any?>) : Function2<LazyGridItemSpanScope, Int, GridItemSpan> {

    fun getSpan(lazyGridItemSpanScope: LazyGridItemSpanScope, i: Int): GridItemSpan {
        // The scope is passed on unchanged, so the span function can read line limits such as
        // maxLineSpan; an index outside items throws.
        return span(lazyGridItemSpanScope, items.get(i))
    }

    override fun invoke(p1: LazyGridItemSpanScope, p2: Int): GridItemSpan {
        return getSpan(lazyGridItemSpanScope = p1, i = p2)
    }
}
