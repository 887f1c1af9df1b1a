/*
 * Draws the action bar's message entry: a 20-by-20 icon from R.drawable.icon_message with the
 * content description "消息". Tapping it calls openMessageCenter, which asks SPIInstance.newsService
 * to start the message center with an empty argument. When a restart scope exists after drawing, a
 * lambda is stored on it that calls recomposeMessage. That lambda calls actionBarMessage again
 * with the original changed flags plus 1.
 */
package cn.com.elrotor.mobile.common.actionbar.composables;

import androidx.compose.foundation.ClickableKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.RecomposeScopeImpl;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Modifier;

import cn.com.elrotor.composebase.dimen.DimenKt;
import cn.com.elrotor.mobile.common.R;
import cn.com.elrotor.mobile.common.services.SPIInstance;

import coil.compose.SingletonAsyncImageKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.Nullable;

public final class ActionBarMessageKt {
   @Composable
   public static final void actionBarMessage(@Nullable Composer composer, int changed) {
      // The integer key -1012097584 is also passed to the tracing call below, so both refer to the
      // same composable.
      Composer restartComposer = composer.x(-1012097584);
      ComposerImpl impl;
      // The drawing body runs when changed is nonzero or when the composer check fails; otherwise
      // the else branch is skipped.
      if (changed == 0 && (impl = (ComposerImpl) restartComposer).y()) {
         impl.h0();
      } else {
         if (ComposerKt.c0()) {
            ComposerKt.p0(-1012097584, changed, -1, "cn.com.elrotor.mobile.common.actionbar.composables.ActionBarMessageeComposable (ActionBarMessage.kt:13)");
         }

         Integer icon = R.drawable.icon_message;
         // Width and height both come from DimenKt.toDp(20), so the icon is square.
         Modifier modifier = SizeKt.i(SizeKt.B(Modifier.Companion, DimenKt.toDp(20)), DimenKt.toDp(20));
         ComposerImpl groupComposer = (ComposerImpl) restartComposer;
         groupComposer.t0(1533499561);
         Object rememberedClick = groupComposer.p1();
         if (rememberedClick == Composer.Companion.b) {
            // A static method reference with no captured state, so storing it once in the group is
            // enough for every pass.
            rememberedClick = (Function0<Unit>) ActionBarMessageKt::openMessageCenter;
            groupComposer.U1(rememberedClick);
         }
         Function0 onClick = (Function0) rememberedClick;
         groupComposer.L0(false);
         SingletonAsyncImageKt.c(icon, "消息", ClickableKt.e(modifier, false, null, null, onClick, 7, null), null, null, null, null, 0.0F, null, 0, false, null, restartComposer, 48, 0, 4088);
         if (ComposerKt.c0()) {
            ComposerKt.o0();
         }
      }

      ScopeUpdateScope scope = ((ComposerImpl) restartComposer).B();
      if (scope != null) {
         // Captures the original changed value so each re-run receives the same flags.
         Function2 recompose = (Function2<Composer, Integer, Unit>) (nextComposer, force) -> recomposeMessage(changed, nextComposer, force);
         ((RecomposeScopeImpl) scope).d = recompose;
      }

   }

   public static final Unit openMessageCenter() {
      SPIInstance.newsService.startMessageCenter("");
      return Unit.INSTANCE;
   }

   public static final Unit recomposeMessage(int changed, Composer composer, int force) {
      // Adds 1 to changed before the conversion, then re-enters actionBarMessage with the composer
      // supplied by the scope.
      actionBarMessage(composer, RecomposeScopeImplKt.b(changed | 1));
      return Unit.INSTANCE;
   }
}
