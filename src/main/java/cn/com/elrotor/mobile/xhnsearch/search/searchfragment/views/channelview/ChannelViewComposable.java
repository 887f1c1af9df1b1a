/*
 * Lets the news-list composable framework render SearchResultChannelViewModel items, and
 * AutoService registers the class as an INewsListComposableService implementation. getType reports
 * the model's class name, and getContent hands back a content lambda taken once from a generated
 * singleton holder in the constructor. convertToView and ComposableItem do no work here: they pass
 * this instance to the interface's default implementations. The service has no per-model state,
 * since prepare does nothing and observesLifecycle reports false.
 */
package cn.com.elrotor.mobile.xhnsearch.search.searchfragment.views.channelview;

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
public final class ChannelViewComposable implements INewsListComposableService<SearchResultChannelViewModel> {
    public static final int $stable = 0;
    public final long color;
    @NotNull
    public final Function3<SearchResultChannelViewModel, Composer, Integer, Unit> content;

    public ChannelViewComposable() {
        // The lambda is read once at construction and kept in a final field, so getContent returns
        // that same reference on every call.
        this.content = ComposableSingletonsChannelViewComposableKt.INSTANCE.getLambda();
        // Color.Unspecified is what both getStableId and the color field return, so the id is the same for
        // every instance built this way.
        this.color = 0x10L /* Color.Unspecified */;
    }

    @Override
    public boolean observesLifecycle() {
        // Returning false reports to the framework that this item does not observe lifecycle
        // events.
        return false;
    }

    @Override
    public long getStableId() {
        return this.color;
    }

    @Override
    @NotNull
    public String getType() {
        // The type string is the fully qualified name of SearchResultChannelViewModel, which lives
        // in this same package.
        return SearchResultChannelViewModel.class.getName();
    }

    /**
     * Left empty: a channel model needs no setup before it is composed.
     */
    public void prepare(@NotNull SearchResultChannelViewModel model) {
    }

    @Override
    @NotNull
    public View convertToView(@NotNull BaseComposableModel model, @NotNull Context context) {
        // The interface default receives this service along with the model and context, so how the
        // View is built is decided there and not here.
        return INewsListComposableService.DefaultImpls.convertToView(this, model, context);
    }

    @Override
    @Composable
    public void ComposableItem(@NotNull BaseComposableModel model, @Nullable Composer composer, int changed) {
        // This also goes through the interface default, which is given this instance, the Composer
        // and the changed flags unaltered.
        INewsListComposableService.DefaultImpls.ComposableItem(this, model, composer, changed);
    }

    @Override
    @NotNull
    public Function3<SearchResultChannelViewModel, Composer, Integer, Unit> getContent() {
        return this.content;
    }
}
