package cn.com.elrotor.mobile.xhnnews.smartcard.zhuanti.composableview

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.runtime.internal.composableLambdaInstance
import cn.com.elrotor.mobile.xhnnews.smartcard.zhuanti.viewmodel.itemviewmodel.SmartCardTopFocusItemViewModel

/**
 * Holds one composable lambda for a SmartCardTopFocusItemViewModel that can skip itself when
 * nothing changed.
 */
object ItemTopFocusLambdas  {
    @Suppress("UNCHECKED_CAST")
    val itemTopFocusLambda: (SmartCardTopFocusItemViewModel, Composer, Int) -> Unit =
        composableLambdaInstance(-1550931187, false) @Composable @ComposableTarget(applier = "androidx.compose.ui.UiComposable") { item: SmartCardTopFocusItemViewModel, composer: Composer, idx: Int ->
            var __idx = idx
            // When the caller left the item's change bits unknown (0), they are worked out here
            // from composer.changed.
            if (idx and 6 == 0) {
                // 4 marks the item as changed, 2 as the same; composer.changed also records the
                // item for the next pass.
                __idx = __idx or if (composer.changed(item)) 4 else 2
            }
            // Skip when the item is unchanged and the composer may skip
            if (__idx and 19 != 18 || !composer.skipping) {
                if (isTraceInProgress()) {
                    // The trace gets __idx, which holds the computed change bits, not the raw idx.
                    traceEventStart(
                        -1550931187,
                        __idx,
                        -1,
                        "cn.com.elrotor.mobile.xhnnews.smartcard.zhuanti.composableview.ComposableSingletons\$ItemTopFocusComposableKt.lambda-1.<anonymous> (ItemTopFocusComposable.kt:31)"
                    )
                }
                // Masking with 14 passes on the item's change bits, now filled in, to
                // composeTopFocusBar.
                composeTopFocusBar(item, composer, __idx and 14)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                // Skipping must move the composer to the end of this group so the slot table stays
                // aligned.
                composer.skipToGroupEnd()
            }
        } as (SmartCardTopFocusItemViewModel, Composer, Int) -> Unit
}
