/*
 * Shows the all-focus smart card page as a Compose activity with a fixed action bar title.
 * renderContent places the shared singleton lambda inside ImmerseComposable within one replaceable
 * group.
 */
package cn.com.elrotor.mobile.xhnnews.smartcard.zhuanti.activity;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.StabilityInferred;

import cn.com.elrotor.composebase.composables.ImmerseComposableKt;
import cn.com.elrotor.composebase.mvvm.view.BaseComposeActivity;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(
        parameters = 1
)
public final class SmartCardAllFocusActivity extends BaseComposeActivity {
   public static final int $stable = 0;

   @Override
   @NotNull
   public String getActionBarTitle() {
      return "\u5168\u90e8\u5173\u6ce8";
   }

   @Override
   @Composable
   @ComposableTarget(
           applier = "androidx.compose.ui.UiComposable"
   )
   public void renderContent(@Nullable Composer composer, int changed) {
      // The group opened here must be closed by endReplaceableGroup on every path. The
      // straight-line body below guarantees that.
      composer.startReplaceableGroup(-658601955);
      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventStart(-658601955, changed, -1, "cn.com.elrotor.mobile.xhnnews.smartcard.zhuanti.activity.SmartCardAllFocusActivity.Content (SmartCardAllFocusActivity.kt:13)");
      }

      // Content is read from the static lambda1 field, so every render reuses the same lambda
      // instance.
      ImmerseComposableKt.ImmerseComposable(false, false, 0, false, ComposableSingletons$SmartCardAllFocusActivityKt.lambda1, composer, 24630, 12);
      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventEnd();
      }

      composer.endReplaceableGroup();
   }
}
