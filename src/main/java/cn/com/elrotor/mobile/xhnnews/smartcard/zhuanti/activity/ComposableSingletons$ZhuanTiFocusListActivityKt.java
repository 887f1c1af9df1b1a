/*
 * Holds, as a static singleton, the composable lambda that ZhuanTiFocusListActivity hands to
 * ImmerseComposable as its content. The lambda is wrapped in a ComposableLambdaImpl keyed
 * -1683230926. When not skipped, it draws ZhuanTiFocusListComposable between optional trace
 * markers.
 */
package cn.com.elrotor.mobile.xhnnews.smartcard.zhuanti.activity;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import cn.com.elrotor.mobile.xhnnews.smartcard.zhuanti.composableview.ZhuanTiFocusListComposableKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ComposableSingletons$ZhuanTiFocusListActivityKt {
   @NotNull
   public static final ComposableSingletons$ZhuanTiFocusListActivityKt INSTANCE = new ComposableSingletons$ZhuanTiFocusListActivityKt();
   /**
    * lambda1 is public and not final, so reassigning it changes what both getLambda1 and the
    * activity, which reads the field directly, receive.
    */
   @NotNull
   public static Function2<Composer, Integer, Unit> lambda1 = (Function2)(new ComposableLambdaImpl(-1683230926, false, (Function2)(new Function2<Composer, Integer, Unit>() {
      @Override
      public Unit invoke(Composer composer, Integer changed) {
         content(composer, changed);
         return Unit.INSTANCE;
      }

      @Composable
      @ComposableTarget(
              applier = "androidx.compose.ui.UiComposable"
      )
      public final void content(@Nullable Composer composer, int changed) {
         // Only the low two bits are checked. A changed of 2 with a skipping composer skips the
         // list, while 0, 1 or 3 always compose it.
         if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
         } else {
            if (ComposerKt.isTraceInProgress()) {
               ComposerKt.traceEventStart(-1683230926, changed, -1, "cn.com.elrotor.mobile.xhnnews.smartcard.zhuanti.activity.ComposableSingletons$ZhuanTiFocusListActivityKt.lambda-1.<anonymous> (ZhuanTiFocusListActivity.kt:19)");
            }

            // Passes false with flags 0 and a trailing 1, unlike the all-focus lambda's true, 6
            // and 0.
            ZhuanTiFocusListComposableKt.ZhuanTiFocusListComposable(false, composer, 0, 1);
            if (ComposerKt.isTraceInProgress()) {
               ComposerKt.traceEventEnd();
            }
         }

      }
   })));

   @NotNull
   public final Function2<Composer, Integer, Unit> getLambda1() {
      return lambda1;
   }
}
