/*
 * Registered through AutoService as a news-list composable for ComplaintViewModel, this class
 * wraps ComplaintComposableKt's composable function in a lambda built once in the constructor. Its
 * stable id comes from the view model's class name, and it reports no background color.
 */
package cn.com.elrotor.mobile.xiangwen.common.complaintview;

import android.content.Context;
import android.view.View;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.StabilityInferred;
import androidx.compose.ui.graphics.Color;

import cn.com.elrotor.composebase.mvvm.composablemodel.BaseComposableModel;
import cn.com.elrotor.composebase.newslist.composablemanager.INewsListComposableService;

import com.google.auto.service.AutoService;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 1)
@AutoService(INewsListComposableService.class)
public final class ComplaintComposable implements INewsListComposableService<ComplaintViewModel> {

    @NotNull
    public final Function3<ComplaintViewModel, Composer, Integer, Unit> content;
    public final long color;

    public ComplaintComposable() {
        // composableLambdaInstance wraps the lambda with tracking turned off, so Compose can call
        // it with a Composer and change flags. The first argument is the lambda's key.
        this.content = (Function3<ComplaintViewModel, Composer, Integer, Unit>) (Object) ComposableLambdaKt.composableLambdaInstance(1689162216, false,
                (Function3<ComplaintViewModel, Composer, Integer, Unit>) (item, composer, changed) -> {
                    // Masking with 0b1110 keeps only bits 1 to 3, the change bits Compose uses for
                    // the first parameter. For example, changed 0b10110 becomes 0b0110.
                    ComplaintComposableKt.ComplaintComposable(item, composer, changed & 0b1110);
                    return Unit.INSTANCE;
                });
        this.color = 0x10L /* Color.Unspecified */;
    }

    public void bindViewModel(Object o) {
        // Casts to ComplaintViewModel, so passing any other type throws ClassCastException.
        bindViewModel((ComplaintViewModel) o);
    }

    public boolean hasBackgroundColor() {
        // Reports no background color, though getBackgroundColor still returns the color field.
        return false;
    }

    public long getBackgroundColor() {
        return color;
    }

    public void bindViewModel(@NotNull ComplaintViewModel viewModel) {

    }

    @Override
    @NotNull
    public Function3<ComplaintViewModel, Composer, Integer, Unit> getContent() {
        return content;
    }

    @Override
    public long getStableId() {
        // The String hash of the class name is widened to long. It is the same for every instance,
        // and a negative int hash stays negative.
        return getType().hashCode();
    }

    @Override
    @NotNull
    public String getType() {
        return ComplaintViewModel.class.getName();
    }
}
