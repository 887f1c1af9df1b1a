/*
 * Plugs the focus item layout into the news list as a service for
 * XinHuNanHaoRecommendItemViewModel entries; @AutoService registers it under
 * INewsListComposableService so a ServiceLoader lookup can find it. Its type key is the view
 * model's class name and its composable body is a shared lambda read once per instance. View
 * conversion and item composition go to the interface's default implementations, with this
 * instance passed as the first argument.
 */
package cn.com.elrotor.mobile.xhnnews.xinhunanhao.focus.list;

import android.content.Context;
import android.view.View;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.StabilityInferred;

import cn.com.elrotor.composebase.mvvm.composablemodel.BaseComposableModel;
import cn.com.elrotor.composebase.newslist.composablemanager.INewsListComposableService;

import com.evnedor.wxhn.newslist.home.views.xinhunanhao.recommend.XinHuNanHaoRecommendItemViewModel;
import com.google.auto.service.AutoService;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 1)
@AutoService(INewsListComposableService.class)
public final class FocusComposable implements INewsListComposableService<XinHuNanHaoRecommendItemViewModel> {
    public static final int $stable = 0;
    /**
     * Color.Unspecified, stored once per instance; getStableId always returns this stored value.
     */
    public final long backgroundColor = 0x10L /* Color.Unspecified */;
    /**
     * Read once when the instance is built, so getContent hands out the same function object on
     * every call.
     */
    @NotNull
    public final Function3<XinHuNanHaoRecommendItemViewModel, Composer, Integer, Unit> content = ComposableSingletonsFocusItemComposableKt.INSTANCE.getFocusItemContent();

    @Override
    public long getStableId() {
        return this.backgroundColor;
    }

    @NotNull
    @Override
    public Function3<XinHuNanHaoRecommendItemViewModel, Composer, Integer, Unit> getContent() {
        return this.content;
    }

    @Override
    public boolean observesLifecycle() {
        return false;
    }

    /**
     * Returns the fully qualified view model class name, e.g.
     * com.evnedor.wxhn.newslist.home.views.xinhunanhao.recommend.XinHuNanHaoRecommendItemViewModel.
     * It is the same string for every instance, so it names the item type rather than one item.
     */
    @NotNull
    @Override
    public String getType() {
        return XinHuNanHaoRecommendItemViewModel.class.getName();
    }

    /**
     * The cast is unchecked, so a model of any other type throws ClassCastException before
     * onModelBound runs; null passes the cast and reaches onModelBound.
     */
    public void bindModel(Object model) {
        onModelBound((XinHuNanHaoRecommendItemViewModel) model);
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

    /**
     * Does nothing, so binding has no effect beyond the cast in bindModel.
     */
    public void onModelBound(@NotNull XinHuNanHaoRecommendItemViewModel model) {
    }
}
