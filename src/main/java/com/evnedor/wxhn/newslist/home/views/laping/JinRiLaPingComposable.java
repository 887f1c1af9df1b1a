/*
 * Registers, through @AutoService, the Compose renderer for JinRiLaPingComposableModel items. Its
 * content lambda comes from a static getter on ComposableSingletonsKt rather than from an INSTANCE
 * holder, as the sibling renderers use. The constructor stores that lambda and a background value
 * once in final fields. convertToView and ComposableItem pass this instance and the model to the
 * interface's shared default code, which reads getContent and the other getters back.
 */
package com.evnedor.wxhn.newslist.home.views.laping;

import android.content.Context;
import android.view.View;

import androidx.compose.foundation.ExperimentalFoundationApi;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.StabilityInferred;
import androidx.compose.ui.graphics.Color;

import cn.com.elrotor.composebase.mvvm.composablemodel.BaseComposableModel;
import cn.com.elrotor.composebase.newslist.composablemanager.INewsListComposableService;

import com.google.auto.service.AutoService;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@ExperimentalFoundationApi
@StabilityInferred(parameters = 1)
@AutoService({INewsListComposableService.class})
public final class JinRiLaPingComposable implements INewsListComposableService<JinRiLaPingComposableModel> {
   // Assigned once in the constructor; the parameters are the model, the current Composer and an
   // int that Compose passes along.
   public final Function3<JinRiLaPingComposableModel, Composer, Integer, Unit> content;
   public final long backgroundColor;
   public static final int $stable = 0;

   public JinRiLaPingComposable() {
      content = ComposableSingletonsKt.getJinRiLaPingComposableContent();
      this.backgroundColor = 0x10L /* Color.Unspecified: its getter has a mangled name Java cannot call */;
   }

   @NotNull
   @Override
   public String getType() {
      // Keys the renderer by
      // com.evnedor.wxhn.newslist.home.views.laping.JinRiLaPingComposableModel, not by the
      // JinRiLaPingItemModel class kept in the same package.
      return JinRiLaPingComposableModel.class.getName();
   }

   public void bindModel(@NotNull JinRiLaPingComposableModel data) {
   }

   @NotNull
   @Override
   public View convertToView(@NotNull BaseComposableModel model, @NotNull Context context) {
      return INewsListComposableService.DefaultImpls.convertToView(this, model, context);
   }

   @Composable
   @Override
   public void ComposableItem(@NotNull BaseComposableModel model, @Nullable Composer composer, int i) {
      INewsListComposableService.DefaultImpls.ComposableItem(this, model, composer, i);
   }

   @Override
   public long getStableId() {
      // Returns the background value fixed in the constructor, so the id is identical for every
      // instance.
      return this.backgroundColor;
   }

   @Override
   public boolean observesLifecycle() {
      return false;
   }

   @NotNull
   @Override
   public Function3<JinRiLaPingComposableModel, Composer, Integer, Unit> getContent() {
      return this.content;
   }

   public void preview(@NotNull JinRiLaPingComposableModel model) {
   }
}
