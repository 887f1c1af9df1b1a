/*
 * Registers the Compose renderer for ThemeContentViewModel items as an INewsListComposableService
 * provider through AutoService. The constructor takes a static lambda from the
 * ThemeContentComposableKt holder and builds the colour from a literal rather than a Color
 * constant. getContent and getStableId return these fixed values, and getType names the model
 * class. Binding is a type check only, and convertToView and ComposableItem defer to the
 * interface's DefaultImpls with this instance.
 */
package com.evnedor.wxhn.newslist.home.views.theme;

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

@AutoService({INewsListComposableService.class})
@StabilityInferred(parameters = 1)
public final class ThemeContentComposable implements INewsListComposableService<ThemeContentViewModel> {

    @NotNull
    public final Function3<ThemeContentViewModel, Composer, Integer, Unit> contentFunction;
    public final long backgroundColor;

    public ThemeContentComposable() {
        ComposableSingletons.ThemeContentComposableKt.INSTANCE.getClass();
        this.contentFunction = ComposableSingletons.ThemeContentComposableKt.contentLambda;
        // Compose's Color(Long) keeps only the low 32 ARGB bits and shifts them into the upper
        // half of the packed value, so the stored long, and the stable id, does not equal the
        // literal.
        this.backgroundColor = ColorKt.Color(4294965239L);
    }

    @Override
    public boolean observesLifecycle() {
        return false;
    }

    // null passes the cast; another non-null type throws ClassCastException.
    public void bindModel(Object obj) {
        // nothing to bind; the cast only checks the type
        ThemeContentViewModel model = (ThemeContentViewModel) obj;
    }

    public void bindViewModel(@NotNull ThemeContentViewModel viewModel) {
    }

    @Override
    @NotNull
    public Function3<ThemeContentViewModel, Composer, Integer, Unit> getContent() {
        return this.contentFunction;
    }

    @Override
    @NotNull
    public String getType() {
        return ThemeContentViewModel.class.getName();
    }

    @Override
    public long getStableId() {
        // Returns the packed colour, not the literal passed to Color.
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
