package cn.com.elrotor.mobile.xhnnews.smartcard.zhuanti.composableview

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.runtime.internal.composableLambdaInstance
import cn.com.elrotor.mobile.xhnnews.smartcard.zhuanti.viewmodel.itemviewmodel.ItemTopFocusPicViewModel

/**
 * Holds one composable lambda for an ItemTopFocusPicViewModel that can skip itself when nothing
 * changed.
 */
object ItemTopFocusPicLambdas {
    @Suppress("UNCHECKED_CAST")
    val itemTopFocusPicLambda: (ItemTopFocusPicViewModel, Composer, Int) -> Unit =
        composableLambdaInstance(1139588460, false) @Composable @ComposableTarget(applier = "androidx.compose.ui.UiComposable") { item: ItemTopFocusPicViewModel, composer: Composer, idx: Int ->
            var __idx = idx
            // Change bits 0 mean unknown, so the item is compared with its last value here.
            if (idx and 6 == 0) {
                // Sets 4 when the item changed and 2 when it is the same, and records the item for
                // later passes.
                __idx = __idx or if (composer.changed(item)) 4 else 2
            }
            // Skip when the item is unchanged and the composer may skip
            if (__idx and 19 != 18 || !composer.skipping) {
                if (isTraceInProgress()) {
                    traceEventStart(
                        1139588460,
                        __idx,
                        -1,
                        "cn.com.elrotor.mobile.xhnnews.smartcard.zhuanti.composableview.ComposableSingletons\$ItemTopFocusPicComposableKt.lambda-1.<anonymous> (ItemTopFocusPicComposable.kt:21)"
                    )
                }
                // renderTopFocusPic only gets the item's change bits, for example __idx 0x12
                // becomes 2.
                renderTopFocusPic(item, composer, __idx and 14)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
        } as (ItemTopFocusPicViewModel, Composer, Int) -> Unit
}
