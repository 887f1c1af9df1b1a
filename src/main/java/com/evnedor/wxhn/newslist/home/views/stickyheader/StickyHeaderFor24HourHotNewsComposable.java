/*
 * Supplies the Compose renderer for StickyHeaderFor24HourHotNewsViewModel items and, through
 * AutoService, lists it as an INewsListComposableService provider for ServiceLoader. The
 * constructor stores a header lambda from the nested holder and a packed colour. These two fields
 * are the whole state: getContent returns the lambda and getStableId the colour. getType binds the
 * renderer to the model's class name. bindModel only checks the type, bindViewModel is empty, and
 * convertToView and ComposableItem pass this instance on to the interface's DefaultImpls.
 */
package com.evnedor.wxhn.newslist.home.views.stickyheader;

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
public final class StickyHeaderFor24HourHotNewsComposable implements INewsListComposableService<StickyHeaderFor24HourHotNewsViewModel> {

    @NotNull
    public final Function3<StickyHeaderFor24HourHotNewsViewModel, Composer, Integer, Unit> contentFunction;
    public final long backgroundColor;

    public StickyHeaderFor24HourHotNewsComposable() {
        // Throws NullPointerException if the holder's INSTANCE is null, before getHeaderLambda is
        // called.
        ComposableSingletons.StickyHeaderFor24HourHotNewsComposableKt.INSTANCE.getClass();
        this.contentFunction = ComposableSingletons.StickyHeaderFor24HourHotNewsComposableKt.INSTANCE.getHeaderLambda();
        Color.Companion companion = Color.Companion;
        companion.getClass();
        this.backgroundColor = 0x10L /* Color.Unspecified: its getter has a mangled name Java cannot call */;
    }

    @Override
    public boolean observesLifecycle() {
        return false;
    }

    // A null argument is not rejected; a non-null one of the wrong type throws ClassCastException.
    public void bindModel(Object obj) {
        // nothing to bind; the cast only checks the type
        StickyHeaderFor24HourHotNewsViewModel model = (StickyHeaderFor24HourHotNewsViewModel) obj;
    }

    public void bindViewModel(@NotNull StickyHeaderFor24HourHotNewsViewModel viewModel) {
    }

    @Override
    @NotNull
    public Function3<StickyHeaderFor24HourHotNewsViewModel, Composer, Integer, Unit> getContent() {
        return this.contentFunction;
    }

    @Override
    @NotNull
    public String getType() {
        // Uses the fully qualified model name, so it stays unique across packages.
        return StickyHeaderFor24HourHotNewsViewModel.class.getName();
    }

    @Override
    public long getStableId() {
        // The same colour is used for every instance, so every header reports one id.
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
