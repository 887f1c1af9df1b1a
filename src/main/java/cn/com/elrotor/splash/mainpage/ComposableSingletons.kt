/*
 * Holds one shared composable lambda that takes a selection flag and a lifecycle-event state,
 * works out from the incoming flags which of them changed, and then either skips recomposition or
 * renders xhnServiceHome with both, wrapping that call in trace events whenever tracing is active.
 */
package cn.com.elrotor.splash.mainpage

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.lifecycle.Lifecycle
import cn.com.elrotor.mobile.xhnnews.service.xhnServiceHome

class ComposableSingletons {
    object XhnCloudMainPageComposableModelKt {
    
        // Shared composable lambda that shows the service home page
        val composableLambda: (MutableState<Boolean>, State<Lifecycle.Event?>, Composer, Int) -> Unit = composableLambdaInstance(
            -485204312, false
        ) { isSelected: MutableState<Boolean>, splashActivityLifecycle: State<Lifecycle.Event?>, composer: Composer, i: Int ->
            val composer2: Composer
            var i2 = i
            // Mark which arguments changed since the last composition
            if ((i and 6) == 0) {
                composer2 = composer
                i2 =
                    i or if (composer2.changed(isSelected)) 4 else 2
            } else {
                composer2 = composer
            }
            // When the bits in 48 are clear, the caller gave no change status for the lifecycle
            // state, so 32 marks it changed and 16 unchanged.
            if ((i and 48) == 0) {
                i2 = i2 or if (composer2.changed(splashActivityLifecycle)) 32 else 16
            }
            // Skips only when i2 masked by 147 equals 146, meaning both arguments are unchanged (2
            // and 16) plus bit 128 from the caller; for example, i = 128 with no changes gives
            // 146.
            if ((i2 and 147) == 146 && composer2.skipping) {
                composer2.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -485204312,
                        i2,
                        -1,
                        "cn.com.elrotor.splash.mainpage.ComposableSingletons\$XhnCloudMainPageComposableModelKt.lambda-1.<anonymous> (XhnCloudMainPageComposableModel.kt:239)"
                    )
                }
                xhnServiceHome(
                    isSelected,
                    splashActivityLifecycle,
                    composer2,
                    i2 and 126
                )
                // Closes the trace event opened above, under the same guard.
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        } as (MutableState<Boolean>, State<Lifecycle.Event?>, Composer, Int) -> Unit
    }
}
