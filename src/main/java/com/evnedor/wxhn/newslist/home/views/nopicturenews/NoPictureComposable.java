/*
 * Gives the news list its Compose renderer for NoPictureViewModel items; AutoService lists the
 * class as an INewsListComposableService provider so java.util.ServiceLoader can build it through
 * the no-argument constructor. The constructor fixes the content lambda, handed out by getContent,
 * and a packed colour that getStableId returns. getType links the pair to its model by class name,
 * and view conversion and item composition go to the interface's DefaultImpls with this instance.
 */
package com.evnedor.wxhn.newslist.home.views.nopicturenews;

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
public final class NoPictureComposable implements INewsListComposableService<NoPictureViewModel> {

    @NotNull
    public final Function3<NoPictureViewModel, Composer, Integer, Unit> contentFunction;
    public final long backgroundColor;

    public NoPictureComposable() {
        // getClass() throws NullPointerException if INSTANCE is null, so the holder is checked
        // before its lambda is read.
        ComposableSingletons.INSTANCE.getClass();
        this.contentFunction = ComposableSingletons.INSTANCE.getNoPictureLambda();
        Color.Companion companion = Color.Companion;
        companion.getClass();
        this.backgroundColor = 0x10L /* Color.Unspecified: its getter has a mangled name Java cannot call */;
    }

    @Override
    public boolean observesLifecycle() {
        return false;
    }

    // A null argument passes the cast; a non-null object of another type throws
    // ClassCastException.
    public void bindModel(Object obj) {
        // nothing to bind; the cast only checks the type
        NoPictureViewModel model = (NoPictureViewModel) obj;
    }

    public void bindViewModel(@NotNull NoPictureViewModel viewModel) {
    }

    @Override
    @NotNull
    public Function3<NoPictureViewModel, Composer, Integer, Unit> getContent() {
        return this.contentFunction;
    }

    @Override
    @NotNull
    public String getType() {
        // A fully qualified name keeps models with the same simple name in other packages apart.
        return NoPictureViewModel.class.getName();
    }

    @Override
    public long getStableId() {
        // The id is the colour set in the constructor, so every instance reports the same value.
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
