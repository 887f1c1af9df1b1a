/*
 * Gives the grid span for an index by applying function, as a LazyGridItemSpanScope extension, to
 * list[index]; invoke passes the scope through so function can read it, and bad indexes throw.
 */
package cn.com.elrotor.mobile.xhnmedia.mediacompose.live

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

class LiveHomeComposableMediaLiveContentComposableLambdaLambdaInlinedItemsDefaultClosure14x13x3<T>(
    private val function: LazyGridItemSpanScope.(T) -> GridItemSpan,
    private val list: List<T>
) :
    (LazyGridItemSpanScope, Int) -> GridItemSpan {
    fun LazyGridItemSpanScope.span(index: Int): GridItemSpan {
        return function(this, list[index])
    }

    override fun invoke(p1: LazyGridItemSpanScope, p2: Int): GridItemSpan {
        return p1.span(p2)
    }
}
