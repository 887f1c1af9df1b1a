/*
 * Registers the news-list renderer for DuanShiPinViewModel as an INewsListComposableService
 * provider, so a ServiceLoader lookup of the interface builds it with the no-argument constructor.
 * The constructor reads the content lambda from the nested
 * ComposableSingletons.DuanShiPinComposableKt holder and sets backgroundColor. getType keys the
 * renderer by the model's class name, and convertToView and ComposableItem run the interface's
 * default bodies with this instance as receiver.
 */
package com.evnedor.wxhn.newslist.home.views.duanshipin;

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
public final class DuanShiPinComposable implements INewsListComposableService<DuanShiPinViewModel> {
    /**
     * Stability value 0 marks this class stable for Compose, since both instance fields are final.
     */
    public static final int $stable = 0;
    @NotNull
    public final Function3<DuanShiPinViewModel, Composer, Integer, Unit> content;
    public final long backgroundColor;

    public DuanShiPinComposable() {
        // Read once here and stored in the final content field that getContent returns.
        this.content = ComposableSingletons.DuanShiPinComposableKt.INSTANCE.getLambda1();
        this.backgroundColor = 0x10L /* Color.Unspecified: its getter has a mangled name Java cannot call */;
    }

    public void preview(@NotNull DuanShiPinViewModel viewModel) {
    }

    public void bindModel(@NotNull DuanShiPinViewModel viewModel) {
    }

    // Uses the interface's default implementation.
    @Override
    @NotNull
    public View convertToView(@NotNull BaseComposableModel model, @NotNull Context context) {
        // Passing this lets the default body use this renderer's getType and getContent.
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
        // com.evnedor.wxhn.newslist.home.views.duanshipin.DuanShiPinViewModel; renaming or moving
        // it changes this key.
        return DuanShiPinViewModel.class.getName();
    }

    @Override
    @NotNull
    public Function3<DuanShiPinViewModel, Composer, Integer, Unit> getContent() {
        return this.content;
    }

    @Override
    public long getStableId() {
        // Returns the backgroundColor constant, the same for every instance.
        return this.backgroundColor;
    }

    @Override
    public boolean observesLifecycle() {
        return false;
    }
}
