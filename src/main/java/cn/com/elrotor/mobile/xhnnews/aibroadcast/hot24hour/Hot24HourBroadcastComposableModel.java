/*
 * View model for the 24-hour broadcast list. createModel builds a Hot24HourBroadcastListModel and
 * passes this same instance to it as the listener for List<BaseViewModel> results. onScrollEnded
 * is empty, so reaching the end of the list starts no further work from this class.
 */
package cn.com.elrotor.mobile.xhnnews.aibroadcast.hot24hour;

import androidx.compose.runtime.internal.StabilityInferred;

import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener;
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel;
import cn.com.elrotor.composebase.newslist.basenewslist.BaseNewsListViewModel;
import cn.com.elrotor.mobile.base.customview.BaseViewModel;

import java.util.List;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public final class Hot24HourBroadcastComposableModel extends BaseNewsListViewModel {
    public static final int stable = 0;

    public Hot24HourBroadcastComposableModel() {
        super(null);
    }

    @Override
    @NotNull
    public MvvmBaseModel<?, ?> createModel() {
        // Casting through the raw IBaseModelListener lets this instance be passed where a listener
        // of List<BaseViewModel> is expected.
        return new Hot24HourBroadcastListModel((IBaseModelListener<List<BaseViewModel>>) (IBaseModelListener) Hot24HourBroadcastComposableModel.this);
    }

    @Override
    public void onScrollEnded() {
    }

}
