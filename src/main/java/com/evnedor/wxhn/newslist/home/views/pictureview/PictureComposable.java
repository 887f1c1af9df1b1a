/*
 * Registers, through AutoService, the Compose renderer for PictureViewModel items as an
 * INewsListComposableService provider that ServiceLoader creates with the no-argument constructor.
 * The lambda and colour chosen at construction are final and shared by every call on the instance:
 * getContent returns the lambda and getStableId returns the colour. getType keys the renderer by
 * the model's class name. The bind methods only check the type, and convertToView and
 * ComposableItem pass this instance to the interface's DefaultImpls.
 */
package com.evnedor.wxhn.newslist.home.views.pictureview;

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

@AutoService({INewsListComposableService.class})
@StabilityInferred(parameters = 1)
public final class PictureComposable implements INewsListComposableService<PictureViewModel> {

    @NotNull
    public final Function3<PictureViewModel, Composer, Integer, Unit> contentFunction;
    public final long backgroundColor;

    public PictureComposable() {
        // Reading INSTANCE through getClass() raises NullPointerException if the holder is null;
        // the lambda itself comes from a static field.
        ComposableSingletons.INSTANCE.getClass();
        this.contentFunction = ComposableSingletons.composableLambda;
        Color.Companion companion = Color.Companion;
        companion.getClass();
        this.backgroundColor = 0x10L /* Color.Unspecified: its getter has a mangled name Java cannot call */;
    }

    @Override
    public boolean observesLifecycle() {
        return false;
    }

    // null is let through; any other type throws ClassCastException.
    public void bindModel(Object obj) {
        // nothing to bind; the cast only checks the type
        PictureViewModel model = (PictureViewModel) obj;
    }

    public void bindViewModel(@NotNull PictureViewModel viewModel) {
    }

    @Override
    @NotNull
    public Function3<PictureViewModel, Composer, Integer, Unit> getContent() {
        return this.contentFunction;
    }

    @Override
    @NotNull
    public String getType() {
        return PictureViewModel.class.getName();
    }

    @Override
    public long getStableId() {
        // Same colour for every instance, so the id is constant.
        return this.backgroundColor;
    }

    @Override
    @NotNull
    public View convertToView(@NotNull BaseComposableModel baseComposableModel, @NotNull Context context) {
        return INewsListComposableService.DefaultImpls.convertToView(this, baseComposableModel, context);
    }

    @Override
    @Composable
    public void ComposableItem(@NotNull BaseComposableModel baseComposableModel, @Nullable Composer composer, int i) {
        INewsListComposableService.DefaultImpls.ComposableItem(this, baseComposableModel, composer, i);
    }
}
