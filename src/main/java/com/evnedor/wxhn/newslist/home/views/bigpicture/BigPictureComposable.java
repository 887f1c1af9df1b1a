/*
 * Registers a news-list item renderer for BigPictureViewModel as an INewsListComposableService
 * provider, so a ServiceLoader lookup of that interface can build it through its public
 * no-argument constructor. The constructor fetches the item's Compose content lambda from the
 * shared singleton holder and fixes backgroundColor. getType keys the renderer by the model's
 * class name, and view conversion and composition run through the interface's default bodies with
 * this instance as receiver.
 */
package com.evnedor.wxhn.newslist.home.views.bigpicture;

import android.content.Context;
import android.view.View;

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

@StabilityInferred(parameters = 1)
@AutoService(INewsListComposableService.class)
public final class BigPictureComposable implements INewsListComposableService<BigPictureViewModel> {
    /**
     * Compose stability value; 0 marks the class stable, which fits both instance fields being
     * final.
     */
    public static final int $stable = 0;
    @NotNull
    public final Function3<BigPictureViewModel, Composer, Integer, Unit> content;
    public final long backgroundColor;

    public BigPictureComposable() {
        this.content = BigPictureComposableSingletons.INSTANCE.getItemContent();
        this.backgroundColor = 0x10L /* Color.Unspecified: its getter has a mangled name Java cannot call */;
    }

    public void preview(@NotNull BigPictureViewModel viewModel) {
    }

    public void bindModel(@NotNull BigPictureViewModel viewModel) {
    }

    // Uses the interface's default implementation.
    @Override
    @NotNull
    public View convertToView(@NotNull BaseComposableModel model, @NotNull Context context) {
        // Passing this makes the shared default body run against this instance and its overrides.
        return INewsListComposableService.DefaultImpls.convertToView(this, model, context);
    }

    // Uses the interface's default implementation.
    @Override
    @Composable
    public void ComposableItem(@NotNull BaseComposableModel model, @Nullable Composer composer, int changed) {
        INewsListComposableService.DefaultImpls.ComposableItem(this, model, composer, changed);
    }

    @Override
    @NotNull
    public String getType() {
        // Fully qualified model class name, for example
        // com.evnedor.wxhn.newslist.home.views.bigpicture.BigPictureViewModel, so moving or
        // renaming that class changes this key.
        return BigPictureViewModel.class.getName();
    }

    @Override
    @NotNull
    public Function3<BigPictureViewModel, Composer, Integer, Unit> getContent() {
        return this.content;
    }

    @Override
    public long getStableId() {
        // Returns the constant set in backgroundColor, so every instance reports the same id.
        return this.backgroundColor;
    }

    @Override
    public boolean observesLifecycle() {
        return false;
    }
}
