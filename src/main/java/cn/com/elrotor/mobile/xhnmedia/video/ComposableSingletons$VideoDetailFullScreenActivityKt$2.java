/*
 * Holds a second shared composable body that emits no UI. It can skip its whole group during
 * recomposition, and apart from that it only records trace start and end markers.
 */
package cn.com.elrotor.mobile.xhnmedia.video;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class ComposableSingletons$VideoDetailFullScreenActivityKt$2 implements Function2<Composer, Integer, Unit> {
    public static final ComposableSingletons$VideoDetailFullScreenActivityKt$2 INSTANCE = new ComposableSingletons$VideoDetailFullScreenActivityKt$2();

    public ComposableSingletons$VideoDetailFullScreenActivityKt$2() {
    }

    @Override
    public Unit invoke(Composer composer, Integer num) {
        // Unboxes the Integer flags and calls the int overload, then returns Unit to satisfy
        // Function2.
        invoke(composer, num.intValue());
        return Unit.INSTANCE;
    }

    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @Composable
    public final void invoke(Composer it, int i) {
        // Example: flags 2 (binary 10) mask to 2, so a skipping composer jumps to the group end.
        if ((i & 3) == 2 && it.getSkipping()) {
            it.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            // The key here equals the one lambda2 uses when wrapping this body.
            ComposerKt.traceEventStart(-410371792, i, -1, "cn.com.elrotor.mobile.xhnmedia.video.ComposableSingletons$VideoDetailFullScreenActivityKt.lambda-2.<anonymous> (VideoDetailFullScreenActivity.kt:306)");
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
