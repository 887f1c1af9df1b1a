/*
 * Keeps one shared composable lambda that wraps the singleton body class. Every caller of
 * getLambda1 gets that same instance instead of a new wrapper.
 */
package cn.com.elrotor.loginutil.activity.xhn;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public final class ComposableSingletons$WebCommonFragmentKt {
    @NotNull
    public static final ComposableSingletons$WebCommonFragmentKt INSTANCE = new ComposableSingletons$WebCommonFragmentKt();
    /**
     * The key passed here matches the one the body gives to traceEventStart.
     */
    @NotNull
    public static Function2<Composer, Integer, Unit> lambda1 = (Function2<Composer, Integer, Unit>) (Function2) new ComposableLambdaImpl(-487165874, false, ComposableSingletons$WebCommonFragmentKt$1.INSTANCE);

    @NotNull
    public final Function2<Composer, Integer, Unit> getLambda1() {
        return lambda1;
    }

    public ComposableSingletons$WebCommonFragmentKt() {
    }
}
