/*
 * Draws one composable body that shows a fixed events web page in the shared web view with the
 * normal pull-to-refresh layout. It is exposed as a Function2, so it can be wrapped once as a
 * composable lambda and reused.
 */
package cn.com.elrotor.loginutil.activity.xhn;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import cn.com.elrotor.mobile.common.webview.VocWebViewComposableKt;
import cn.com.elrotor.mobile.common.webview.VocWebViewRefreshType;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class ComposableSingletons$WebCommonFragmentKt$1 implements Function2 {
    public static final ComposableSingletons$WebCommonFragmentKt$1 INSTANCE = new ComposableSingletons$WebCommonFragmentKt$1();

    public ComposableSingletons$WebCommonFragmentKt$1() {
    }

    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @Composable
    public final void content(Composer composer, int i) {
        // Runs the body unless the change flags' low two bits equal 2 and the composer reports it
        // may skip; in that case skipToGroupEnd keeps the previous output.
        if ((i & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-487165874, i, -1, "cn.com.elrotor.loginutil.activity.xhn.ComposableSingletons$WebCommonFragmentKt.lambda-1.<anonymous> (WebCommonFragment.kt:21)");
            }
            VocWebViewComposableKt.vocWebViewComposable("https://events.example/activity/index.html", null, null, VocWebViewRefreshType.NORMAL_REFRESH_LAYOUT, null, false, null, null, null, null, null, null, null, false, false, null, null, null, null, null, null, composer, 199686, 0, 0, 2097110);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        // Adapts the generic Function2 call by unboxing the change flags to an int and returning
        // Unit.
        content((Composer) p1, ((Number) p2).intValue());
        return Unit.INSTANCE;
    }
}
