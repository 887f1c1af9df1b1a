package com.evnedor.wxhn.newslist.home.views.newsnormal;

import android.content.Context;
import android.view.View;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.Color;

import cn.com.elrotor.composebase.mvvm.composablemodel.BaseComposableModel;
import cn.com.elrotor.composebase.newslist.composablemanager.INewsListComposableService;

import com.google.auto.service.AutoService;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Registered through AutoService so the news-list composable manager can discover this renderer.
 */
@AutoService(INewsListComposableService.class)
public final class NewsNormalComposable implements INewsListComposableService {

    @NotNull
    public final Function3<NewsNormalViewModel, Composer, Integer, Unit> content;
    public final long color;


    public NewsNormalComposable() {
        // Shared singleton lambda, so every instance renders the same content function.
        this.content = ComposableSingletons.NewsNormalComposableKt.INSTANCE.getComposableLambda();
        this.color = 0x10L /* Color.Unspecified: its getter has a mangled name Java cannot call */;
    }

    /**
     * The cast throws ClassCastException for any model that is not a NewsNormalViewModel.
     */
    public void bindModel(Object model) {
        // only checks the model type
        NewsNormalViewModel viewModel = (NewsNormalViewModel) model;
    }

    @NotNull
    @Override
    public View convertToView(@NotNull BaseComposableModel model, @NotNull Context context) {
        return INewsListComposableService.DefaultImpls.convertToView(this, model, context);
    }

    @Composable
    @Override
    public void ComposableItem(@NotNull BaseComposableModel model, @Nullable Composer composer, int changed) {
        INewsListComposableService.DefaultImpls.ComposableItem(this, model, composer, changed);
    }

    @Override
    public boolean observesLifecycle() {
        return false;
    }

    @NotNull
    @Override
    public Function3<NewsNormalViewModel, Composer, Integer, Unit> getContent() {
        return content;
    }

    /**
     * The value comes from 0x10L (Color.Unspecified: its getter has a mangled name Java cannot call) and is fixed, so it is the same for every instance of this
     * class.
     */
    @Override
    public long getStableId() {
        return color;
    }

    @NotNull
    @Override
    public String getType() {
        return NewsNormalViewModel.class.getName();
    }

    public void onBindViewModel(@NotNull NewsNormalViewModel model) {
    }

}
