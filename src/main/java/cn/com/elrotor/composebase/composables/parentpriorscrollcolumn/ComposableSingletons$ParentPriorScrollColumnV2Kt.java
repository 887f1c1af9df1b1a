/*
 * Holds one shared composable lambda, lambda1, built once at class load by wrapping
 * ComposableSingletons$ParentPriorScrollColumnV2Kt$1.INSTANCE in ComposableLambdaImpl with key
 * 105477293. That is the same key the body passes to p0, and getLambda1 returns this field.
 */
package cn.com.elrotor.composebase.composables.parentpriorscrollcolumn;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public final class ComposableSingletons$ParentPriorScrollColumnV2Kt {
   @NotNull
   public static final ComposableSingletons$ParentPriorScrollColumnV2Kt INSTANCE = new ComposableSingletons$ParentPriorScrollColumnV2Kt();
   @NotNull
   public static Function2<Composer, Integer, Unit> lambda1 = (Function2<Composer, Integer, Unit>) (Function2) new ComposableLambdaImpl(105477293, false, ComposableSingletons$ParentPriorScrollColumnV2Kt$1.INSTANCE);

   @NotNull
   public final Function2<Composer, Integer, Unit> getLambda1() {
      return lambda1;
   }
}
