/*
 * Keeps one shared composable lambda that wraps the renderContent singleton in a
 * ComposableLambdaImpl with the tracked flag set to false. Its key -204409268 matches the trace
 * key used in renderContent. Callers obtain it through INSTANCE.getComposableLambda.
 */
package cn.com.elrotor.mobile.xhnnews.service;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

/* compiled from: XhnServiceHomeComposable.kt */
public final class ComposableSingletons$XhnServiceHomeComposableKt {
    @NotNull
    public static final ComposableSingletons$XhnServiceHomeComposableKt INSTANCE = new ComposableSingletons$XhnServiceHomeComposableKt(0);
    /**
     * Public, static and not final, so any reassignment is seen by every later getComposableLambda
     * call.
     */
    @NotNull
    public static Function2<Composer, Integer, Unit> composableLambda = (Function2<Composer, Integer, Unit>) (Function2) new ComposableLambdaImpl(-204409268, false, ComposableSingletons$XhnServiceHomeComposableKt$1.INSTANCE);

    public ComposableSingletons$XhnServiceHomeComposableKt() {
    }

    public ComposableSingletons$XhnServiceHomeComposableKt(int i) {
    }

    @NotNull
    public final Function2<Composer, Integer, Unit> getComposableLambda() {
        return composableLambda;
    }
}
