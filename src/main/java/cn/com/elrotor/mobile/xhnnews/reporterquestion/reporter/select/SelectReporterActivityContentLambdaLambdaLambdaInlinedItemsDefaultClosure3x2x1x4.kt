/*
 * Supplies item content for a lazy list: for each index it takes that entry from items and hands
 * it to activity.showReporterAreaItem to draw.
 */
package cn.com.elrotor.mobile.xhnnews.reporterquestion.reporter.select

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import cn.com.elrotor.mobile.xhnnews.reporterquestion.viewmodel.ReporterAreaItemViewModel

class SelectReporterActivityContentLambdaLambdaLambdaInlinedItemsDefaultClosure3x2x1x4(val items: List<ReporterAreaItemViewModel>, val activity: SelectReporterActivity): @Composable LazyItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // index must be below items.size or this throws.
        val model = items[index]
        activity.showReporterAreaItem(model)
    }
}
