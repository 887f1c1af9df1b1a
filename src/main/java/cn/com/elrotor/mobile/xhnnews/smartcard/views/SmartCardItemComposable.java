/*
 * Registers, through AutoService, a news-list composable service that pairs SmartCardListViewModel
 * models with a prebuilt composable lambda. The list matches models by getType, which is the view
 * model's class name, and renders them with getContent. Item composition and conversion to an
 * Android View both go to the interface's default implementations. Binding, destruction and
 * lifecycle observation do nothing here.
 */
package cn.com.elrotor.mobile.xhnnews.smartcard.views;

import android.content.Context;
import android.view.View;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.StabilityInferred;
import androidx.compose.ui.graphics.Color;

import cn.com.elrotor.composebase.mvvm.composablemodel.BaseComposableModel;
import cn.com.elrotor.composebase.newslist.composablemanager.INewsListComposableService;
import cn.com.elrotor.mobile.xhnnews.smartcard.model.SmartCardListViewModel;

import com.google.auto.service.AutoService;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 1)
@AutoService({INewsListComposableService.class})
public final class SmartCardItemComposable implements INewsListComposableService<SmartCardListViewModel> {
   public static final int $stable = 0;
   public final long backgroundColor;
   @NotNull
   public final Function3<SmartCardListViewModel, Composer, Integer, Unit> content;

   @Override
   @Composable
   public void ComposableItem(@NotNull BaseComposableModel baseComposableModel, @Nullable Composer $composer, int $changed) {
      // Java classes do not inherit these Kotlin interface bodies, so the default is called
      // explicitly through DefaultImpls.
      INewsListComposableService.DefaultImpls.ComposableItem(this, baseComposableModel, $composer, $changed);
   }

   @Override
   @NotNull
   public View convertToView(@NotNull BaseComposableModel model, @NotNull Context context) {
      return INewsListComposableService.DefaultImpls.convertToView(this, model, context);
   }

   public void bindModel(@NotNull SmartCardListViewModel model) {
   }

   @Override
   public void onModelDestroyed(SmartCardListViewModel listModel) {
   }

   @Override
   public boolean observesLifecycle() {
      return false;
   }

   // Returns the constant backgroundColor set in the constructor, so every instance reports the
   // same id.
   @Override
   public long getStableId() {
      return this.backgroundColor;
   }

   @Override
   @NotNull
   public Function3<SmartCardListViewModel, Composer, Integer, Unit> getContent() {
      return this.content;
   }

   @Override
   @NotNull
   public String getType() {
      return SmartCardListViewModel.class.getName();
   }

   // The content lambda comes from a shared singleton, so every instance renders through the same
   // composable.
   public SmartCardItemComposable() {
      this.content = ComposableSingletonsSmartCardItemComposableKt.INSTANCE.getLambda();
      this.backgroundColor = 0x10L /* Color.Unspecified */;
   }

}
