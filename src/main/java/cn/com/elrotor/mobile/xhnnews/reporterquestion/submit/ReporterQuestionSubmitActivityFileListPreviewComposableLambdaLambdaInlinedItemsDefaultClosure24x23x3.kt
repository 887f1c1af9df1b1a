/*
 * Turns a grid index into a span by passing the span scope and the string at that index to the
 * span lambda. An index outside items throws IndexOutOfBoundsException.
 */
package cn.com.elrotor.mobile.xhnnews.reporterquestion.submit

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

class ReporterQuestionSubmitActivityFileListPreviewComposableLambdaLambdaInlinedItemsDefaultClosure24x23x3(
    private val span: (LazyGridItemSpanScope, Any?) -> GridItemSpan,
    private val items: List<String>
) : (LazyGridItemSpanScope, Int) -> GridItemSpan {

    override fun invoke(spanScope: LazyGridItemSpanScope, index: Int): GridItemSpan {
        return span(spanScope, items[index])
    }

}
