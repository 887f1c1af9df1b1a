/*
 * Registered through AutoService as a news-list composable for XiangWenComponentViewModelV32, this
 * class wraps XiangWenComponentComposableV32Kt's composable function in a lambda built once in the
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

import com.evnedor.wxhn.newslist.home.views.xiangwen.XiangWenComponentViewModelV32;
import com.google.auto.service.AutoService;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 1)
@AutoService(INewsListComposableService.class)
public final class XiangWenComponentComposableV32 implements INewsListComposableService<XiangWenComponentViewModelV32> {

    @NotNull
    public final Function3<XiangWenComponentViewModelV32, Composer, Integer, Unit> content;
    public final long color;

    public XiangWenComponentComposableV32() {
        // composableLambdaInstance wraps the lambda with tracking turned off. The first argument
        // is its key, which differs by one from the key in the V33 class.
        this.content = (Function3<XiangWenComponentViewModelV32, Composer, Integer, Unit>) (Object) ComposableLambdaKt.composableLambdaInstance(-1085695469, false,
                (Function3<XiangWenComponentViewModelV32, Composer, Integer, Unit>) (item, composer, changed) -> {
                    // The 0b1110 mask keeps only the first parameter's change bits, bits 1 to 3.
                    // For example, changed 0b11010 becomes 0b1010.
                    XiangWenComponentComposableV32Kt.XiangWenComponentComposableV32(item, composer, changed & 0b1110);
                    return Unit.INSTANCE;
                });
        this.color = 0x10L /* Color.Unspecified */;
    }

    public void bindViewModel(Object o) {
        // Casts to XiangWenComponentViewModelV32, so passing any other type throws
        // ClassCastException.
        bindViewModel((XiangWenComponentViewModelV32) o);
    }

    public boolean hasBackgroundColor() {
        // Reports no background color, so the color field returned below goes with a false flag.
        return false;
    }

    public long getBackgroundColor() {
        return color;
    }

    public void bindViewModel(@NotNull XiangWenComponentViewModelV32 viewModel) {

    }

    @Override
    @NotNull
    public Function3<XiangWenComponentViewModelV32, Composer, Integer, Unit> getContent() {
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
        return XiangWenComponentViewModelV32.class.getName();
    }
}
