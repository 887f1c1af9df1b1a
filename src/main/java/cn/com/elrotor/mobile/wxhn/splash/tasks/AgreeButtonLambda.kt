/*
 * Draws a text label inside a row, padded horizontally by 12 and vertically by 0, and reuses
 * earlier output when Compose reports no change. PrivacyAgreementComposableLambdas wraps this
 * object under key -834698650, the same key passed to traceEventStart here.
 */
package cn.com.elrotor.mobile.wxhn.splash.tasks

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier

import cn.com.elrotor.composebase.composables.VocText
import cn.com.elrotor.composebase.dimen.intDpToDimen
import cn.com.elrotor.composebase.dimen.sp
import cn.com.elrotor.composebase.theme.fontFamily

import kotlin.jvm.functions.Function3

internal object AgreeButtonLambda : Function3<RowScope, Composer, Int, Unit> {
    override fun invoke(row: RowScope, composer: Composer, changed: Int) = drawAgreeButton(row, composer, changed)

    /**
     * Example: changed = 0x10 masks to 0x10, so the group is skipped when composer.skipping is
     * true; changed = 0 or 0x11 masks to another value and the label is drawn.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    fun drawAgreeButton(row: RowScope, composer: Composer, changed: Int) {
        // Skip only when nothing changed and the composer allows skipping
        if ((changed and 0x11 != 0x10) || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(-834698650, changed, -1, "cn.com.elrotor.mobile.wxhn.splash.tasks.ComposableSingletons${'$'}PrivacyAgreementComposableKt.lambda-3.<anonymous> (PrivacyAgreementComposable.kt:367)")
            }
            VocText(text = "同  意", modifier = Modifier.padding(12.intDpToDimen, 0.intDpToDimen), fontSize = 15.sp, fontFamily = fontFamily, composer = composer)
            // The trace event is ended only when tracing is active, pairing it with the guarded
            // start above.
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // Jumping to the group end keeps the composer aligned with what it recorded earlier.
            composer.skipToGroupEnd()
        }
    }
}
