/*
 * Holds one composable lambda, created once and kept in a field, that draws the pull-to-refresh
 * header for a SwipeRefreshState. Each time its body runs, it reads
 * ComposeBaseApplication.isChannelNine and draws the Lottie header when the flag is true, or the
 * classic header when it is false.
 */
package cn.com.elrotor.mobile.xhnnews.xiangying.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.swiperefreshlayout.SwipeRefreshState
import cn.com.elrotor.composebase.swiperefreshlayout.header.classic.ClassicRefreshHeader as classicRefreshHeader
import cn.com.elrotor.composebase.swiperefreshlayout.header.xhn.XhnLottieRefreshHeader as xhnRefreshHeader

object ComposableSingletons {
    object XiangYingComposableKt {
        /**
         * 下拉刷新header：isChannelNine时使用Lottie样式，否则使用经典样式
         */
        @Suppress("UNCHECKED_CAST")
        var refreshHeaderLambda: Function3<SwipeRefreshState, Composer, Int, Unit> =
            androidx.compose.runtime.internal.composableLambdaInstance(
                1764621855,
                false
            ) { it: SwipeRefreshState, composer: Composer, changed: Int ->
                var changed = changed
                // When the caller's flags carry no change information for the argument, the lambda
                // asks the composer to compare it with the last value. It then records 4 if the
                // argument changed or 2 if it is the same. For example, changed=0 with an
                // unchanged argument becomes 2.
                if ((changed and 0x6) == 0) {
                    changed = changed or if (composer.changed(it)) 4 else 2
                }
                // The body is skipped only when the flags mark the argument as unchanged and the
                // composer is skipping; skipToGroupEnd then keeps the header drawn last time.
                if ((changed and 0x13 != 0x12 || !composer.skipping)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            1764621855,
                            changed,
                            -1,
                            "cn.com.elrotor.mobile.xhnnews.xiangying.compose.ComposableSingletons\$XiangYingComposableKt.lambda-1.<anonymous> (XiangYingComposable.kt:88)"
                        )
                    }
                    if (ComposeBaseApplication.isChannelNine) {
                        // Each branch has its own replace group with a different key, so switching
                        // between the two headers replaces the old header's composition instead of
                        // trying to reuse it.
                        composer.startReplaceGroup(-800095336)
                        xhnRefreshHeader(it, composer, changed and 0xE)
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(-799971832)
                        classicRefreshHeader(it, composer, changed and 0xE)
                        composer.endReplaceGroup()
                    }
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            } as Function3<SwipeRefreshState, Composer, Int, Unit>
    }
}
