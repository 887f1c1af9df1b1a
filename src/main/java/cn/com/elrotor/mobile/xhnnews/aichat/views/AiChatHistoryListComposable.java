/*
 * Registers, through AutoService as an INewsListComposableService, the composable that draws
 * AiChatHistoryViewModel items. getType names the item class this service handles. getContent
 * returns a lambda that forwards each item to
 * AiChatHistoryListComposableKt.AiChatHistoryListComposable. The service does not observe
 * lifecycle, and bindModel does nothing, so all drawing depends on the item passed to content.
 */
package cn.com.elrotor.mobile.xhnnews.aichat.views;

import android.content.Context;
import android.view.View;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.StabilityInferred;
import androidx.compose.ui.graphics.Color;

import cn.com.elrotor.composebase.mvvm.composablemodel.BaseComposableModel;
import cn.com.elrotor.composebase.newslist.composablemanager.INewsListComposableService;
import cn.com.elrotor.mobile.xhnnews.aichat.history.AiChatHistoryViewModel;

import com.google.auto.service.AutoService;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 1)
@AutoService({INewsListComposableService.class})
public final class AiChatHistoryListComposable implements INewsListComposableService<AiChatHistoryViewModel> {
    public static final int stable = 0;
    @NotNull
    public final Function3<AiChatHistoryViewModel, Composer, Integer, Unit> content;
    public final long backgroundColor;

    @Override
    public boolean observesLifecycle() {
        return false;
    }

    public AiChatHistoryListComposable() {
        // The lambda is created once per service instance. It passes changed masked with 0b1110,
        // which keeps only the three change bits for its first argument, the item, before calling
        // the top-level composable.
        content = (Function3<AiChatHistoryViewModel, Composer, Integer, Unit>) (Object) ComposableLambdaKt.composableLambdaInstance(1638377721, false,
                (Function3<AiChatHistoryViewModel, Composer, Integer, Unit>) (item, composer, changed) -> {
                    AiChatHistoryListComposableKt.AiChatHistoryListComposable(item, composer, changed & 0b1110);
                    return Unit.INSTANCE;
                });
        backgroundColor = 0x10L /* Color.Unspecified */;
    }

    public void bindModel(@NotNull AiChatHistoryViewModel model) {
    }

    @Override
    @NotNull
    public Function3<AiChatHistoryViewModel, Composer, Integer, Unit> getContent() {
        return this.content;
    }

    // Returns the value held in backgroundColor, 0x10, so every instance of this service reports
    // the same id.
    @Override
    public long getStableId() {
        return this.backgroundColor;
    }

    @Override
    @NotNull
    public String getType() {
        // The fully qualified class name, for example
        // cn.com.elrotor.mobile.xhnnews.aichat.history.AiChatHistoryViewModel.
        return AiChatHistoryViewModel.class.getName();
    }
}
