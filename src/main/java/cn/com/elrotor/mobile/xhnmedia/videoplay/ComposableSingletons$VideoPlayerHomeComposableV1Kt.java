/*
 * Holds the shared composable lambda in a static field, so callers reuse one ComposableLambdaImpl
 * rather than building one per composition; getLambda1 returns it.
 */
package cn.com.elrotor.mobile.xhnmedia.videoplay;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public final class ComposableSingletons$VideoPlayerHomeComposableV1Kt {
    @NotNull
    public static final ComposableSingletons$VideoPlayerHomeComposableV1Kt INSTANCE = new ComposableSingletons$VideoPlayerHomeComposableV1Kt(0);

    /**
     * Key 2082128206 matches the wrapped body's trace key, and false marks the lambda as
     * untracked.
     */
    @NotNull
    public static Function2<Composer, Integer, Unit> lambda1 = (Function2<Composer, Integer, Unit>) (Function2) new ComposableLambdaImpl(2082128206, false, ComposableSingletons$VideoPlayerHomeComposableV1Kt$1.INSTANCE);

    public ComposableSingletons$VideoPlayerHomeComposableV1Kt() {
    }

    public ComposableSingletons$VideoPlayerHomeComposableV1Kt(int i) {
    }

    @NotNull
    public final Function2<Composer, Integer, Unit> getLambda1() {
        return lambda1;
    }
}
