/*
 * Registered through AutoService as a news-list composable service, this class pairs the
 * SearchMoreLabelTitleViewModel class name with a content lambda taken from a holder object. View
 * conversion and item rendering are handed to the interface's DefaultImpls, and binding a view
 * model stores nothing here.
 */
package cn.com.elrotor.mobile.xhnsearch.search.searchfragment.views.xhnhaotitleview;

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
public final class SearchMoreLabelTitleComposable implements INewsListComposableService {
    @NotNull
    public final Function3<SearchMoreLabelTitleViewModel, Composer, Integer, Unit> content;

    public final long color;

    public SearchMoreLabelTitleComposable() {
        // The content lambda comes from the INSTANCE holder object rather than being built in this
        // constructor.
        this.content = ComposableSingletonsSearchMoreLabelTitleComposableKt.INSTANCE.getLambda();
        this.color = 0x10L /* Color.Unspecified */;
    }

    public void bindViewModel(Object o) {
        // Bridge for untyped callers: it casts to SearchMoreLabelTitleViewModel, so any other type
        // throws ClassCastException before the typed overload runs.
        bindViewModel((SearchMoreLabelTitleViewModel) o);
    }

    @Override
    @NotNull
    public View convertToView(@NotNull BaseComposableModel model, @NotNull Context context) {
        // Passes this as the receiver so the default implementation can reach getContent and
        // getType.
        return INewsListComposableService.DefaultImpls.convertToView(this, model, context);
    }

    @Override
    @Composable
    public void ComposableItem(@NotNull BaseComposableModel model, @Nullable Composer composer, int changed) {
        INewsListComposableService.DefaultImpls.ComposableItem(this, model, composer, changed);
    }

    @Override
    public boolean observesLifecycle() {
        // This item does not listen to the lifecycle.
        return false;
    }

    @Override
    public long getStableId() {
        // The stable id is the color field, so every instance reports the same id, 0x10.
        return color;
    }

    public void bindViewModel(@NotNull SearchMoreLabelTitleViewModel viewModel) {

    }

    @Override
    @NotNull
    public Function3<SearchMoreLabelTitleViewModel, Composer, Integer, Unit> getContent() {
        return content;
    }

    @Override
    @NotNull
    public String getType() {
        // The type key is the fully qualified class name of SearchMoreLabelTitleViewModel.
        return SearchMoreLabelTitleViewModel.class.getName();
    }
}
