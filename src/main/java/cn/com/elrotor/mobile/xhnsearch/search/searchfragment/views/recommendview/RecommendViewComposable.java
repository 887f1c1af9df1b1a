/*
 * Registers a list item provider for RecommendViewModel through AutoService, so a host can find it
 * with ServiceLoader under INewsListComposableService. What is drawn comes from the lambda held in
 * content. convertToView and ComposableItem pass this object to the interface's default
 * implementations. getType names the model class this provider serves, and getStableId returns a
 * fixed constant.
 */
package cn.com.elrotor.mobile.xhnsearch.search.searchfragment.views.recommendview;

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
public final class RecommendViewComposable implements INewsListComposableService<RecommendViewModel> {
    public static final int $stable = 0;
    /**
     * The composable body takes the model, the Composer and the change bitmask. It is fetched from
     * ComposableSingletonsRecommendViewComposableKt, so every instance of this class holds the
     * same lambda.
     */
    @NotNull
    public final Function3<RecommendViewModel, Composer, Integer, Unit> content;
    public final long stableId;

    public RecommendViewComposable() {
        content = ComposableSingletonsRecommendViewComposableKt.INSTANCE.getLambda();
        // This constant is the value getStableId reports for every instance.
        stableId = 0x10L /* Color.Unspecified */;
    }

    /**
     * Left empty, so binding a model has no side effect here; all display work is in content.
     */
    public void onBind(@NotNull RecommendViewModel model) {
    }

    @Override
    @NotNull
    public View convertToView(@NotNull BaseComposableModel model, @NotNull Context context) {
        // Passes this provider along with the model, so the default implementation can use this
        // object's members.
        return INewsListComposableService.DefaultImpls.convertToView(this, model, context);
    }

    @Override
    @Composable
    public void ComposableItem(@NotNull BaseComposableModel model, @Nullable Composer composer, int changed) {
        INewsListComposableService.DefaultImpls.ComposableItem(this, model, composer, changed);
    }

    @Override
    public long getStableId() {
        return stableId;
    }

    @Override
    public boolean observesLifecycle() {
        // Returning false says this item needs no lifecycle events from its host.
        return false;
    }

    @Override
    @NotNull
    public String getType() {
        // This is the fully qualified name of RecommendViewModel, so the string changes if that
        // class is renamed or moved.
        return RecommendViewModel.class.getName();
    }

    @NotNull
    @Override
    public Function3<RecommendViewModel, Composer, Integer, Unit> getContent() {
        return content;
    }
}
