/*
 * A stateless, shared two-argument function that draws the tab row's default divider: invoke
 * unpacks the composer and the changed flags, then Content either skips or calls
 * XhnTabRowDefaults.Divider inside an optional trace section.
 */
package cn.com.elrotor.composebase.utils.tablayout;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class ComposableSingletons$XhnTabRowKt$1 implements Function2{
   public static final ComposableSingletons$XhnTabRowKt$1 INSTANCE = new ComposableSingletons$XhnTabRowKt$1();

   @Composable
   @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
   public final void Content(Composer composer, int changed) {
      // When the low two bits of changed equal 2 and the composer allows skipping, the earlier
      // output is kept and the divider is not drawn again.
      if ((changed & 3) == 2 && composer.getSkipping()) {
         composer.skipToGroupEnd();
      } else {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-172600542, changed, -1, "cn.com.elrotor.composebase.utils.tablayout.ComposableSingletons$XhnTabRowKt.lambda-1.<anonymous> (XhnTabRow.kt:71)");
         }

         XhnTabRowDefaults.INSTANCE.Divider(null, 0.0F, 0L, composer, 3072, 7);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }

      }
   }

   @Override
   public Object invoke(Object composer, Object changed) {
      // A composer of another type, or a changed value that is not a Number, makes these casts
      // throw ClassCastException.
      this.Content((Composer)composer, ((Number)changed).intValue());
      return Unit.INSTANCE;
   }

   public ComposableSingletons$XhnTabRowKt$1() {}
}
