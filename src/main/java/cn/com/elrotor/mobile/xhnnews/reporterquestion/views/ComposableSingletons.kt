/*
 * Holds one shared composable lambda that renders a ReporterAskComponentViewModel through
 * ReporterAskComponentComposable, so callers can reuse that single instance.
 */
package cn.com.elrotor.mobile.xhnnews.reporterquestion.views

import androidx.compose.runtime.Composable
import com.evnedor.wxhn.newslist.home.views.repoterask.ReporterAskComponentViewModel

internal object ComposableSingletons {
    val lambda_1: @Composable (ReporterAskComponentViewModel) -> Unit = { item ->
        ReporterAskComponentComposable(item)
    }
}
