package cn.com.elrotor.mobile.wxhn.splash.tasks

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

import cn.com.elrotor.composebase.splashactivity.SplashViewModel

import kotlin.jvm.functions.Function3

internal object SchemePushLambda : Function3<SplashViewModel, Composer, Int, Unit> {
    override fun invoke(viewModel: SplashViewModel, composer: Composer, component: Int) = drawSchemePushShortcut(viewModel, composer, component)

    @Composable
    fun drawSchemePushShortcut(viewModel: SplashViewModel, composer: Composer, component: Int) {
        var bits = component
        // Record whether the view model argument changed since the last composition
        if ((component and 6 == 0)) {
            bits = bits or if (if (component and 8 == 0) composer.changed(viewModel) else composer.changedInstance(viewModel)) 4 else 2
        }
        // Skip only when the view model is known to be unchanged (2) and the low bit is clear.
        if ((bits and 0x13 != 0x12) || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(-1396311152, bits, -1, "cn.com.elrotor.mobile.wxhn.splash.tasks.ComposableSingletons${'$'}SchemePushShortcutComposableKt.lambda-1.<anonymous> (SchemePushShortcutComposable.kt:17)")
            }
            // Only the view model's change bits are forwarded, combined with its stability flag.
            SchemePushShortcutComposable(viewModel, composer, bits and 0xE or SplashViewModel.`$stable`)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
