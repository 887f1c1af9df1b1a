/*
 * Fetches the home index page and turns its bean into the row view models shown on the home
 * screen. load sends the page number, the saved cursor and the stored oauth token to getIndexList
 * with this model as the observer, and the response then reaches onSuccess or onFailure. On the
 * first page onSuccess builds header rows in a fixed order: summary, function grid, notice
 * broadcast, then banner. The summary is always added; the other three only when their data is
 * present. One converted row per complaint follows, the cursor is taken from lasttime on a
 * refresh, and the list goes out through notifyResultToListeners.
 */
package cn.com.elrotor.mobile.xiangwen.home;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.mvvm.model.MvvmBaseModel;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.network.observerv2.BaseObserver;
import cn.com.elrotor.mobile.network.xhn.TsApi;
import cn.com.elrotor.mobile.xiangwen.api.XiangWenApiInterface;
import cn.com.elrotor.mobile.xiangwen.api.beans.XiangWenHomeBean;
import cn.com.elrotor.mobile.xiangwen.complaint.bean.Complaint;
import cn.com.elrotor.mobile.xiangwen.home.views.banner.XiangwenBannerViewModel;
import cn.com.elrotor.mobile.xiangwen.home.views.broadcastview.BroadcastViewModel;
import cn.com.elrotor.mobile.xiangwen.home.views.gridviewpager.GridViewPagerViewModel;
import cn.com.elrotor.mobile.xiangwen.home.views.gridviewpager.gridview.GridViewPagerItemViewModel;
import cn.com.elrotor.mobile.xiangwen.home.views.summaryview.SummaryViewModel;
import cn.com.elrotor.mobile.xiangwen.utils.CommonViewModelConvertUtils;

import java.util.ArrayList;
import java.util.List;

public class XiangWenHomeModel extends MvvmBaseModel<XiangWenHomeBean, List<BaseViewModel>> {
    /**
     * Paging cursor: null for a refresh request, otherwise the lasttime value stored by the last
     * refresh response.
     */
    private String cursor = null;

    public XiangWenHomeModel() {
        super(true, "xiangwen_home_model", null, 1);
    }

    @Override
    public void onSuccess(XiangWenHomeBean result, boolean successFromCache) {
        ArrayList<BaseViewModel> viewModelArrayList = new ArrayList<>();
        if (isFirstPage()) {
            SummaryViewModel summaryViewModel = new SummaryViewModel();
            summaryViewModel.summary = String.valueOf(result.data.complaintTotalNumber);
            viewModelArrayList.add(summaryViewModel);
            if (result.data.function != null) {
                GridViewPagerViewModel gridViewPagerViewModel = new GridViewPagerViewModel();
                for (XiangWenHomeBean.Function funtion : result.data.function) {
                    GridViewPagerItemViewModel gridViewPagerItemViewModel = new GridViewPagerItemViewModel();
                    gridViewPagerItemViewModel.icon = funtion.icon;
                    gridViewPagerItemViewModel.url = funtion.url;
                    gridViewPagerItemViewModel.name = funtion.name;
                    // A missing badge counts as 0, and badgeCount is copied from the stored badge,
                    // so both hold the same number; a null badge gives 0 in both.
                    gridViewPagerItemViewModel.badge.set(funtion.badge == null ? 0 : funtion.badge);
                    gridViewPagerItemViewModel.badgeCount.setIntValue(gridViewPagerItemViewModel.badge.get());
                    gridViewPagerItemViewModel.id = funtion.id;
                    gridViewPagerViewModel.items.add(gridViewPagerItemViewModel);
                }
                viewModelArrayList.add(gridViewPagerViewModel);
            }
            if (result.data.notice != null) {
                BroadcastViewModel broadcastViewModel = new BroadcastViewModel();
                broadcastViewModel.icon = result.data.notice.icon;
                // Each notice entry becomes one Broadcast in the same order, and all of them share
                // a single broadcast row.
                for (XiangWenHomeBean.Datum notice : result.data.notice.data) {
                    BroadcastViewModel.Broadcast broadcast = new BroadcastViewModel.Broadcast();
                    broadcast.content = notice.content;
                    broadcast.name = notice.name;
                    broadcast.type = notice.type;
                    broadcast.id = notice.id;
                    broadcast.url = notice.url;
                    broadcastViewModel.broadcasts.add(broadcast);
                }
                viewModelArrayList.add(broadcastViewModel);
            }
            if (result.data.banner != null) {
                XiangwenBannerViewModel bannerViewModel = new XiangwenBannerViewModel();
                bannerViewModel.pic = result.data.banner.pic;
                bannerViewModel.url = result.data.banner.url;
                viewModelArrayList.add(bannerViewModel);
            }
        }
        // Complaints are appended on every page, after the header rows on page one, so later pages
        // add only complaint rows.
        for (Complaint complaint : result.data.complaint) {
            viewModelArrayList.add(CommonViewModelConvertUtils.toViewModel(complaint));
        }
        // The cursor changes only on a refresh, so loads of later pages all send the lasttime from
        // the last refreshed page.
        if (isRefresh()&&result!=null&&result.data != null) {
            this.cursor = result.data.lasttime;
        }
        // Both the raw bean and the built rows are passed on, along with successFromCache.
        notifyResultToListeners(result, viewModelArrayList, successFromCache);
    }

    @Override
    public void load() {
        // A refresh drops the old cursor, so the request is sent with none; onSuccess then stores
        // the new value.
        if (isRefresh()) {
            this.cursor = null;
        }
        // pageNumber is sent as a string, and the observer is given this model, whose onSuccess
        // and onFailure handle the response.
        TsApi.createService(XiangWenApiInterface.class).getIndexList(String.valueOf(pageNumber), cursor, SharedPreferencesTools.getUserInfo("oauth_token")).subscribe(new BaseObserver<>(this,this));
    }

    @Override
    public void onFailure(Throwable e) {
        // Only the exception's message is passed on, and it can be null for exceptions created
        // without one.
        loadFail(e.getMessage());
    }
}
