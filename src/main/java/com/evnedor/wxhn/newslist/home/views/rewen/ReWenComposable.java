/*
 * Provides the Compose renderer for ReWenViewModel items, registered with AutoService so
 * ServiceLoader can create it. Its model type is imported from the newslistfragment package, not
 * this one. The constructor fixes a lambda from the nested ReWenComposableKt holder and a packed
 * colour. getContent and getStableId return these, and getType names the model class. Binding is a
 * type check only, and convertToView and ComposableItem defer to the interface's DefaultImpls with
 * this instance.
 */
package com.evnedor.wxhn.newslist.home.views.rewen;

import com.evnedor.wxhn.newslist.newslistfragment.views.rewen.ReWenViewModel;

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
public final class ReWenComposable implements INewsListComposableService<ReWenViewModel> {

    @NotNull
    public final Function3<ReWenViewModel, Composer, Integer, Unit> contentFunction;
    public final long backgroundColor;

    public ReWenComposable() {
        // getClass() fails with NullPointerException if the holder's INSTANCE is null, before its
        // lambda is fetched.
        ComposableSingletons.ReWenComposableKt.INSTANCE.getClass();
        this.contentFunction = ComposableSingletons.ReWenComposableKt.INSTANCE.getReWenLambda();
        Color.Companion companion = Color.Companion;
        companion.getClass();
        this.backgroundColor = 0x10L /* Color.Unspecified: its getter has a mangled name Java cannot call */;
    }

    @Override
    public boolean observesLifecycle() {
        return false;
    }

    // A null value passes; a wrong non-null type throws ClassCastException.
    public void bindModel(Object obj) {
        // nothing to bind; the cast only checks the type
        ReWenViewModel model = (ReWenViewModel) obj;
    }

    public void bindViewModel(@NotNull ReWenViewModel viewModel) {
    }

    @Override
    @NotNull
    public Function3<ReWenViewModel, Composer, Integer, Unit> getContent() {
        return this.contentFunction;
    }

    @Override
    @NotNull
    public String getType() {
        // Resolves to the name under com.evnedor.wxhn.newslist.newslistfragment.views.rewen,
        // because that is where the imported model lives.
        return ReWenViewModel.class.getName();
    }

    @Override
    public long getStableId() {
        // Returns the fixed colour, identical for all instances.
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
