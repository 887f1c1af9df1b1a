/*
 * View model for the focus list that builds its XinHuNanHaoFocusListModel from saved state,
 * reading the "type" entry and falling back to "0". The empty string and true are fixed arguments,
 * and scroll-end events are ignored.
 */
package cn.com.elrotor.mobile.xhnnews.xinhunanhao.focus.list;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.lifecycle.SavedStateHandle;

import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener;

import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel;
import cn.com.elrotor.composebase.newslist.basenewslist.BaseNewsListViewModel;
import cn.com.elrotor.mobile.xhnnews.xinhunanhao.focus.selectfocus.XinHuNanHaoFocusListModel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 1)
public final class XinHuNanHaoFocusListComposableModel extends BaseNewsListViewModel {
    public static final int $stable = 0;

    public XinHuNanHaoFocusListComposableModel(@Nullable SavedStateHandle savedStateHandle) {
        super(savedStateHandle);
    }

    @Override
    @NotNull
    public MvvmBaseModel<?, ?> createModel() {
        // A null handle and a missing or null "type" entry both lead to "0", and the lookup inside
        // the condition runs only when the handle is non-null. A handle holding "2" yields "2"; a
        // stored value that is not a String fails the cast.
        SavedStateHandle savedStateHandle = getSavedStateHandle();
        String type;
        if (savedStateHandle == null || (type = (String) savedStateHandle.get("type")) == null) {
            type = "0";
        }
        // Passes the default group id, true and the resolved type.
        return new XinHuNanHaoFocusListModel((IBaseModelListener) this, "", true, type);
    }

    @Override
    public void onScrollEnded() {
    }
}
