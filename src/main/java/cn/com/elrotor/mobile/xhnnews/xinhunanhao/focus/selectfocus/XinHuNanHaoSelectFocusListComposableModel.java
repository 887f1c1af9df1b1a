/*
 * View model for the select-focus list that builds the same XinHuNanHaoFocusListModel as the focus
 * list but ignores saved state, always using type "0" and an empty string. Scroll-end events are
 * ignored.
 */
package cn.com.elrotor.mobile.xhnnews.xinhunanhao.focus.selectfocus;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.lifecycle.SavedStateHandle;

import cn.com.elrotor.composebase.ComposeBaseApplication;
import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener;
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
     * Unlike the focus list, the group id, paging and type take the model's defaults.
     */
    @Override
    @NotNull
    public MvvmBaseModel<?, ?> createModel() {
        // The third argument is the negation of ComposeBaseApplication.isChannelNine, read only
        // when the model is created: true while that flag is false, false once it is true.
        return new XinHuNanHaoFocusListModel((IBaseModelListener) this, "", !ComposeBaseApplication.isChannelNine, "0");
    }

    @Override
    public void onScrollEnded() {
    }
}
