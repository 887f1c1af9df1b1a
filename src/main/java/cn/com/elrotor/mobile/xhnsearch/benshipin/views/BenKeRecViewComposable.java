/*
 * Provides the news list with a Compose renderer for BenKeRec items and registers it as an
 * INewsListComposableService implementation through AutoService, so service lookup can find it
 * without a direct reference. The constructor fetches one item-content lambda from a shared
 * singleton holder and stores it, and getContent returns it. Building a View and composing an item
 * both go to the interface's default implementations with this instance, so those defaults can use
 * the content, type and stable id defined here. The type key is the fully qualified BenKeRec class
 * name.
 */
package cn.com.elrotor.mobile.xhnsearch.benshipin.views;

import android.content.Context;
import android.view.View;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.StabilityInferred;

import cn.com.elrotor.composebase.mvvm.composablemodel.BaseComposableModel;
import cn.com.elrotor.composebase.newslist.composablemanager.INewsListComposableService;
import cn.com.elrotor.mobile.xhnsearch.benshipin.bean.BenKeRec;

import com.google.auto.service.AutoService;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Supplies the Compose content used to render {@link BenKeRec} items in the news list.
 */
@StabilityInferred(parameters = 1)
@AutoService({INewsListComposableService.class})
public final class BenKeRecViewComposable implements INewsListComposableService<BenKeRec> {

    public static final int $stable = 0;

    public final long color;
    @NotNull
    public final Function3<BenKeRec, Composer, Integer, Unit> content;

    public BenKeRecViewComposable() {

        // Fetched once per instance, so every item rendered by this provider uses the same lambda.
        content = ComposableSingletonsBenKeRecViewComposableKt.INSTANCE.getItemContent();

        color = 0x10L /* Color.Unspecified */;

    }

    @Override
    public void onModelDestroyed(BenKeRec model) {
        BenKeRec rec = (BenKeRec) model;
    }

    @Override
    @NotNull
    public View convertToView(@NotNull BaseComposableModel model, @NotNull Context context) {
        return INewsListComposableService.DefaultImpls.convertToView(this, model, context);
    }

    @Override
    @Composable
    public void ComposableItem(@NotNull BaseComposableModel model, @Nullable Composer composer, int changed) {
        INewsListComposableService.DefaultImpls.ComposableItem(this, model, composer, changed);
    }

    @Override
    public boolean observesLifecycle() {
        return false;
    }

    public void bind(@NotNull BenKeRec model) {
    }


    @Override
    public long getStableId() {
        // Returns the constant assigned in the constructor, so the id is the same for every model
        // and every instance.
        return color;
    }

    @NotNull
    @Override
    public String getType() {
        return BenKeRec.class.getName();
    }

    @NotNull
    @Override
    public Function3<BenKeRec, Composer, Integer, Unit> getContent() {
        return content;
    }

}
