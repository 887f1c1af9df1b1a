/*
 * Holds one shared composable lambda for the home screen, built once in a static field and handed
 * out by getLambda1. The lambda is wrapped in ComposableLambdaImpl under a fixed key. When
 * invoked, it first checks whether it may skip, then brackets the rest of its run with trace
 * calls.
 */
package cn.com.elrotor.mobile.xhnnews.xinhunanhao.home;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public final class ComposableSingletons$XinHuNanHaoHomeComposableKt {
    @NotNull
    public static final ComposableSingletons$XinHuNanHaoHomeComposableKt INSTANCE = new ComposableSingletons$XinHuNanHaoHomeComposableKt();

    @NotNull
    public static Function2<Composer, Integer, Unit> lambda1 = (Function2<Composer, Integer, Unit>) (Function2) new ComposableLambdaImpl(1535689654, false, new Function2<Composer, Integer, Unit>() {
        @Composable
        @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
        public final void invoke(Composer composer, int changed) {
            // Only the low two bits of changed are tested. With changed = 6, 6 & 3 = 2, so
            // skipping then depends on composer.y(); with changed = 1 the result is 1 and the body
            // runs.
            if ((changed & 3) == 2 && composer.y()) {
                composer.h0();
                return;
            }
            // Tracing starts and ends under the same ComposerKt.c0() check, so a trace begun here
            // is closed below on the same path.
            if (ComposerKt.c0()) {
                ComposerKt.traceEventStart(1535689654, changed, -1, "cn.com.elrotor.mobile.xhnnews.xinhunanhao.home.ComposableSingletons$XinHuNanHaoHomeComposableKt.lambda-1.<anonymous> (XinHuNanHaoHomeComposable.kt:367)");
            }
            if (ComposerKt.c0()) {
                ComposerKt.o0();
            }
        }

        @Override
        public Unit invoke(Composer composer, Integer changed) {
            invoke(composer, changed.intValue());
            return Unit.INSTANCE;
        }
    });

    public ComposableSingletons$XinHuNanHaoHomeComposableKt() {
    }

    @NotNull
    public final Function2<Composer, Integer, Unit> getLambda1() {
        return lambda1;
    }
}
