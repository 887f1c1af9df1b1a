/*
 * Keeps one composable lambda, created once with the object, that renders each
 * ReporterItemViewModel through ReportListItemComposable.
 */
package cn.com.elrotor.mobile.xhnnews.reporterquestion.reporter.list

import androidx.compose.runtime.Composable
import cn.com.elrotor.mobile.xhnnews.reporterquestion.viewmodel.ReporterItemViewModel

object ComposableSingletons {
    val itemLambda: @Composable (ReporterItemViewModel) -> Unit = { item: ReporterItemViewModel ->
        ReportListItemComposable(item)
    }
}
