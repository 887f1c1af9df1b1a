/*
 * Holds the body of a parameterless composable lambda as a stateless singleton that Compose can
 * wrap and invoke as a Function2 of Composer and change flags. invoke unboxes the flags and calls
 * renderContent. renderContent either skips the group or runs a body that only brackets itself
 * with trace events and emits no UI.
 */
package cn.com.elrotor.mobile.xhnnews.service;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/* compiled from: XhnServiceHomeComposable.kt */
final class ComposableSingletons$XhnServiceHomeComposableKt$1 implements Function2 {
    public static final ComposableSingletons$XhnServiceHomeComposableKt$1 INSTANCE = new ComposableSingletons$XhnServiceHomeComposableKt$1(0);

    public ComposableSingletons$XhnServiceHomeComposableKt$1() {
    }

    /**
     * The int argument is not used.
     */
    public ComposableSingletons$XhnServiceHomeComposableKt$1(int i) {
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public final void renderContent(Composer $composer, int $changed) {
        // With $changed 2 and a skipping composer the group is skipped; with $changed 0 or 3, or
        // when skipping is off, the body runs.
        if (($changed & 3) != 2 || !$composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-204409268, $changed, -1, "cn.com.elrotor.mobile.xhnnews.service.ComposableSingletons$XhnServiceHomeComposableKt.lambda-1.<anonymous> (XhnServiceHomeComposable.kt:188)");
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        renderContent((Composer) p1, ((Number) p2).intValue());
        return Unit.INSTANCE;
    }
}
