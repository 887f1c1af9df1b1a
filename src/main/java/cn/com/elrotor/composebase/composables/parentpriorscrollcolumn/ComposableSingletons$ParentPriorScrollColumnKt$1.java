/*
 * Supplies the composable body wrapped by ComposableSingletons$ParentPriorScrollColumnKt.lambda1,
 * held as the single shared INSTANCE. The untyped invoke unboxes its arguments and forwards them
 * to the typed invoke.
 */
package cn.com.elrotor.composebase.composables.parentpriorscrollcolumn;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class ComposableSingletons$ParentPriorScrollColumnKt$1 implements Function2 {
   public static final ComposableSingletons$ParentPriorScrollColumnKt$1 INSTANCE = new ComposableSingletons$ParentPriorScrollColumnKt$1();

   @Composable
   public final void invoke(Composer $composer, int $changed) {
      // When the low two bits of $changed equal 2 and y() returns true, only h0() runs. Otherwise
      // the empty body runs between p0 and o0 calls, both guarded by c0().
      if (($changed & 3) != 2 || !$composer.y()) {
         if (ComposerKt.c0()) {
            ComposerKt.p0(462889927, $changed, -1, "cn.com.elrotor.composebase.composables.parentpriorscrollcolumn.ComposableSingletons$ParentPriorScrollColumnKt.lambda-1.<anonymous> (ParentPriorScrollColumn.kt:34)");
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
