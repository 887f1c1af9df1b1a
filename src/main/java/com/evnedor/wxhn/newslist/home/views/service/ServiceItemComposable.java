/*
 * Registers the Compose renderer for ServiceComposableModel items through AutoService, so
 * ServiceLoader can instantiate it by its no-argument constructor. The class carries
 * ExperimentalFoundationApi, so Kotlin callers must opt in to that API to use it. Both final
 * values are set once: getContent returns the lambda and getStableId the colour. getType maps the
 * model class name to this renderer. Binding only checks the type, and convertToView and
 * ComposableItem call the interface's DefaultImpls with this instance.
 */
package com.evnedor.wxhn.newslist.home.views.service;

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

@ExperimentalFoundationApi
@AutoService({INewsListComposableService.class})
@StabilityInferred(parameters = 1)
public final class ServiceItemComposable implements INewsListComposableService<ServiceComposableModel> {

    @NotNull
    public final Function3<ServiceComposableModel, Composer, Integer, Unit> contentFunction;
    public final long backgroundColor;

    public ServiceItemComposable() {
        // If INSTANCE were null, getClass() would throw NullPointerException here, before
        // getLambda1 is reached.
        ServiceItemComposableSingletons.INSTANCE.getClass();
        this.contentFunction = ServiceItemComposableSingletons.INSTANCE.getLambda1();
        Color.Companion companion = Color.Companion;
        companion.getClass();
        // Unlike most siblings this uses Color.Transparent, so its stable id differs from theirs as long
        // as the two colours differ.
        this.backgroundColor = 0L; /* Color.Transparent: its getter has a mangled name Java cannot call */
    }

    @Override
    public boolean observesLifecycle() {
        return false;
    }

    // A null argument is accepted; a non-null object of another class throws ClassCastException.
    public void bindModel(Object obj) {
        // nothing to bind; the cast only checks the type
        ServiceComposableModel model = (ServiceComposableModel) obj;
    }

    public void bindViewModel(@NotNull ServiceComposableModel viewModel) {
    }

    @Override
    @NotNull
    public Function3<ServiceComposableModel, Composer, Integer, Unit> getContent() {
        return this.contentFunction;
    }

    @Override
    @NotNull
    public String getType() {
        return ServiceComposableModel.class.getName();
    }

    @Override
    public long getStableId() {
        // Returns 0 for every instance, per the constructor.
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
