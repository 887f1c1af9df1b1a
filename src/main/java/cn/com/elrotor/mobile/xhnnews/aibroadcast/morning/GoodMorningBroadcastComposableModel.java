/*
 * View model for the morning and evening broadcast list, chosen by broadcastType. createModel
 * builds a GoodMorningBroadcastListModel with the current broadcastType and this instance as the
 * listener for its List<BaseViewModel> results.
 */
package cn.com.elrotor.mobile.xhnnews.aibroadcast.morning;

import androidx.compose.runtime.internal.StabilityInferred;

import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener;
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel;
import cn.com.elrotor.composebase.newslist.basenewslist.BaseNewsListViewModel;
import cn.com.elrotor.mobile.base.customview.BaseViewModel;

import java.util.List;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 0)
public final class GoodMorningBroadcastComposableModel extends BaseNewsListViewModel {
    public static final int stable = 8;
    /**
     * Only createModel reads this, copying the int value. A change through setBroadcastType
     * therefore reaches models created afterwards, not one already built.
     */
    public int broadcastType;

    public GoodMorningBroadcastComposableModel(int broadcastType) {
        super(null);
        this.broadcastType = broadcastType;
    }

    @Override
    @NotNull
    public MvvmBaseModel<?, ?> createModel() {
        return new GoodMorningBroadcastListModel(broadcastType, (IBaseModelListener<List<BaseViewModel>>) (IBaseModelListener) GoodMorningBroadcastComposableModel.this);
    }

    /**
     * Empty, so reaching the end of the list triggers no extra loading from this class.
     */
    @Override
    public void onScrollEnded() {
    }

    public final int getBroadcastType() {
        return broadcastType;
    }

    public final void setBroadcastType(int broadcastType) {
        this.broadcastType = broadcastType;
    }
}
