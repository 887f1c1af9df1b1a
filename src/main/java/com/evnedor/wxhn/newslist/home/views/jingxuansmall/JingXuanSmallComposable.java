/*
 * Registers, through @AutoService, the Compose renderer for JingXuanSmallViewModel items, the
 * subclass of the JingXuan model that adds an auto-scroll flag. The constructor stores the content
 * lambda and a background value in final fields, and the getters return them unchanged. View
 * conversion and in-composition rendering are both handed, with this instance, to the interface's
 * default code. That code then draws through getContent.
 */
package com.evnedor.wxhn.newslist.home.views.jingxuansmall;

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
public final class JingXuanSmallComposable implements INewsListComposableService<JingXuanSmallViewModel> {
    public final Function3<JingXuanSmallViewModel, Composer, Integer, Unit> content;
    public final long backgroundColor;
    public final static int $stable = 0;

    public JingXuanSmallComposable() {
        // Fetched from the ComposableSingletons$JingXuanSmallComposableKt holder each time an
        // instance is built; the lambda receives the model, the Composer and an int that Compose
        // passes with it.
        content = ComposableSingletons$JingXuanSmallComposableKt.INSTANCE.getLambda1();
        backgroundColor = 0x10L /* Color.Unspecified: its getter has a mangled name Java cannot call */;
    }

    @NotNull
    @Override
    public String getType() {
        // Gives the subclass name
        // com.evnedor.wxhn.newslist.home.views.jingxuansmall.JingXuanSmallViewModel, which differs
        // from the parent's JingXuanViewModel key.
        return JingXuanSmallViewModel.class.getName();
    }


    public void bindModel(@NotNull JingXuanSmallViewModel data) {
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
    public Function3<JingXuanSmallViewModel, Composer, Integer, Unit> getContent() {
        return content;
    }


    public void preview(@NotNull JingXuanSmallViewModel model) {

    }
}
