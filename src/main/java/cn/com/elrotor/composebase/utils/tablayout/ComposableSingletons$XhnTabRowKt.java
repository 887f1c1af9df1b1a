/*
 * Holds the two shared divider lambdas for the tab row: the static initializer wraps each
 * singleton function in a ComposableLambdaImpl once, and the getters hand back those same objects
 * on every call.
 */
package cn.com.elrotor.composebase.utils.tablayout;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public final class ComposableSingletons$XhnTabRowKt {
   @NotNull
   public static final ComposableSingletons$XhnTabRowKt INSTANCE = new ComposableSingletons$XhnTabRowKt();
   @NotNull
   public static Function2<Composer, Integer, Unit> lambda1;
   @NotNull
   public static Function2<Composer, Integer, Unit> lambda2;

   static {
      Function2 lambda = ComposableSingletons$XhnTabRowKt$1.INSTANCE;
      // The key given to each wrapper equals the trace key its Content uses, -172600542 here and
      // 589992305 below.
      lambda1 = (Function2<Composer, Integer, Unit>) (Function2) new ComposableLambdaImpl(-172600542, false, lambda);
      lambda = ComposableSingletons$XhnTabRowKt$2.INSTANCE;
      lambda2 = (Function2<Composer, Integer, Unit>) (Function2) new ComposableLambdaImpl(589992305, false, lambda);
   }

   /**
    * Returns lambda1, which holds the wrapper around ComposableSingletons$XhnTabRowKt$1.
    */
   @NotNull
   public final Function2<Composer, Integer, Unit> getTabRowLambda1() {
      return lambda1;
   }

   @NotNull
   public final Function2<Composer, Integer, Unit> getTabRowLambda2() {
      return lambda2;
   }

   public ComposableSingletons$XhnTabRowKt() {}
}
