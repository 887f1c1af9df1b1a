/*
 * Registers a news-list composable for MorningViewModel items through AutoService. Its content is
 * a lambda taken from a singleton holder, and its stable id is a colour long built once in the
 * constructor. convertToView and ComposableItem both hand this instance to the interface's default
 * implementations. The item type key is MorningViewModel's class name, and lifecycle observation
 * is off.
 */
package com.evnedor.wxhn.newslist.home.views.morning;

import android.content.Context;
import android.view.View;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.ColorKt;

import cn.com.elrotor.composebase.mvvm.composablemodel.BaseComposableModel;
import cn.com.elrotor.composebase.newslist.composablemanager.INewsListComposableService;

import com.google.auto.service.AutoService;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@AutoService(INewsListComposableService.class)
public final class MorningComposable implements INewsListComposableService {

    @NotNull
    public final Function3<MorningViewModel, Composer, Integer, Unit> content;
    public final long color;


    public MorningComposable() {
        this.content = ComposableSingletonsMorningComposable.INSTANCE.getMorningLambda();
        // The colour is kept as a packed long, which getStableId later returns.
        this.color = ColorKt.Color(4294572793L);
    }

    /**
     * A model of any other type throws ClassCastException at the cast; nothing is kept from it.
     */
    public void bindModel(Object model) {
        // only checks the model type
        MorningViewModel viewModel = (MorningViewModel) model;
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
    public Function3<MorningViewModel, Composer, Integer, Unit> getContent() {
        return content;
    }

    /**
     * color comes from a constant, so every instance returns the same id, and the id cannot tell
     * two items of this type apart.
     */
    @Override
    public long getStableId() {
        return color;
    }

    /**
     * The type key is the fully qualified name of MorningViewModel.
     */
    @NotNull
    @Override
    public String getType() {
        return MorningViewModel.class.getName();
    }

    public void onBindViewModel(@NotNull MorningViewModel model) {
    }

}
