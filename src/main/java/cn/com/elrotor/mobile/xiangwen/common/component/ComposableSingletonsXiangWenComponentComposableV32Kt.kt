/*
 * Holds one shared composable lambda that renders an XiangWenComponentViewModelV32 through
 * xiangWenComponent. The lambda first records whether the item changed, then either skips to the
 * end of its group or calls xiangWenComponent between optional trace events. The change check must
 * run before the skip test because the test reads the bits that the check sets.
 */
package cn.com.elrotor.mobile.xiangwen.common.component

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.evnedor.wxhn.newslist.home.views.xiangwen.XiangWenComponentViewModelV32

internal object ComposableSingletonsXiangWenComponentComposableV32Kt {
    var `lambda-1`:
            Function3<XiangWenComponentViewModelV32, Composer, Int, Unit> =
        composableLambdaInstance(
            -1085695469,
            false
        ) { item: XiangWenComponentViewModelV32, composer: Composer, changed: Int ->
            var i = changed
            if ((i and 6) == 0) {
                // Bit 8 picks changedInstance over changed. A changed item adds 4 and an unchanged
                // one adds 2.
                i = i or if (if ((i and 8) == 0) composer.changed(item) else composer.changedInstance(item)) 4 else 2
            }
            // Skip recomposition when the item is unchanged and the composer allows it
            if ((i and 0x13) == 18 && composer.skipping) {
                // With flags 16 and an unchanged item, i becomes 18, and 18 and 0x13 is 18, so the
                // lambda skips when the composer allows it. With flags 0, i becomes 2 and the
                // lambda never skips.
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -1085695469,
                        i,
                        -1,
                        "cn.com.elrotor.mobile.xiangwen.common.component.ComposableSingletons\$XiangWenComponentComposableV32Kt.lambda-1.<anonymous> (XiangWenComponentComposableV32.kt:49)"
                    )
                }
                xiangWenComponent(item, composer, XiangWenComponentViewModelV32.MAX_COUNT or (i and 14))
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        } as Function3<XiangWenComponentViewModelV32, Composer, Int, Unit>
}
