/*
 * Registers, through AutoService, a news list renderer for ReporterAskComponentViewModel items,
 * built the same way as the reporter list item renderer. The constructor fetches the shared
 * content lambda and fixes backgroundColor, which also serves as the stable id. bind casts the
 * incoming model and forwards it to onModelChanged, which does nothing. View conversion and
 * composition go through INewsListComposableService.DefaultImpls.
 */
package cn.com.elrotor.mobile.xhnnews.reporterquestion.views;

import android.content.Context;
import android.view.View;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.StabilityInferred;
import androidx.compose.ui.graphics.Color;

import cn.com.elrotor.composebase.mvvm.composablemodel.BaseComposableModel;
import cn.com.elrotor.composebase.newslist.composablemanager.INewsListComposableService;

import com.evnedor.wxhn.newslist.home.views.repoterask.ReporterAskComponentViewModel;
import com.google.auto.service.AutoService;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@AutoService(INewsListComposableService.class)
@StabilityInferred(parameters = 1)
public final class ReporterAskComponentComposable
        implements INewsListComposableService {

    public static final int $stable = 0;

    public final long backgroundColor;

    /**
     * Composable content invoked with the ask component model, the Composer and the change flags.
     */
    @NotNull
    public final Function3<ReporterAskComponentViewModel, Composer, Integer, Unit> content;

    public ReporterAskComponentComposable() {
        this.content = ComposableSingletons.INSTANCE.getLambda_1();
        this.backgroundColor = 0x10L /* Color.Unspecified: its getter has a mangled name Java cannot call */;
    }

    /**
     * Any model that is not a ReporterAskComponentViewModel makes this cast throw
     * ClassCastException.
     */
    public void bind(@NotNull Object model) {
        this.onModelChanged((ReporterAskComponentViewModel) model);
    }

    public void onModelChanged(@NotNull ReporterAskComponentViewModel model) {
    }

    /**
     * Uses the interface's default conversion, with this instance passed in as the receiver.
     */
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

    /**
     * Returns the constant 0x10 stored in backgroundColor, so all instances share one id.
     */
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
        return ReporterAskComponentViewModel.class.getName();
    }

    @Override
    @NotNull
    public Function3<ReporterAskComponentViewModel, Composer, Integer, Unit> getContent() {
        return this.content;
    }
}
