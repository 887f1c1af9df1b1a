package cn.com.elrotor.mobile.xhnnews.smartcard.zhuanti.composableview

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.runtime.internal.composableLambdaInstance
import cn.com.elrotor.mobile.xhnnews.smartcard.zhuanti.viewmodel.itemviewmodel.ItemReporterCardViewModel

/**
 * Holds one composable lambda that renders an ItemReporterCardViewModel with the key 1649803810.
 */
object ItemReporterCardLambdas {
    @Suppress("UNCHECKED_CAST")
    val itemReporterCardLambda: (ItemReporterCardViewModel, Composer, Int) -> Unit =
        composableLambdaInstance(1649803810, false) @Composable @ComposableTarget(applier = "androidx.compose.ui.UiComposable") { item: ItemReporterCardViewModel, composer: Composer, idx: Int ->
            if (isTraceInProgress()) {
                // Tracing is started only while a trace is recording and is paired with the end
                // call below.
                traceEventStart(
                    1649803810,
                    idx,
                    -1,
                    "cn.com.elrotor.mobile.xhnnews.smartcard.zhuanti.composableview.ComposableSingletons\$ItemReporterCardComposableKt.lambda-1.<anonymous> (ItemReporterCardComposable.kt:54)"
                )
            }
            // Only the item's change bits (idx and 0xe) reach ReporterSection; for example idx
            // 0x1e becomes 0xe.
            ReporterSection(item, composer, idx and 0xe)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } as (ItemReporterCardViewModel, Composer, Int) -> Unit
}
