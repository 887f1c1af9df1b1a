/*
 * Builds DialogSheetBehaviors for a bottom sheet and fills in each parameter the caller left out.
 * dialogSheetBehaviors reads the $default bit mask one bit per parameter, resolves each value, and
 * passes all ten to the DialogSheetBehaviors constructor. lightNavigationBar supplies the default
 * for isLightNavigationBar. That result then chooses the default scrim color, so those two
 * defaults are linked. Both methods are instance methods reached through the shared INSTANCE.
 */
package cn.com.elrotor.composebase.composables.vocbottomsheet;

import android.os.Build;

import androidx.compose.foundation.layout.AndroidWindowInsets;
import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.foundation.layout.WindowInsets_androidKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.StabilityInferred;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.window.SecureFlagPolicy;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(
   parameters = 1
)
public final class BottomSheetDefaults {
   public static final int $stable = 0;
   @NotNull
   public static final BottomSheetDefaults INSTANCE = new BottomSheetDefaults();

   @Composable
   @NotNull
   public final DialogSheetBehaviors dialogSheetBehaviors(boolean backDismiss, boolean touchDismiss, boolean swipeHide, boolean skipHalf, @Nullable SecureFlagPolicy secureFlagPolicy, int stableHeight, boolean fillMaxWidth, boolean isLightNavigationBar, long containerColor, long scrimColor, @Nullable Composer $composer, int $changed, int $changed1, int $default) {
      // The t0 call here and the m0 call before the only return each run once per call, because
      // the method has no early exit.
      $composer.t0(2133531662);
      // Each bit of $default marks a parameter that takes its default value
      boolean resolvedBackDismiss;
      // Bits 1, 2, 4 and 8 cover backDismiss, touchDismiss, swipeHide and skipHalf, with defaults
      // true, true, false and false. For example, $default = 5 sets backDismiss true and swipeHide
      // false, and keeps touchDismiss and skipHalf from the caller.
      if (($default & 1) != 0) {
         resolvedBackDismiss = true;
      } else {
         resolvedBackDismiss = backDismiss;
      }

      if (($default & 2) != 0) {
         touchDismiss = true;
      }

      boolean resolvedSwipeHide;
      if (($default & 4) != 0) {
         resolvedSwipeHide = false;
      } else {
         resolvedSwipeHide = swipeHide;
      }

      if (($default & 8) != 0) {
         skipHalf = false;
      }

      SecureFlagPolicy resolvedPolicy;
      // Bit 16 falls back to SecureFlagPolicy.Inherit. When the bit is clear, the caller's value
      // is used as given, even null.
      if (($default & 16) != 0) {
         resolvedPolicy = SecureFlagPolicy.Inherit;
      } else {
         resolvedPolicy = secureFlagPolicy;
      }

      int resolvedStableHeight;
      // Bit 32 gives stableHeight 0, and bit 64 below gives fillMaxWidth false.
      if (($default & 32) != 0) {
         resolvedStableHeight = 0;
      } else {
         resolvedStableHeight = stableHeight;
      }

      if (($default & 64) != 0) {
         fillMaxWidth = false;
      }

      boolean lightBar = isLightNavigationBar;
      // Bit 128 composes lightNavigationBar with $changed1 masked to 14. This must run before the
      // scrim step, because that step reads lightBar.
      if (($default & 128) != 0) {
         lightBar = lightNavigationBar($composer, $changed1 & 14);
      }

      long resolvedContainerColor;
      if (($default & 256) != 0) {
         // Bit 256 makes the container color Color.n.
         Color.b.getClass();
         resolvedContainerColor = Color.n;
      } else {
         resolvedContainerColor = containerColor;
      }

      long resolvedScrimColor;
      if (($default & 512) != 0) {
         Color.b.getClass();
         // The scrim default follows the resolved lightBar, even one the caller supplied. With
         // $default = 512 and isLightNavigationBar true the scrim is Color.n; with false it is
         // Color.c. An explicitly passed scrim ignores lightBar.
         if (lightBar) {
            resolvedScrimColor = Color.n;
         } else {
            resolvedScrimColor = Color.c;
         }
      } else {
         resolvedScrimColor = scrimColor;
      }

      if (ComposerKt.c0()) {
         ComposerKt.p0(2133531662, $changed, $changed1, "cn.com.elrotor.composebase.composables.vocbottomsheet.BottomSheetDefaults.dialogSheetBehaviors (BottomSheetDefaults.material.kt:31)");
      }

      DialogSheetBehaviors behaviors = new DialogSheetBehaviors(resolvedBackDismiss, touchDismiss, resolvedSwipeHide, skipHalf, resolvedPolicy, resolvedStableHeight, fillMaxWidth, lightBar, resolvedContainerColor, resolvedScrimColor);
      if (ComposerKt.c0()) {
         ComposerKt.o0();
      }

      $composer.m0();
      return behaviors;
   }

   @Composable
   public final boolean lightNavigationBar(Composer $composer, int $changed) {
      $composer.t0(-1441632813);
      if (ComposerKt.c0()) {
         ComposerKt.p0(-1441632813, $changed, -1, "cn.com.elrotor.composebase.composables.vocbottomsheet.BottomSheetDefaults.lightNavigationBar (BottomSheetDefaults.material.kt:47)");
      }

      Density density = $composer.F(CompositionLocalsKt.i());
      int bottomInset = ((AndroidWindowInsets)WindowInsets_androidKt.u(WindowInsets.a, $composer, 6)).e().d;
      // Light bar only on API 26+, with a visible navigation bar inset and a light theme
      boolean lightBar = false;
      // All three conditions must hold. For example, on API 25 the result is false whatever the
      // inset or theme.
      if (Build.VERSION.SDK_INT >= 26 && bottomInset != 0 && BottomSheetDefaults_materialKt.isLight(MaterialTheme.a.a($composer, MaterialTheme.b), $composer, 0)) {
         lightBar = true;
      }

      if (ComposerKt.c0()) {
         ComposerKt.o0();
      }

      $composer.m0();
      return lightBar;
   }
}
