package cn.com.elrotor.mobile.xhnnews.smartcard.zhuanti.composableview

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.runtime.internal.composableLambdaInstance
import cn.com.elrotor.mobile.xhnnews.smartcard.zhuanti.viewmodel.itemviewmodel.ItemMediaCardViewModel

/**
 * Holds one composable lambda that renders an ItemMediaCardViewModel; the key -2091793179 is
 * passed again to traceEventStart so the trace matches this lambda.
 */
object ItemMediaCardLambdas  {
    @Suppress("UNCHECKED_CAST")
    val itemMediaCardLambda: (ItemMediaCardViewModel, Composer, Int) -> Unit =
        composableLambdaInstance(-2091793179, false) @Composable @ComposableTarget(applier = "androidx.compose.ui.UiComposable") { item: ItemMediaCardViewModel, composer: Composer, idx: Int ->
            if (isTraceInProgress()) {
                // Tracing only runs while a trace is recording, so a normal composition skips the
                // string and the call.
                traceEventStart(
                    -2091793179,
                    idx,
                    -1,
                    "cn.com.elrotor.mobile.xhnnews.smartcard.zhuanti.composableview.ComposableSingletons\$ItemMediaCardComposableKt.lambda-1.<anonymous> (ItemMediaCardComposable.kt:61)"
                )
            }
            // Pass on only the item's change bits
            itemMediaCard(item, composer, idx and 0xe)
            // Closes the trace section opened above and needs the same isTraceInProgress check so
            // start and end stay paired.
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } as (ItemMediaCardViewModel, Composer, Int) -> Unit
}
