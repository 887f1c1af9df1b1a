/*
 * Holds one shared composable lambda that renders an XiangWenComponentViewModelV33 through
 * componentContent. The lambda fills in the item's change bits unless the caller already supplied
 * them. It then skips the group or calls componentContent inside optional trace events, so the
 * skip decision depends on the bits written just before it.
 */
package cn.com.elrotor.mobile.xiangwen.common.component

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.evnedor.wxhn.newslist.home.views.xiangwen.XiangWenComponentViewModelV33

internal object ComposableSingletonsXiangWenComponentComposableV33Kt {
    var `lambda-1`:
            Function3<XiangWenComponentViewModelV33, Composer, Int, Unit> =
        composableLambdaInstance(
            -1853227280,
            false
        ) { item: XiangWenComponentViewModelV33, composer: Composer, changed: Int ->
            var i = changed
            if ((i and 6) == 0) {
                // When bit 8 is set, the composer compares the item by instance; otherwise it uses
                // changed. The result adds 4 for changed or 2 for unchanged.
                i = i or if (if ((i and 8) == 0) composer.changed(item) else composer.changedInstance(item)) 4 else 2
            }
            // Skip recomposition when the item is unchanged and the composer allows it
            if ((i and 0x13) == 18 && composer.skipping) {
                // Flags 16 with an unchanged item yield 18, which passes the 0x13 mask test. A
                // changed item yields 20, which fails the test and recomposes.
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -1853227280,
                        i,
                        -1,
                        "cn.com.elrotor.mobile.xiangwen.common.component.ComposableSingletons\$XiangWenComponentComposableV33Kt.lambda-1.<anonymous> (XiangWenComponentComposableV33.kt:38)"
                    )
                }
                componentContent(item, composer, XiangWenComponentViewModelV33.MAX_COUNT or (i and 14))
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        } as Function3<XiangWenComponentViewModelV33, Composer, Int, Unit>
}
