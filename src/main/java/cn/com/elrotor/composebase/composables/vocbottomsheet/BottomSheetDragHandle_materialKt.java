/*
 * Draws a bottom sheet drag handle by resolving defaults and delegating to
 * BottomSheetDragHandleKt.CoreBottomSheetDragHandle. bottomSheetDragHandle builds a dirty mask
 * from $changed, $default and per-argument checks. It skips the body when the mask and y() allow;
 * otherwise it fills in omitted arguments and calls the core handle. Afterwards it stores a
 * restart lambda on the scope returned by B(). That lambda calls restartBottomSheetDragHandle,
 * which calls bottomSheetDragHandle again with $changed | 1 passed through RecomposeScopeImplKt.b.
 */
package cn.com.elrotor.composebase.composables.vocbottomsheet;

import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.RecomposeScopeImpl;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.Nullable;

public final class BottomSheetDragHandle_materialKt {
   @Composable
   @ComposableTarget(
      applier = "androidx.compose.ui.UiComposable"
   )
   public static final void bottomSheetDragHandle(@Nullable Modifier modifier, long color, float width, float height, float shape, @Nullable Composer $composer, int $changed, int $default) {
      int dirty = $changed;
      Composer composer = $composer.x(-714644602);
      // Collect which arguments changed since the last composition
      int modifierDefault = $default & 1;
      // Each argument owns a group of bits in dirty: modifier 6, color 48, width 384, height 3072
      // and shape 24576. A defaulted argument gets its whole group set. Otherwise, unless the
      // caller already set bits in that group, the check records the upper value on true and the
      // lower on false, for example 4 or 2 for modifier.
      Modifier resolvedModifier;
      if (modifierDefault != 0) {
         dirty = $changed | 6;
         resolvedModifier = modifier;
      } else if (($changed & 6) == 0) {
         ComposerImpl impl = (ComposerImpl) composer;
         resolvedModifier = modifier;
         dirty = (impl.s0(modifier) ? 4 : 2) | $changed;
      } else {
         resolvedModifier = modifier;
      }

      if (($changed & 48) == 0) {
         int colorBits;
         // Unlike the other arguments, color never gets its full group. A defaulted color, or
         // q(color) returning false, gives 16; q returning true gives 32.
         if (($default & 2) == 0 && ((ComposerImpl) composer).q(color)) {
            colorBits = 32;
         } else {
            colorBits = 16;
         }

         dirty |= colorBits;
      }

      int widthDefault = $default & 4;
      if (widthDefault != 0) {
         dirty |= 384;
      } else if (($changed & 384) == 0) {
         dirty |= ((ComposerImpl) composer).n(width) ? 256 : 128;
      }

      int heightDefault = $default & 8;
      if (heightDefault != 0) {
         dirty |= 3072;
      } else if (($changed & 3072) == 0) {
         dirty |= ((ComposerImpl) composer).n(height) ? 2048 : 1024;
      }

      int shapeDefault = $default & 16;
      if (shapeDefault != 0) {
         dirty |= 24576;
      } else if (($changed & 24576) == 0) {
         dirty |= ((ComposerImpl) composer).n(shape) ? 16384 : 8192;
      }

      ComposerImpl impl;
      // Mask 9363 covers bit 0 plus the low bit of each group, and equals 9362 only when bit 0 is
      // clear and every low bit is set. For example, all five arguments defaulted with $changed 0
      // gives 6|16|384|3072|24576, which masks to 9362, so y() decides. A passed width where
      // n(width) is true adds 256 instead of 128, the masked value drops to 9234, and the body
      // runs.
      if ((dirty & 9363) == 9362 && (impl = (ComposerImpl) composer).y()) {
         impl.h0();
      } else {
         ComposerImpl composerImpl = (ComposerImpl) composer;
         composerImpl.Y();
         // When bit 0 of $changed is set and k0() returns false, the defaults are not recomputed
         // and the incoming values are used. If color was defaulted, its bits are still cleared.
         if (($changed & 1) != 0 && !composerImpl.k0()) {
            composerImpl.h0();
            dirty = ($default & 2) != 0 ? dirty & -113 : dirty;
         } else {
            // Apply default values for omitted arguments
            if (modifierDefault != 0) {
               resolvedModifier = Modifier.m0;
            }

            if (($default & 2) != 0) {
               // The default color comes from Color.w applied to the theme value q, with 0.4F as
               // the first float argument.
               color = Color.w(MaterialTheme.a.a(composer, MaterialTheme.b).q, 0.4F, 0.0F, 0.0F, 0.0F, 14, null);
               // -113 clears bits 4 to 6 (16, 32 and 64), so the color group no longer carries the
               // 16 or 32 recorded earlier.
               dirty &= -113;
            }

            if (widthDefault != 0) {
               // Default size is width 24 by height 32 with shape 4, all given as raw floats.
               width = 24;
            }

            if (heightDefault != 0) {
               height = 32;
            }

            shape = shapeDefault != 0 ? 4 : shape;
         }

         composerImpl.N();
         if (ComposerKt.c0()) {
            ComposerKt.p0(-714644602, dirty, -1, "cn.com.elrotor.composebase.composables.vocbottomsheet.BottomSheetDragHandle (BottomSheetDragHandle.material.kt:21)");
         }

         // Masking with 65534 clears only bit 0 of dirty and keeps every argument group for the
         // core handle.
         BottomSheetDragHandleKt.CoreBottomSheetDragHandle(resolvedModifier, color, width, height, shape, composer, dirty & 65534, 0);
         if (ComposerKt.c0()) {
            ComposerKt.o0();
         }
      }

      ScopeUpdateScope scope = ((ComposerImpl) composer).B();
      if (scope != null) {
         // These final copies capture the resolved values, so a restart uses them instead of the
         // original parameters. $changed and $default are passed along unchanged.
         Modifier finalModifier = resolvedModifier;
         long finalColor = color;
         float finalWidth = width;
         float finalHeight = height;
         float finalShape = shape;
         Function2<Composer, Integer, Unit> restart = (restartComposer, force) -> restartBottomSheetDragHandle(finalModifier, finalColor, finalWidth, finalHeight, finalShape, $changed, $default, restartComposer, force);
         ((RecomposeScopeImpl) scope).d = restart;
      }

   }

   public static final Unit restartBottomSheetDragHandle(Modifier modifier, long color, float width, float height, float shape, int $changed, int $default, Composer composer, int force) {
      // $changed | 1 sets bit 0 before it goes through RecomposeScopeImplKt.b. The same $default
      // mask is reused.
      bottomSheetDragHandle(modifier, color, width, height, shape, composer, RecomposeScopeImplKt.b($changed | 1), $default);
      return Unit.a;
   }
}
