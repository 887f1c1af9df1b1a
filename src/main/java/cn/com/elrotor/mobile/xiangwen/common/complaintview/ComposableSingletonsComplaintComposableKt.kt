/*
 * Holds one shared composable lambda that renders a ComplaintViewModel through complaintItem, and
 * wraps that call in trace start and end events whenever a trace is active.
 */
package cn.com.elrotor.mobile.xiangwen.common.complaintview

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

internal object ComposableSingletonsComplaintComposableKt {
    var `lambda-1`: Function3<ComplaintViewModel, Composer, Int, Unit> =
        composableLambdaInstance(1689162216, false) { item: ComplaintViewModel, composer: Composer?, i: Int ->
            if (isTraceInProgress()) traceEventStart(
                1689162216,
                i,
                -1,
                "cn.com.elrotor.mobile.xiangwen.common.complaintview.ComposableSingletons\$ComplaintComposableKt.lambda-1.<anonymous> (ComplaintComposable.kt:46)"
            )
            // Only bits 2, 4 and 8 of the incoming flags pass on, so flags 0b10110 become 0b0110.
            // There is no skip check here, so complaintItem runs on every call.
            complaintItem(item, composer, i and 0b1110)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } as Function3<ComplaintViewModel, Composer, Int, Unit>
}
