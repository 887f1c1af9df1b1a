/*
 * Makes LabelViewModel items renderable by the news-list composable framework, and AutoService
 * registers it as an INewsListComposableService. The model class name serves as the type, and a
 * content lambda obtained from a generated singleton holder during construction is returned by
 * getContent. Both convertToView and ComposableItem pass straight through to the interface
 * defaults along with this instance. The service keeps no state for each model: prepare is empty
 * and lifecycle observation is turned off.
 */
package cn.com.elrotor.mobile.xhnsearch.search.searchfragment.views.labelview;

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

@StabilityInferred(parameters = 1)
@AutoService(INewsListComposableService.class)
public final class LabelViewComposable implements INewsListComposableService<LabelViewModel> {
    public static final int $stable = 0;
    public final long color;
    @NotNull
    public final Function3<LabelViewModel, Composer, Integer, Unit> content;

    public LabelViewComposable() {
        this.content = ComposableSingletonsLabelViewComposableKt.INSTANCE.getLambda();
        // The stable id comes from Color.Unspecified, so all instances report the same id.
        this.color = 0x10L /* Color.Unspecified */;
    }

    @Override
    public boolean observesLifecycle() {
        // False tells the framework that label items do not need lifecycle events.
        return false;
    }

    @Override
    public long getStableId() {
        return this.color;
    }

    @Override
    @NotNull
    public String getType() {
        // Returns the fully qualified name of LabelViewModel.
        return LabelViewModel.class.getName();
    }

    /**
     * Labels need no preparation before composition, so the body is empty.
     */
    public void prepare(@NotNull LabelViewModel model) {
    }

    @Override
    @NotNull
    public View convertToView(@NotNull BaseComposableModel model, @NotNull Context context) {
        // The interface default builds the View and is given this service, the model and the
        // context.
        return INewsListComposableService.DefaultImpls.convertToView(this, model, context);
    }

    @Override
    @Composable
    public void ComposableItem(@NotNull BaseComposableModel model, @Nullable Composer composer, int changed) {
        // The call is forwarded to the default implementation with the Composer and changed flags
        // unaltered.
        INewsListComposableService.DefaultImpls.ComposableItem(this, model, composer, changed);
    }

    @Override
    @NotNull
    public Function3<LabelViewModel, Composer, Integer, Unit> getContent() {
        return this.content;
    }
}
