package com.evnedor.wxhn.newslist.home.views.duanshipin

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

/**
 * Holds one shared lambda instance, so each composition reuses it instead of allocating a new one.
 */
object ComposableSingletons {
    object DuanShiPinComposableKt {
        @Suppress("UNCHECKED_CAST")
        val lambda1: Function3<DuanShiPinViewModel, Composer, Int, Unit> =
            composableLambdaInstance(
                -708490641,
                false
            ) { item: DuanShiPinViewModel, composer: Composer?, changed: Int ->
                if (isTraceInProgress()) {
                    // The key -708490641 is the same one given to composableLambdaInstance, so the
                    // trace section matches this lambda's group.
                    traceEventStart(
                        -708490641,
                        changed,
                        -1,
                        "com.evnedor.wxhn.newslist.home.views.duanshipin.ComposableSingletons\$DuanShiPinComposableKt.lambda-1.<anonymous> (DuanShiPinComposable.kt:39)"
                    )
                }
                // Only the lowest change bits (mask 0xe) are passed on, the ones that describe the
                // first parameter, item; the composer argument carries no change bits of its own.
                DuanShiPinComposable(item, composer, changed and 0xe)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } as Function3<DuanShiPinViewModel, Composer, Int, Unit>
    }
}
