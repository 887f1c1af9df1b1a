/*
 * Compose lambda body that emits no UI. When it cannot skip, it only opens and closes an optional
 * trace section; otherwise it tells the composer to skip to the group end. Its INSTANCE is what
 * ComposableSingletons$IYuetangShitingFragmentComposeKt wraps into lambda1.
 */
package cn.com.elrotor.mobile.xhnnews.iyuetang;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class ComposableSingletons$IYuetangShitingFragmentComposeKt$1 implements Function2<Composer, Integer, Unit> {
    public static final ComposableSingletons$IYuetangShitingFragmentComposeKt$1 INSTANCE = new ComposableSingletons$IYuetangShitingFragmentComposeKt$1(0);

    public ComposableSingletons$IYuetangShitingFragmentComposeKt$1() {
    }

    public ComposableSingletons$IYuetangShitingFragmentComposeKt$1(int i) {
    }

    @Override
    public Unit invoke(Composer composer, Integer num) {
        // Unboxes the Integer, so a null second argument throws NullPointerException.
        content(composer, num.intValue());
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public final void content(Composer composer, int i3) {
        // The body is skipped only when the low two bits of i3 equal 2 and the composer is
        // skipping. For example, i3 = 6 (binary 110) with a skipping composer reaches
        // skipToGroupEnd, while i3 = 4 always runs the body.
        if ((i3 & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                // This trace key matches the key that lambda1 passes to ComposableLambdaImpl.
                ComposerKt.traceEventStart(-415995841, i3, -1, "cn.com.elrotor.mobile.xhnnews.iyuetang.ComposableSingletons$IYuetangShitingFragmentComposeKt.lambda-1.<anonymous> (IYuetangShitingFragmentCompose.kt:121)");
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return;
            }
            return;
        }
        composer.skipToGroupEnd();
    }
}
