/*
 * Holds the shared composable lambda1, built once in the static initializer by wrapping
 * ComposableSingletons$IYuetangShitingFragmentComposeKt$1.INSTANCE in a ComposableLambdaImpl with
 * tracking off. getLambda1 and direct field access return the same object.
 */
package cn.com.elrotor.mobile.xhnnews.iyuetang;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public final class ComposableSingletons$IYuetangShitingFragmentComposeKt {
    @NotNull
    public static final ComposableSingletons$IYuetangShitingFragmentComposeKt INSTANCE = new ComposableSingletons$IYuetangShitingFragmentComposeKt(0);

    @NotNull
    public static Function2<Composer, Integer, Unit> lambda1;

    static {
        ComposableSingletons$IYuetangShitingFragmentComposeKt$1 composableSingletons$IYuetangShitingFragmentComposeKt$1 = ComposableSingletons$IYuetangShitingFragmentComposeKt$1.INSTANCE;
        // Key -415995841 equals the one the wrapped body passes to traceEventStart.
        lambda1 = (Function2) new ComposableLambdaImpl(-415995841, false, composableSingletons$IYuetangShitingFragmentComposeKt$1);
    }

    @NotNull
    public final Function2<Composer, Integer, Unit> getLambda1() {
        return lambda1;
    }

    public ComposableSingletons$IYuetangShitingFragmentComposeKt() {
    }

    public ComposableSingletons$IYuetangShitingFragmentComposeKt(int i) {
    }
}
