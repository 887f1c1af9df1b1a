/*
 * Keeps one shared composable lambda, built once in the static initializer and returned by
 * getLambda1, so callers reuse the same object instead of allocating one per composition.
 */
package cn.com.elrotor.loginutil.activity.xhncloud;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public final class ComposableSingletons$XhnCloudPersonalFragmentComposableKt {
   @NotNull
   public static final ComposableSingletons$XhnCloudPersonalFragmentComposableKt INSTANCE = new ComposableSingletons$XhnCloudPersonalFragmentComposableKt();
   @NotNull
   public static Function2<Composer, Integer, Unit> lambda1;

   static {
      // Key -1849403010 matches the body's trace key; false creates the lambda untracked, and the
      // body is the stateless INSTANCE singleton.
      Function2 lambda = (Function2)(new ComposableLambdaImpl(-1849403010, false, ComposableSingletons$XhnCloudPersonalFragmentComposableKt$1.INSTANCE));
      lambda1 = lambda;
   }

   @NotNull
   public final Function2<Composer, Integer, Unit> getLambda1() {
      return lambda1;
   }
}
