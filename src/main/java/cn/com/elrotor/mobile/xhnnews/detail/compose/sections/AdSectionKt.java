/*
 * Renders an inline ad banner for a column by remembering a BannerViewModel loaded for the given
 * column id and passing it to BannerComposableContent. Nothing is drawn when the column id is null
 * or empty, or when no view model comes back. The view model is loaded again only when the column
 * id differs from the last composition or nothing has been remembered yet. Each exit path,
 * including the skipped one, ends the restart group and registers a block that calls AdSection
 * again with the same arguments, so a later recomposition repeats the same call.
 */
package cn.com.elrotor.mobile.xhnnews.detail.compose.sections;

import androidx.compose.foundation.ExperimentalFoundationApi;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Modifier;

import cn.com.elrotor.mobile.xhnnews.detail.NewsDetailModel;

import com.evnedor.wxhn.newslist.home.views.banner.BannerComposableKt;
import com.evnedor.wxhn.newslist.home.views.banner.BannerViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.Nullable;

/**
 * 详情页内嵌广告 Banner
 *
 * 数据通过 NewsDetailModel.getBannerViewModel() 获取，复用 BannerComposable 组件显示
 */
public final class AdSectionKt {

   @ExperimentalFoundationApi
   @Composable
   @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
   public static final void AdSection(@Nullable final String columnId, @Nullable Modifier modifier, @Nullable Composer composer, final int changed, final int defaults) {
      Composer restartComposer = composer.startRestartGroup(2007761672);
      int dirty;
      // Works out the change bits for columnId. If bit 1 of defaults is set, both bits are forced
      // on. Otherwise, when the caller left them unset, the composer is asked: with changed = 0,
      // an unchanged id gives dirty = 2 and a changed one gives dirty = 4.
      if ((defaults & 1) != 0) {
         dirty = changed | 6;
      } else if ((changed & 6) == 0) {
         dirty = (restartComposer.changed(columnId) ? 4 : 2) | changed;
      } else {
         dirty = changed;
      }

      // Skips only when columnId is known unchanged and the composer allows skipping. For example,
      // dirty = 2 gives (2 & 3) == 2 and can skip, while dirty = 4 gives 0 and runs the body.
      if ((dirty & 3) == 2 && restartComposer.getSkipping()) {
         restartComposer.skipToGroupEnd();
      } else {
         // When bit 2 of defaults is set, the caller passed no modifier, so the empty
         // Modifier.Companion is used.
         if ((defaults & 2) != 0) {
            modifier = Modifier.Companion;
         }

         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(2007761672, dirty, -1, "cn.com.elrotor.mobile.xhnnews.detail.compose.sections.AdSection (AdSection.kt:19)");
         }

         // With no column id there is nothing to load, so the group is closed and the restart
         // block is registered before returning early.
         if (columnId == null || columnId.length() == 0) {
            if (ComposerKt.isTraceInProgress()) {
               ComposerKt.traceEventEnd();
            }

            ScopeUpdateScope scope = restartComposer.endRestartGroup();
            if (scope != null) {
               final Modifier restartModifier = modifier;
               Function2<Composer, Integer, Unit> block = (nextComposer, force) -> {
                  AdSection(columnId, restartModifier, nextComposer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                  return Unit.INSTANCE;
               };
               scope.updateScope(block);
            }
            return;
         }

         Composer groupComposer = restartComposer;
         groupComposer.startReplaceableGroup(-2053356914);
         // columnId 变化时重新获取广告数据
         boolean columnIdChanged = (dirty & 0xe) == 4;
         // dirty = 4 gives (4 & 0xe) == 4 and forces a reload. dirty = 2 or 6 reuses the
         // remembered model unless the slot is still empty on first composition.
         Object remembered = groupComposer.rememberedValue();
         if (columnIdChanged || remembered == Composer.Companion.getEmpty()) {
            // A new NewsDetailModel is built for each load, and its result, possibly null, is what
            // gets remembered.
            remembered = new NewsDetailModel().getBannerViewModel(columnId);
            groupComposer.updateRememberedValue(remembered);
         }

         BannerViewModel bannerViewModel = (BannerViewModel) remembered;
         groupComposer.endReplaceableGroup();
         // A null model is remembered like any other value, so the body returns without drawing
         // until the column id changes.
         if (bannerViewModel == null) {
            if (ComposerKt.isTraceInProgress()) {
               ComposerKt.traceEventEnd();
            }

            ScopeUpdateScope scope = groupComposer.endRestartGroup();
            if (scope != null) {
               final Modifier restartModifier = modifier;
               Function2<Composer, Integer, Unit> block = (nextComposer, force) -> {
                  AdSection(columnId, restartModifier, nextComposer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                  return Unit.INSTANCE;
               };
               scope.updateScope(block);
            }
            return;
         }

         // The video type is set on the remembered model on every pass that reaches this line,
         // before it is handed to the banner content.
         bannerViewModel.setVideoType("99");
         BannerComposableKt.BannerComposableContent(bannerViewModel, restartComposer, 0);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      }

      ScopeUpdateScope scope = restartComposer.endRestartGroup();
      if (scope != null) {
         final Modifier restartModifier = modifier;
         Function2<Composer, Integer, Unit> block = (nextComposer, force) -> {
            AdSection(columnId, restartModifier, nextComposer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
            return Unit.INSTANCE;
         };
         scope.updateScope(block);
      }
   }
}
