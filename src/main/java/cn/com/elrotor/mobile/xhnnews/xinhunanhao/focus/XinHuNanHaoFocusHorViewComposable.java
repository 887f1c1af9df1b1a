/*
 * Registers, through AutoService, a news-list composable service for XinHuNanHaoFocusViewModel
 * items, keyed by that class's name. Rendering comes from a prebuilt composable lambda held in
 * content. createView and composeItem delegate to the interface's default implementations. The
 * service does not observe lifecycle events, and onModelDestroyed and bindModel do nothing.
 */
package cn.com.elrotor.mobile.xhnnews.xinhunanhao.focus;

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

@StabilityInferred(parameters = 1)
@AutoService(INewsListComposableService.class)
public final class XinHuNanHaoFocusHorViewComposable implements INewsListComposableService<XinHuNanHaoFocusViewModel> {

    /**
     * Takes the item view model plus the Composer and an int, following Compose's calling
     * convention for a composable function with one parameter.
     */
    @NotNull
    public final Function3<XinHuNanHaoFocusViewModel, Composer, Integer, Unit> content;

    public final long stableId;

    public XinHuNanHaoFocusHorViewComposable() {
        content = ComposableSingletons$XinHuNanHaoFocusHorViewComposableKt.lambda1;
        // Set once per service instance and returned unchanged by getStableId.
        stableId = Color.l();
    }

   @NotNull
    @Override
    public Function3<XinHuNanHaoFocusViewModel , androidx.compose.runtime.Composer, Integer, Unit> getContent(){
       return content;
   }

    @Override
    @NotNull
    public String getType() {
        // The fully qualified class name serves as the type key, so it matches only lookups made
        // with that exact class.
        return XinHuNanHaoFocusViewModel.class.getName();
    }

    @Override
    @NotNull
    public View createView(@NotNull BaseComposableModel model, @NotNull Context context) {
        return INewsListComposableService.DefaultImpls.createView(this, model, context);
    }

    @Override
    @Composable
    public void composeItem(@NotNull BaseComposableModel model, @Nullable Composer composer, int i) {
        INewsListComposableService.DefaultImpls.composeItem(this, model, composer, i);
    }

    /**
     * 返回itemView是否订阅生命周期事件
     */
    @Override
    public boolean observesLifecycle() {
        // Returning false means the item is not subscribed to lifecycle events.
        return false;
    }

    @Override
    public void onModelDestroyed(XinHuNanHaoFocusViewModel model) {

    }

    @Override
    public long getStableId() {
        return stableId;
    }

    public void bindModel(@NotNull XinHuNanHaoFocusViewModel itemViewModel) {

    }
}
