/*
 * Provides the news list with a Compose renderer for HuatiViewModel items. @AutoService lists the
 * class as an INewsListComposableService provider, so service lookup finds it and nothing builds
 * it by name. The constructor fixes the content lambda and a background value once, and every
 * later call reads those two final fields. convertToView and ComposableItem do no work here: both
 * pass this instance and the model to the interface's shared default code, which can call back
 * into getContent and the other getters.
 */
package com.evnedor.wxhn.newslist.home.views.huati;

import com.evnedor.wxhn.newslist.newslistfragment.views.huati.HuatiViewModel;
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

/**
 * 文章话题
 */
@StabilityInferred(parameters = 1)
@AutoService(INewsListComposableService.class)
public final class HuatiComposable implements INewsListComposableService<HuatiViewModel> {
    /**
     * Set once in the constructor from ComposableSingletons; its three parameters are the model,
     * the active Composer and an int that Compose passes along with it.
     */
    public final Function3<HuatiViewModel, Composer, Integer, Unit> content;
    public final long backgroundColor;
    public final static int $stable = 0;

    public HuatiComposable() {
        content = ComposableSingletons.HuatiComposableKt.INSTANCE.getHuatiLambda();
        backgroundColor = 0x10L /* Color.Unspecified: its getter has a mangled name Java cannot call */;
    }

    @NotNull
    @Override
    public String getType() {
        // Keys this renderer by the model's full class name,
        // com.evnedor.wxhn.newslist.newslistfragment.views.huati.HuatiViewModel, which sits in a
        // different package from this class.
        return HuatiViewModel.class.getName();
    }


    public void bindModel(@NotNull HuatiViewModel data) {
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
        // The id is the background value fixed at construction, so every instance returns the same
        // number.
        return backgroundColor;
    }

    @Override
    public boolean observesLifecycle() {
        return false;
    }

    @NotNull
    @Override
    public Function3<HuatiViewModel, Composer, Integer, Unit> getContent() {
        return content;
    }


    public void preview(@NotNull HuatiViewModel model) {

    }
}
