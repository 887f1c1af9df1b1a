/*
 * Stateless singleton Compose lambda whose body emits no UI; apart from optional trace start and
 * end markers it does nothing. The holder class wraps INSTANCE in a ComposableLambdaImpl under the
 * same key, 2082128206, that is used in the trace event here.
 */
package cn.com.elrotor.mobile.xhnmedia.videoplay;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class ComposableSingletons$VideoPlayerHomeComposableV1Kt$1 implements Function2 {
    public static final ComposableSingletons$VideoPlayerHomeComposableV1Kt$1 INSTANCE = new ComposableSingletons$VideoPlayerHomeComposableV1Kt$1(0);

    public ComposableSingletons$VideoPlayerHomeComposableV1Kt$1() {
    }

    public ComposableSingletons$VideoPlayerHomeComposableV1Kt$1(int i) {
    }

    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @Composable
    public final void Content(Composer composer, int i) {
        // A value of 2 in the low two bits of the change flags means nothing changed, so a
        // skipping composer jumps to the group end.
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(2082128206, i, -1, "cn.com.elrotor.mobile.xhnmedia.videoplay.ComposableSingletons$VideoPlayerHomeComposableV1Kt.lambda-1.<anonymous> (VideoPlayerHomeComposableV1.kt:194)");
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // Unboxes the Integer flag argument and returns Unit to satisfy the Function2 contract.
        Content((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }
}
