/*
 * Supplies the composable body wrapped by
 * ComposableSingletons$ParentPriorScrollColumnV2Kt.lambda1, held as the single shared INSTANCE.
 * The untyped invoke unboxes its arguments and forwards them to the typed invoke.
 */
package cn.com.elrotor.composebase.composables.parentpriorscrollcolumn;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class ComposableSingletons$ParentPriorScrollColumnV2Kt$1 implements Function2 {
   public static final ComposableSingletons$ParentPriorScrollColumnV2Kt$1 INSTANCE = new ComposableSingletons$ParentPriorScrollColumnV2Kt$1();

   @Composable
   public final void invoke(Composer $composer, int $changed) {
      // When the low two bits of $changed equal 2 and y() returns true, only h0() runs. Otherwise
      // the empty body runs between p0 and o0 calls, both guarded by c0().
      if (($changed & 3) != 2 || !$composer.y()) {
         if (ComposerKt.c0()) {
            ComposerKt.p0(105477293, $changed, -1, "cn.com.elrotor.composebase.composables.parentpriorscrollcolumn.ComposableSingletons$ParentPriorScrollColumnV2Kt.lambda-1.<anonymous> (ParentPriorScrollColumnV2.kt:36)");
         }

         if (ComposerKt.c0()) {
            ComposerKt.o0();
         }

      } else {
         $composer.h0();
      }
   }

   @Override
   public Object invoke(Object composer, Object changed) {
      this.invoke((Composer)composer, ((Number)changed).intValue());
      return Unit.a;
   }
}
