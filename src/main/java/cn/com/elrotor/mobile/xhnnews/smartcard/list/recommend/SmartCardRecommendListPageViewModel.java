/*
 * List view model for the recommended smart card list. It creates SmartCardRecommendListPageModel
 * instances with itself as listener and leaves end-of-scroll handling empty. On refresh it only
 * reports a monitoring event.
 */
package cn.com.elrotor.mobile.xhnnews.smartcard.list.recommend;

import androidx.compose.runtime.internal.StabilityInferred;

import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener;
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel;
import cn.com.elrotor.composebase.newslist.basenewslist.BaseNewsListViewModel;
import cn.com.elrotor.mobile.common.services.MonitorParams;
import cn.com.elrotor.mobile.common.services.MonitorService;
import cn.com.elrotor.mobile.common.services.SPIInstance;
import cn.com.elrotor.mobile.xhnnews.smartcard.model.SmartCardListViewModel;

import java.util.List;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public final class SmartCardRecommendListPageViewModel
        extends BaseNewsListViewModel {
    public static final int $stable = 0;

    public SmartCardRecommendListPageViewModel() {
        super(null);
    }

    /**
     * Reaching the end of the list triggers no further loading here.
     */
    @Override
    public void onScrollEnded() {
    }

    @Override
    public void onRefresh() {
        // Records smartcard_list_refresh with class_id "0" and title "推荐" on the monitor obtained
        // from SPIInstance; super.onRefresh is not called from here.
        MonitorService monitor = SPIInstance.getMonitor();
        MonitorParams params = MonitorParams.create();
        params.addParam("class_id", "0");
        params.addParam("title", "推荐");
        monitor.trackEvent("smartcard_list_refresh", params);
    }

    /**
     * Each call returns a new model, with this object passed through an unchecked raw cast as a
     * listener for List<SmartCardListViewModel>.
     */
    @NotNull
    public SmartCardRecommendListPageModel newRecommendListModel() {
        return new SmartCardRecommendListPageModel((IBaseModelListener<List<SmartCardListViewModel>>) (IBaseModelListener) this);
    }

    @Override
    @NotNull
    public MvvmBaseModel createModel() {
        return new SmartCardRecommendListPageModel((IBaseModelListener<List<SmartCardListViewModel>>) (IBaseModelListener) this);
    }
}
