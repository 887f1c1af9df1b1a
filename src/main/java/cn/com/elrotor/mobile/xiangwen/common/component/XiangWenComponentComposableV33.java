/*
 * Registered through AutoService as a news-list composable for XiangWenComponentViewModelV33, this
 * class wraps XiangWenComponentComposableV33Kt's composable function in a lambda built once in the
 * constructor. The stable id and the type key both come from the view model's fully qualified
 * class name, and it reports no background color.
 */
package cn.com.elrotor.mobile.xiangwen.common.component;

import android.content.Context;
import android.view.View;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.StabilityInferred;
import androidx.compose.ui.graphics.Color;

import cn.com.elrotor.composebase.mvvm.composablemodel.BaseComposableModel;
import cn.com.elrotor.composebase.newslist.composablemanager.INewsListComposableService;

import com.evnedor.wxhn.newslist.home.views.xiangwen.XiangWenComponentViewModelV33;
import com.google.auto.service.AutoService;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 1)
@AutoService(INewsListComposableService.class)
public final class XiangWenComponentComposableV33 implements INewsListComposableService<XiangWenComponentViewModelV33> {

    @NotNull
    public final Function3<XiangWenComponentViewModelV33, Composer, Integer, Unit> content;
    public final long color;

    public XiangWenComponentComposableV33() {
        // composableLambdaInstance wraps the lambda with tracking turned off. The first argument
        // is its key, which differs by one from the key in the V32 class.
        this.content = (Function3<XiangWenComponentViewModelV33, Composer, Integer, Unit>) (Object) ComposableLambdaKt.composableLambdaInstance(-1085695470, false,
                (Function3<XiangWenComponentViewModelV33, Composer, Integer, Unit>) (item, composer, changed) -> {
                    // The 0b1110 mask keeps only the first parameter's change bits, bits 1 to 3.
                    // For example, changed 0b00111 becomes 0b0110.
                    XiangWenComponentComposableV33Kt.XiangWenComponentComposableV33(item, composer, changed & 0b1110);
                    return Unit.INSTANCE;
                });
        this.color = 0x10L /* Color.Unspecified */;
    }

    public void bindViewModel(Object o) {
        // Casts to XiangWenComponentViewModelV33, so passing any other type throws
        // ClassCastException.
        bindViewModel((XiangWenComponentViewModelV33) o);
    }

    public boolean hasBackgroundColor() {
        // Reports no background color, so the color field returned below goes with a false flag.
        return false;
    }

    public long getBackgroundColor() {
        return color;
    }

    public void bindViewModel(@NotNull XiangWenComponentViewModelV33 viewModel) {

    }

    @Override
    @NotNull
    public Function3<XiangWenComponentViewModelV33, Composer, Integer, Unit> getContent() {
        return content;
    }

    @Override
    public long getStableId() {
        // The class name's String hash is widened to long, so the id is the same for every
        // instance.
        return getType().hashCode();
    }

    @Override
    @NotNull
    public String getType() {
        return XiangWenComponentViewModelV33.class.getName();
    }
}
