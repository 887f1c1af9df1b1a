/*
 * A second shared divider function that matches ComposableSingletons$XhnTabRowKt$1 step for step,
 * except for its trace key, 589992305; ComposableSingletons$XhnTabRowKt uses the same key when it
 * wraps this instance.
 */
package cn.com.elrotor.composebase.utils.tablayout;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class ComposableSingletons$XhnTabRowKt$2 implements Function2{
   public static final ComposableSingletons$XhnTabRowKt$2 INSTANCE = new ComposableSingletons$XhnTabRowKt$2();

   @Composable
   @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
   public final void Content(Composer composer, int changed) {
      if ((changed & 3) == 2 && composer.getSkipping()) {
         composer.skipToGroupEnd();
      } else {
         // The trace start runs only while tracing is active, and the check after Divider closes
         // the same section, so start and end stay paired.
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(589992305, changed, -1, "cn.com.elrotor.composebase.utils.tablayout.ComposableSingletons$XhnTabRowKt.lambda-2.<anonymous> (XhnTabRow.kt:148)");
         }

         // Apart from the composer, every argument is null, zero or a fixed flag, so the divider's
         // look depends only on XhnTabRowDefaults.
         XhnTabRowDefaults.INSTANCE.Divider(null, 0.0F, 0L, composer, 3072, 7);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }

      }
   }

   @Override
   public Object invoke(Object composer, Object changed) {
      this.Content((Composer)composer, ((Number)changed).intValue());
      return Unit.INSTANCE;
   }

   public ComposableSingletons$XhnTabRowKt$2() {}
}
