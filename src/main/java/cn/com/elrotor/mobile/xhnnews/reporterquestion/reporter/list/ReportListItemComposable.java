/*
 * Renders reporter list items in the news list: registered through AutoService as an
 * INewsListComposableService, it names ReporterItemViewModel as the model type it handles and
 * hands out a shared composable lambda as its content. View conversion and item composition are
 * delegated to the interface's default implementations. bind only casts the model and forwards it
 * to an empty change hook.
 */
package cn.com.elrotor.mobile.xhnnews.reporterquestion.reporter.list;

import android.content.Context;
import android.view.View;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.StabilityInferred;
import androidx.compose.ui.graphics.Color;

import cn.com.elrotor.composebase.mvvm.composablemodel.BaseComposableModel;
import cn.com.elrotor.composebase.newslist.composablemanager.INewsListComposableService;
import cn.com.elrotor.mobile.xhnnews.reporterquestion.viewmodel.ReporterItemViewModel;

import com.google.auto.service.AutoService;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@AutoService(INewsListComposableService.class)
@StabilityInferred(parameters = 1)
public final class ReportListItemComposable
        implements INewsListComposableService {

    public static final int $stable = 0;

    // 背景颜色
    public final long backgroundColor;
    /**
     * Shared lambda taking the item model, the Composer and the change flags; it is fetched once
     * per instance in the constructor.
     */
    @NotNull
    public final Function3<ReporterItemViewModel, Composer, Integer, Unit> content;

    public ReportListItemComposable() {
        content = ComposableSingletons.INSTANCE.getItemLambda();
        // Set to 0x10, the same value ReporterAskComponentComposable uses; getStableId returns it,
        // so every instance reports the id 16.
        backgroundColor = 0x10L;
    }

    /**
     * Throws ClassCastException when given anything other than a ReporterItemViewModel.
     */
    public void bind(@NotNull Object model) {
        this.onModelChanged((ReporterItemViewModel) model);
    }

    public void onModelChanged(@NotNull ReporterItemViewModel model) {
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

    @Override
    public long getStableId() {
        return this.backgroundColor;
    }

    /**
     * The fully qualified class name of the handled view model serves as this service's type key.
     */
    @Override
    @NotNull
    public String getType() {
        return ReporterItemViewModel.class.getName();
    }

    @Override
    @NotNull
    public Function3<ReporterItemViewModel, Composer, Integer, Unit> getContent() {
        return this.content;
    }
}
