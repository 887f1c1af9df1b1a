/*
 * Renders ZhuantiArticalCardViewModel items for the news list through Compose. @AutoService
 * registers the class as an INewsListComposableService provider so ServiceLoader can find it.
 * getType names the model class it handles, and getContent hands back one shared composable lambda
 * that draws a model. View conversion and item rendering run the interface's default bodies with
 * this as receiver. Both fields are final and set at construction, so instances carry no changing
 * state.
 */
package com.evnedor.wxhn.newslist.home.views.zhuanti.wenzhangkapian;

import android.content.Context;
import android.view.View;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.StabilityInferred;
import androidx.compose.ui.graphics.Color;

import cn.com.elrotor.composebase.mvvm.composablemodel.BaseComposableModel;
import cn.com.elrotor.composebase.newslist.composablemanager.INewsListComposableService;

import com.google.auto.service.AutoService;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
* 生成{@link ZhuantiArticalCardViewModel}的Composable渲染视图
*/
@StabilityInferred(parameters = 1)
@AutoService(INewsListComposableService.class)
final public class ZhuantiArticalCardComposable implements INewsListComposableService {
    public static final int $stable = 0;

    /**
     * Taken once from the singleton holder, so all instances share the same lambda; its Integer
     * argument is the Compose change bitmask.
     */
    @NotNull
    public final Function3<ZhuantiArticalCardViewModel, Composer, Integer, Unit> content =
            ComposableSingletonsZhuantiArticalCardComposableKt.INSTANCE.getCardItemLambda();

    @Override
    @NotNull
    final public Function3<ZhuantiArticalCardViewModel, Composer, Integer, Unit> getContent() {
        return content;
    }
    @NotNull
    @Override
    public String getType() {
        // The model's fully qualified class name, so renaming or moving
        // ZhuantiArticalCardViewModel changes this key.
        return ZhuantiArticalCardViewModel.class.getName();
    }

    @Override
    public boolean observesLifecycle() {
        return false;
    }


    public final long color = 0x10L /* Color.Unspecified: its getter has a mangled name Java cannot call */;

    @Override
    public long getStableId() {
        return color;
    }

    public void bind(Object o) {
        ZhuantiArticalCardViewModel model = (ZhuantiArticalCardViewModel) o;
    }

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

    public void bindModel(@NotNull ZhuantiArticalCardViewModel model) {}
}
