/*
 * Holds a single stateless composable body, exposed through the static INSTANCE that the singleton
 * holder wraps as lambda1; the two-argument invoke adapts the generic Function2 call to the typed
 * one.
 */
package cn.com.elrotor.loginutil.activity.xhncloud;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class ComposableSingletons$XhnCloudPersonalFragmentComposableKt$1 implements Function2 {
   public static final ComposableSingletons$XhnCloudPersonalFragmentComposableKt$1 INSTANCE;

   static {
      ComposableSingletons$XhnCloudPersonalFragmentComposableKt$1 instance = new ComposableSingletons$XhnCloudPersonalFragmentComposableKt$1();
      INSTANCE = instance;
   }

   @Composable
   @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
   public final void invoke(Composer composer, int changed) {
      // Runs the body unless the low two bits of changed equal 2 and the composer allows skipping;
      // for example changed = 6 gives 6 & 3 = 2, so a skipping composer jumps to the group end
      // instead.
      if ((changed & 3) != 2 || !composer.getSkipping()) {
         if (ComposerKt.isTraceInProgress()) {
            // Uses the same key, -1849403010, that the holder passes to ComposableLambdaImpl.
            ComposerKt.traceEventStart(-1849403010, changed, -1, "cn.com.elrotor.loginutil.activity.xhncloud.ComposableSingletons$XhnCloudPersonalFragmentComposableKt.lambda-1.<anonymous> (XhnCloudPersonalFragmentComposable.kt:102)");
         }

         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         composer.skipToGroupEnd();
      }

   }

   @Override
   public Object invoke(Object composer, Object changed) {
      // Unboxes changed through Number.intValue, so a non-Number argument throws
      // ClassCastException; the result is always Unit.
      this.invoke((Composer)composer, ((Number)changed).intValue());
      return Unit.INSTANCE;
   }
}
