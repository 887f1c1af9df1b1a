/*
 * Provides the news-list renderer for CutdownTimerComposableModel and is registered under
 * INewsListComposableService, so a ServiceLoader lookup creates it through the public no-argument
 * constructor. The constructor pulls the item's content lambda from
 * ComposableSingletons$CutdownTimerComposableKt and sets backgroundColor. getType binds the
 * renderer to the model's class name, and convertToView and ComposableItem delegate to the
 * interface's default implementations with this instance as receiver.
 */
package com.evnedor.wxhn.newslist.home.views.cutdowntimer;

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
public final class CutdownTimerComposable implements INewsListComposableService<CutdownTimerComposableModel> {
    /**
     * 0 marks this class stable for Compose, consistent with both instance fields being final.
     */
    public static final int $stable = 0;
    @NotNull
    public final Function3<CutdownTimerComposableModel, Composer, Integer, Unit> content;
    public final long backgroundColor;

    public CutdownTimerComposable() {
        // Read once here and kept in the final field that getContent returns.
        this.content = ComposableSingletons$CutdownTimerComposableKt.INSTANCE.getLambda1();
        this.backgroundColor = 0x10L /* Color.Unspecified: its getter has a mangled name Java cannot call */;
    }

    public void preview(@NotNull CutdownTimerComposableModel model) {
    }

    public void bindModel(@NotNull CutdownTimerComposableModel model) {
    }

    // Uses the interface's default implementation.
    @Override
    @NotNull
    public View convertToView(@NotNull BaseComposableModel model, @NotNull Context context) {
        // Hands this to the default body so it runs with this renderer's overrides.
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
        // Returns com.evnedor.wxhn.newslist.home.views.cutdowntimer.CutdownTimerComposableModel;
        // renaming or moving the model class changes this key.
        return CutdownTimerComposableModel.class.getName();
    }

    @Override
    @NotNull
    public Function3<CutdownTimerComposableModel, Composer, Integer, Unit> getContent() {
        return this.content;
    }

    @Override
    public long getStableId() {
        // Returns the constructor's backgroundColor constant, identical for every instance.
        return this.backgroundColor;
    }

    @Override
    public boolean observesLifecycle() {
        return false;
    }
}
