/*
 * Loads a combined search result for one keyword and flattens it into a list of view models for a
 * list UI. load reads the keyword field to build the multiSearch request, and onSuccess copies the
 * same field into each service and recommend item, so setKeyword assigns it before calling
 * refresh. BaseObserver routes the response to onSuccess or onFailure. A success is reshaped into
 * recommend, service and activity entries before listeners are notified, and a failure is passed
 * on through loadFail.
 */
package cn.com.elrotor.mobile.xhnsearch.search.searchfragment.compositefragment;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.mvvm.model.IBaseModelListener;
import cn.com.elrotor.mobile.base.mvvm.model.MvvmBaseModel;
import cn.com.elrotor.mobile.base.mvvm.model.ResponseThrowable;
import cn.com.elrotor.mobile.network.live.XhnLiveApi;
import cn.com.elrotor.mobile.network.observerv2.BaseObserver;
import cn.com.elrotor.mobile.xhnsearch.api.XhnApiv2SearchApiInterface;
import cn.com.elrotor.mobile.xhnsearch.api.beans.ServiceActivityZhuantiBean;
import cn.com.elrotor.mobile.xhnsearch.search.searchfragment.views.activityview.ActivityViewModel;
import cn.com.elrotor.mobile.xhnsearch.search.searchfragment.views.recommendview.RecommendViewModel;
import cn.com.elrotor.mobile.xhnsearch.search.searchfragment.views.serviceview.SearchResultServiceViewModel;
import cn.com.elrotor.mobile.xhnsearch.search.searchfragment.views.serviceview.serviceitemview.ServiceItemViewViewModel;

import java.util.ArrayList;
import java.util.List;

public class SearchServiceActivityZhuantiModel extends MvvmBaseModel<ServiceActivityZhuantiBean, List<BaseViewModel> > {
    /**
     * Stays null until setKeyword is called, and that null then reaches both the request and the
     * built items.
     */
    private String keyword;

    public SearchServiceActivityZhuantiModel(IBaseModelListener listener) {
        super(listener, true, null, null, 0);
    }

    @Override
    public void onSuccess(ServiceActivityZhuantiBean result, boolean hasMore) {
        // Final order is recommends first, then one service block, then activities; for example 2
        // recommends, 3 entrances and 2 activities give [R1, R2, Service(3 items), A1, A2].
        List<BaseViewModel>  list = new ArrayList<>();
        //添加服务
        if (result!=null&&result.data !=null&&result.data.entrances!=null&& result.data.entrances.size() > 0) {
            SearchResultServiceViewModel serviceViewModel = new SearchResultServiceViewModel();
            serviceViewModel.serviceTitle = "服务";
            for (ServiceActivityZhuantiBean.Entrance entrance : result.data.entrances) {
                ServiceItemViewViewModel viewModel = new ServiceItemViewViewModel();
                viewModel.serviceDrawable = entrance.icon;
                viewModel.searchAllKey = keyword;
                viewModel.serviceTitle = entrance.title;
                viewModel.serviceUrl = entrance.url;
                serviceViewModel.serviceItemViewViewModels.add(viewModel);
            }
            list.add(serviceViewModel);
        }
        //添加活动
        if (result != null && result.data != null && result.data.square != null && result.data.square.activities != null) {
            for (ServiceActivityZhuantiBean.Datum activity : result.data.square.activities) {
                ActivityViewModel activityViewModel = new ActivityViewModel("活动");
                // indexOf compares with equals and returns the earliest match, so the element at
                // position 0 is marked first.
                activityViewModel.isFirst = result.data.square.activities.indexOf(activity) == 0;
                activityViewModel.title = activity.title;
                activityViewModel.context = activity.content;
                // With startTime "9:00" and endTime "18:00" this yields "活动时间：9:00-18:00"; Java
                // string concatenation turns a null field into "null".
                activityViewModel.time = "活动时间：" + activity.startTime + "-" + activity.endTime;
                activityViewModel.icon = activity.icon;
                activityViewModel.aid = String.valueOf(activity.id);
                activityViewModel.url = activity.url;
                list.add(activityViewModel);

            }
        }
        //添加置顶
        if (result != null && result.data != null && result.data.recommends != null && result.data.recommends.size() > 0) {
            List<RecommendViewModel> recommendViewModels = new ArrayList<>();
            for (ServiceActivityZhuantiBean.Recommend entrance :
                    result.data.recommends) {
                RecommendViewModel recommendViewModel = new RecommendViewModel();
                recommendViewModel.recommend = entrance;
                recommendViewModel.searchAllKey = keyword;
                recommendViewModels.add(recommendViewModel);
            }
            // Inserting at index 0 puts the recommends ahead of the services and activities
            // already added, keeping their own relative order.
            list.addAll(0,recommendViewModels);
        }
        // Listeners receive both the raw bean and the built list, even when the result is null and
        // the list is empty; hasMore is passed through unchanged.
        notifyResultToListeners(result, list, hasMore);
    }

    @Override
    public void onFailure(ResponseThrowable e) {
        // Only the exception's message is forwarded.
        loadFail(e.getMessage());
    }

    @Override
    public void load() {
        // The current time in milliseconds is sent as a string with each request, so two calls
        // never carry the same value unless they fall in the same millisecond.
        XhnLiveApi.createService(XhnApiv2SearchApiInterface.class).multiSearch(keyword,String.valueOf(System.currentTimeMillis())).subscribe(new BaseObserver<>(this, this));
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
        refresh();
    }
}
