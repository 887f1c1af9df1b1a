/*
 * Registers a list item provider for SearchResultServiceViewModel through AutoService, so
 * ServiceLoader can find it under INewsListComposableService. Drawing is done by the content
 * lambda. convertToView and ComposableItem forward to the interface defaults with this object as
 * receiver. getType ties the provider to its model class, and getStableId reports a fixed
 * constant.
 */
package cn.com.elrotor.mobile.xhnsearch.search.searchfragment.views.serviceview;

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
public final class ServiceViewComposable implements INewsListComposableService<SearchResultServiceViewModel> {
    public static final int $stable = 0;
    /**
     * The composable body takes the model, the Composer and the change bitmask. It comes from
     * ComposableSingletonsServiceViewComposableKt, so all instances share one lambda.
     */
    @NotNull
    public final Function3<SearchResultServiceViewModel, Composer, Integer, Unit> content;
    public final long stableId;

    public ServiceViewComposable() {
        content = ComposableSingletonsServiceViewComposableKt.INSTANCE.getLambda();
        // Every instance reports this same constant through getStableId.
        stableId = 0x10L /* Color.Unspecified */;
    }

    /**
     * Binding a model does nothing here; rendering relies only on content.
     */
    public void onBind(@NotNull SearchResultServiceViewModel model) {
    }

    @Override
    @NotNull
    public View convertToView(@NotNull BaseComposableModel model, @NotNull Context context) {
        // This provider is handed to the default implementation so that code can reach this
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
        // Returning false tells the host this item does not observe lifecycle events.
        return false;
    }

    @Override
    @NotNull
    public String getType() {
        // This is the fully qualified name of SearchResultServiceViewModel, which changes if that
        // class is moved or renamed.
        return SearchResultServiceViewModel.class.getName();
    }

    @NotNull
    @Override
    public Function3<SearchResultServiceViewModel, Composer, Integer, Unit> getContent() {
        return content;
    }
}
