/*
 * Exposes two shared composable lambdas, lambda1 and lambda2, each wrapping the matching singleton
 * body in a ComposableLambdaImpl under the same key that body traces with. All callers therefore
 * share a single instance of each.
 */
package cn.com.elrotor.mobile.xhnmedia.video;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public final class ComposableSingletons$VideoDetailFullScreenActivityKt {
    @NotNull
    public static final ComposableSingletons$VideoDetailFullScreenActivityKt INSTANCE = new ComposableSingletons$VideoDetailFullScreenActivityKt();

    @NotNull
    public static Function2<Composer, Integer, Unit> lambda1 = (Function2<Composer, Integer, Unit>) (Function2) new ComposableLambdaImpl(-1878884362, false, ComposableSingletons$VideoDetailFullScreenActivityKt$1.INSTANCE);

    @NotNull
    public static Function2<Composer, Integer, Unit> lambda2 = (Function2<Composer, Integer, Unit>) (Function2) new ComposableLambdaImpl(-410371792, false, ComposableSingletons$VideoDetailFullScreenActivityKt$2.INSTANCE);

    public ComposableSingletons$VideoDetailFullScreenActivityKt() {
    }

    @NotNull
    public final Function2<Composer, Integer, Unit> getLambda1() {
        return lambda1;
    }

    @NotNull
    public final Function2<Composer, Integer, Unit> getLambda2() {
        return lambda2;
    }
}
