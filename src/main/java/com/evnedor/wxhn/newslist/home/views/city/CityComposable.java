/*
 * Supplies the news-list renderer for CityViewModel and is registered as an
 * INewsListComposableService provider, so service lookup creates it with the no-argument
 * constructor. That constructor takes the content lambda from CityComposableSingletons and sets
 * backgroundColor once. getType ties the renderer to the model's class name, while view creation
 * and composition are handed to the interface's default implementations with this instance passed
 * as receiver.
 */
package com.evnedor.wxhn.newslist.home.views.city;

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
public final class CityComposable implements INewsListComposableService<CityViewModel> {
    /**
     * Stability value 0 tells Compose this class is stable, matching its final-only instance
     * fields.
     */
    public static final int $stable = 0;
    @NotNull
    public final Function3<CityViewModel, Composer, Integer, Unit> content;
    public final long backgroundColor;

    public CityComposable() {
        this.content = CityComposableSingletons.INSTANCE.getItemContent();
        this.backgroundColor = 0x10L /* Color.Unspecified: its getter has a mangled name Java cannot call */;
    }

    public void preview(@NotNull CityViewModel viewModel) {
    }

    public void bindModel(@NotNull CityViewModel viewModel) {
    }

    // Uses the interface's default implementation.
    @Override
    @NotNull
    public View convertToView(@NotNull BaseComposableModel model, @NotNull Context context) {
        // The default body receives this, so it works with this renderer's getType and getContent.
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
        // Yields com.evnedor.wxhn.newslist.home.views.city.CityViewModel, the model's fully
        // qualified name; it changes if that class is renamed or moved.
        return CityViewModel.class.getName();
    }

    @Override
    @NotNull
    public Function3<CityViewModel, Composer, Integer, Unit> getContent() {
        return this.content;
    }

    @Override
    public long getStableId() {
        // Same value as backgroundColor, fixed in the constructor, so all instances share one id.
        return this.backgroundColor;
    }

    @Override
    public boolean observesLifecycle() {
        return false;
    }
}
