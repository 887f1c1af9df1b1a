/*
 * Registers, through AutoService, a composable service for ActivityViewModel items so a
 * ServiceLoader lookup of INewsListComposableService can find it. getType names ActivityViewModel
 * as the handled type. Rendering is delegated: content supplies the composable lambda from a
 * shared singleton holder, and convertToView and ComposableItem call the interface's DefaultImpls
 * with this instance. bindModel does nothing and observesLifecycle reports false.
 */
package cn.com.elrotor.mobile.xhnsearch.search.searchfragment.views.activityview;

import android.content.Context;
import android.view.View;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.StabilityInferred;

import cn.com.elrotor.composebase.mvvm.composablemodel.BaseComposableModel;
import cn.com.elrotor.composebase.newslist.composablemanager.INewsListComposableService;

import com.google.auto.service.AutoService;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 该类为Compose调用入口
 */
@AutoService(INewsListComposableService.class)
@StabilityInferred(parameters = 1)
public final class ActivityViewComposable implements INewsListComposableService<ActivityViewModel> {

     public ActivityViewComposable() {
        this.content = ComposableSingletonsActivityViewComposableKt.INSTANCE.getLambda();
        this.backgroundColor = 0x10L /* Color.Unspecified */;
    }

    public final long backgroundColor;

    @NotNull
    public final Function3<ActivityViewModel, Composer, Integer, Unit> content;
    public void bindModel(@NotNull ActivityViewModel baseNewsComposableModel) {
    }

    @NotNull
    @Override
    public View convertToView(@NotNull BaseComposableModel model, @NotNull Context context) {
        // Kotlin's DefaultImpls holds the interface's default body; passing this lets it use
        // content and the other overrides of this class.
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

    @Override
    public long getStableId() {
        return this.backgroundColor;
    }

    @NotNull
    @Override
    public Function3<ActivityViewModel, Composer, Integer, Unit> getContent() {
        return this.content;
    }

    @NotNull
    @Override
    public String getType() {
        // The fully qualified name, so it changes if ActivityViewModel is moved or renamed.
        return ActivityViewModel.class.getName();
    }
}
