package cn.com.elrotor.mobile.xhnnews.xinhunanhao.focus.selectfocus;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.lifecycle.SavedStateHandle;

import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel;
import cn.com.elrotor.composebase.newslist.basenewslist.BaseNewsListViewModel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 1)
public final class XinHuNanHaoSelectFocusListComposableModel extends BaseNewsListViewModel {
    public static final int $stable = 0;

    public XinHuNanHaoSelectFocusListComposableModel(@Nullable SavedStateHandle savedStateHandle) {
        super(savedStateHandle);
    }

    /**
     * Unlike the focus list, this passes false and no type. The mask 14 makes the second, third
     * and fourth parameters use their Kotlin defaults, so the explicit false and nulls are
     * placeholders.
     */
    @Override
    @NotNull
    public MvvmBaseModel<?, ?> createModel() {
        return new XinHuNanHaoFocusListModel(this, null, false, null, 14, null);
    }

    @Override
    public void onScrollEnded() {
    }
}
