/*
 * Keeps one lambda instance for the life of the object, so every caller gets the same function
 * value. Calling it forwards the item view model to ReporterActionComposable.
 */
package cn.com.elrotor.mobile.xiangwen.home.reporteraction

import cn.com.elrotor.mobile.xiangwen.reporteraction.views.itemview.ReporterActionRecyclerViewItemViewModel
import androidx.compose.runtime.Composable

/**
 * Shared composable lambda that renders one reporter action item.
 */
internal object ReporterActionComposableSingletons {

    val reporterActionLambda: @Composable (ReporterActionRecyclerViewItemViewModel) -> Unit =
        { viewModel: ReporterActionRecyclerViewItemViewModel ->
            ReporterActionComposable(viewModel)
        }
}
