package cn.com.elrotor.mobile.xhnnews.smartcard.zhuanti.composableview

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.runtime.internal.composableLambdaInstance
import cn.com.elrotor.mobile.xhnnews.smartcard.zhuanti.viewmodel.itemviewmodel.SmartCardMyFocusItemViewModel

/**
 * Holds one composable lambda that renders a SmartCardMyFocusItemViewModel with the key
 * -1086208720.
 */
object ItemMyFocusedLambdas {

    /**
     * The cast turns the library's lambda into a plain function type, so callers pass the composer
     * and change bits by hand.
     */
    @Suppress("UNCHECKED_CAST")
    val itemMyFocusedLambda: (SmartCardMyFocusItemViewModel, Composer, Int) -> Unit =
        composableLambdaInstance(-1086208720, false) @Composable @ComposableTarget(applier = "androidx.compose.ui.UiComposable") { item: SmartCardMyFocusItemViewModel, composer: Composer, idx: Int ->
            if (isTraceInProgress()) {
                // The key here must equal the one given to composableLambdaInstance for the trace
                // to name this lambda.
                traceEventStart(
                    -1086208720,
                    idx,
                    -1,
                    "cn.com.elrotor.mobile.xhnnews.smartcard.zhuanti.composableview.ComposableSingletons\$ItemMyFocusedComposableKt.lambda-1.<anonymous> (ItemMyFocusedComposable.kt:38)"
                )
            }
            // Masking with 0xe keeps only the bits for the first argument, so ItemMyFocused never
            // sees bits meant for other slots.
            ItemMyFocused(item, composer, idx and 0xe)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } as (SmartCardMyFocusItemViewModel, Composer, Int) -> Unit
}
