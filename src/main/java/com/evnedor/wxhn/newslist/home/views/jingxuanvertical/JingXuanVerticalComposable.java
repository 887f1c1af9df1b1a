/*
 * Registers, through @AutoService, the Compose renderer for JingXuanVerticalViewModel items.
 * Unlike the Unspecified value used by the sibling renderers, it sets a concrete background color.
 * The constructor fixes the content lambda and this color in final fields. convertToView and
 * ComposableItem pass this instance and the model to the interface's default code, which reads
 * getContent and the color back through the getters.
 */
package com.evnedor.wxhn.newslist.home.views.jingxuanvertical;

import android.content.Context;
import android.view.View;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.StabilityInferred;
import androidx.compose.ui.graphics.ColorKt;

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
@StabilityInferred(parameters = 1)
@AutoService(INewsListComposableService.class)
public final class JingXuanVerticalComposable implements INewsListComposableService<JingXuanVerticalViewModel> {
    public final Function3<JingXuanVerticalViewModel, Composer, Integer, Unit> content;
    public final long backgroundColor;
    public final static int $stable = 0;

    public JingXuanVerticalComposable() {
        // Taken from the ComposableSingletons$JingXuanVerticalComposableKt holder; its parameters
        // are the model, the active Composer and an int that Compose supplies.
        content = ComposableSingletons$JingXuanVerticalComposableKt.INSTANCE.getLambda1();
        // ColorKt.Color packs the 32-bit ARGB literal into Compose's long color encoding;
        // getStableId returns this same long.
        backgroundColor = ColorKt.Color(0xFFF9FAF9L);
    }

    @NotNull
    @Override
    public String getType() {
        // Keys the renderer by
        // com.evnedor.wxhn.newslist.home.views.jingxuanvertical.JingXuanVerticalViewModel, whose
        // scale type is derived from scaleMode on each read.
        return JingXuanVerticalViewModel.class.getName();
    }


    public void bindModel(@NotNull JingXuanVerticalViewModel data) {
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
    public Function3<JingXuanVerticalViewModel, Composer, Integer, Unit> getContent() {
        return content;
    }


    public void preview(@NotNull JingXuanVerticalViewModel model) {

    }
}
