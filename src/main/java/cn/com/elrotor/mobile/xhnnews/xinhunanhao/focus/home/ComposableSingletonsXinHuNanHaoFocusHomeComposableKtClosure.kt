/*
 * Composable lambda that draws nothing, exposed as one shared instance; each call either skips its
 * group or opens and closes an empty trace span.
 */
package cn.com.elrotor.mobile.xhnnews.xinhunanhao.focus.home

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

// Empty composable content, invoked with an explicit composer
internal class ComposableSingletonsXinHuNanHaoFocusHomeComposableKtClosure : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        // Skipping is allowed only when the low two bits of changed equal 0b10 and the composer
        // reports it may skip; with no content, skipping just jumps to the group end.
        if (changed and 0b0011 == 0b0010 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                // Both trace calls check isTraceInProgress, so tracing costs nothing when no trace
                // is running.
                traceEventStart(1680525581, changed, -1, "cn.com.elrotor.mobile.xhnnews.xinhunanhao.focus.home.ComposableSingletons\$XinHuNanHaoFocusHomeComposableKt.lambda-1.<anonymous> (XinHuNanHaoFocusHomeComposable.kt:127)")
            }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }

    companion object {
        /**
         * JvmField exposes the instance as a static field, so callers reuse this one object.
         */
        @JvmField
        val instance = ComposableSingletonsXinHuNanHaoFocusHomeComposableKtClosure()
    }
}
