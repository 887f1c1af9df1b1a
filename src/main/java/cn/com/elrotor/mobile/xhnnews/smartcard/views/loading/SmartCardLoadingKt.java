/*
 * Renders the smart card loading image inside a restartable composition group. The configured
 * loading string is remembered against AppConfigInstance.configVersion, so the app config is read
 * again only when that version state changes. A null or rejected string falls back to the bundled
 * drawable before the model goes to Coil's AsyncImage. Once the group closes, the function
 * registers itself as the restart lambda for its scope.
 */
package cn.com.elrotor.mobile.xhnnews.smartcard.views.loading;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImpl;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Modifier;

import cn.com.elrotor.composebase.composables.ComposeExtKt;
import cn.com.elrotor.mobile.common.basicdata.appconfig.AppConfigInstance;
import cn.com.elrotor.mobile.common.beans.AppConfigData;
import cn.com.elrotor.mobile.common.beans.SmartCardData;
import cn.com.elrotor.mobile.xhnnews.R;

import coil.compose.AsyncImageKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.Nullable;

/**
 * Full-size smart card loading animation: shows the configured loading image,
 * or the bundled drawable when none is configured.
 */
public final class SmartCardLoadingKt {
   @Composable
   public static final void smartCardLoading(@Nullable Composer composer, final int changed) {
      Composer restartComposer = composer.x(-2000371366);
      ComposerImpl skipComposer;
      // The function takes no parameters, so a changed value of 0 means nothing new was passed and
      // the whole body is skipped whenever the composer allows it.
      if (changed == 0 && (skipComposer = (ComposerImpl) restartComposer).y()) {
         skipComposer.h0();
      } else {
         if (ComposerKt.c0()) {
            ComposerKt.p0(-2000371366, changed, -1, "cn.com.elrotor.mobile.xhnnews.smartcard.views.loading.SmartCardLoading (SmartCardLoading.kt:12)");
         }

         MutableState<Integer> configVersion = AppConfigInstance.configVersion;
         ComposerImpl groupComposer = (ComposerImpl) restartComposer;
         groupComposer.t0(-1133852400);
         // keyChanged is true when configVersion differs from the key stored at the previous
         // composition, which forces the lookup below.
         boolean keyChanged = groupComposer.s0(configVersion);
         Object remembered = groupComposer.p1();
         // Re-read the configured loading image whenever the config state changes.
         if (keyChanged || remembered == Composer.Companion.b) {
            AppConfigData appConfigData = AppConfigInstance.appConfigData;
            SmartCardData smartCard;
            if (appConfigData != null && (smartCard = appConfigData.getSmart_card()) != null) {
               remembered = smartCard.getLoading();
            } else {
               remembered = null;
            }
            // A null result is cached as well. Because null is not the empty sentinel, the config
            // is not consulted again until configVersion changes.
            groupComposer.U1(remembered);
         }
         String loading = (String) remembered;
         groupComposer.L0(false);

         Object imageModel;
         if (loading != null) {
            // Example: a configured string for which StringsKt.G3 holds is replaced by null. The
            // model then becomes R.drawable.ic_smart_card_loading, the same as when no smart card
            // config exists.
            if (StringsKt.G3(loading)) {
               loading = null;
            }

            if (loading != null) {
               imageModel = loading;
            } else {
               imageModel = R.drawable.ic_smart_card_loading;
            }
         } else {
            imageModel = R.drawable.ic_smart_card_loading;
         }

         AsyncImageKt.g(imageModel, "智卡转场动画", ComposeExtKt.getImageLoader(), SizeKt.f(Modifier.m0, 0.0F, 1, null), null, null, null, null, 0.0F, null, 0, false, null, restartComposer, 3120, 0, 8176);
         if (ComposerKt.c0()) {
            ComposerKt.o0();
         }
      }

      // When a scope is returned, the stored lambda reruns this function with changed | 1. That
      // value is never 0, so a restart never takes the skip branch.
      ScopeUpdateScope scope = ((ComposerImpl) restartComposer).B();
      if (scope != null) {
         Function2<Composer, Integer, Unit> recompose = (scopeComposer, force) -> {
            smartCardLoading(scopeComposer, RecomposeScopeImplKt.b(changed | 1));
            return Unit.a;
         };
         ((RecomposeScopeImpl) scope).d = recompose;
      }

   }

}
