package cn.com.elrotor.mobile.xhnnews.smartcard.zhuanti.composableview

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.runtime.internal.composableLambdaInstance
import cn.com.elrotor.mobile.xhnnews.smartcard.zhuanti.viewmodel.itemviewmodel.SmartCardZhuanTiViewModel

/**
 * Holds one composable lambda that renders a SmartCardZhuanTiViewModel with the key 666415958.
 */
object ItemZhuanTiFocusLambdas {
    @Suppress("UNCHECKED_CAST")
    val itemZhuanTiFocusLambda: (SmartCardZhuanTiViewModel, Composer, Int) -> Unit =
        composableLambdaInstance(666415958, false) @Composable @ComposableTarget(applier = "androidx.compose.ui.UiComposable") { item: SmartCardZhuanTiViewModel, composer: Composer, idx: Int ->
            if (isTraceInProgress()) {
                // Tracing only runs while a trace is recording and uses the same key as
                // composableLambdaInstance.
                traceEventStart(666415958, idx, -1, "cn.com.elrotor.mobile.xhnnews.smartcard.zhuanti.composableview.ComposableSingletons\$ItemZhuanTiFocusComposableKt.lambda-1.<anonymous> (ItemZhuanTiFocusComposable.kt:39)")
            }
            // Passes only the item's change bits, so the callee does its own skip check.
            ItemZhuanTiFocusComposable(item, composer, idx and 0xe)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } as (SmartCardZhuanTiViewModel, Composer, Int) -> Unit
}
