/*
 * Registers, through @AutoService, the Compose renderer the news list uses for JingXuanViewModel
 * items. Construction fixes two final values: the content lambda from ComposableSingletons, and a
 * background value that getStableId also returns. convertToView and ComposableItem do no work of
 * their own. Both pass this instance and the model to the interface's shared default code, which
 * then reads getContent and the other getters here. Because nothing changes after construction,
 * every call on one instance sees the same content and id.
 */
package com.evnedor.wxhn.newslist.home.views.jingxuan;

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

/**
 * 精选
 */
@ExperimentalFoundationApi
@StabilityInferred(parameters = 1)
@AutoService(INewsListComposableService.class)
public final class JingXuanComposable implements INewsListComposableService<JingXuanViewModel> {
    /**
     * Assigned only in the constructor; the parameters are the model, the current Composer and an
     * int that Compose supplies with it.
     */
    public final Function3<JingXuanViewModel, Composer, Integer, Unit> content;
    public final long backgroundColor;
    public final static int $stable = 0;

    public JingXuanComposable() {
        content = ComposableSingletons.JingXuanComposableKt.INSTANCE.getJingXuanLambda();
        backgroundColor = 0x10L /* Color.Unspecified: its getter has a mangled name Java cannot call */;
    }

    @NotNull
    @Override
    public String getType() {
        // Matches models by full class name, for example
        // com.evnedor.wxhn.newslist.home.views.jingxuan.JingXuanViewModel; a subclass model
        // reports its own name instead.
        return JingXuanViewModel.class.getName();
    }


    public void bindModel(@NotNull JingXuanViewModel data) {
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
        return backgroundColor;
    }

    @Override
    public boolean observesLifecycle() {
        return false;
    }

    @NotNull
    @Override
    public Function3<JingXuanViewModel, Composer, Integer, Unit> getContent() {
        return content;
    }


    public void preview(@NotNull JingXuanViewModel model) {

    }
}
