/*
 * Fetches one category's complaints page by page from the XiangWen API and converts each complaint
 * to a list-item view model. The category is fixed at construction. Region and sort filters are
 * kept in fields and sent with every later request, along with the current page number and the
 * stored oauth_token. Each filter change calls refresh. onSuccess and onFailure turn the reply
 * into either converted items for listeners or a failure message.
 */
package cn.com.elrotor.mobile.xiangwen.consumerprotection.fragment;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.mvvm.model.MvvmBaseModel;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.network.observerv2.BaseObserver;
import cn.com.elrotor.mobile.network.xhn.TsApi;
import cn.com.elrotor.mobile.xiangwen.api.XiangWenApiInterface;
import cn.com.elrotor.mobile.xiangwen.api.beans.XiangWenHomeBean;
import cn.com.elrotor.mobile.xiangwen.complaint.bean.Complaint;
import cn.com.elrotor.mobile.xiangwen.utils.CommonViewModelConvertUtils;

import java.util.ArrayList;
import java.util.List;

public class CustomerProtectionViewPagerFragmentModel extends MvvmBaseModel<XiangWenHomeBean,List<BaseViewModel>> {
    /**
     * Stays null until onSortSelected reaches filterBySort, so early requests go out with no sort
     * value.
     */
    private String sortType = null;
    private String regionCode = null;
    private String categoryId = null;

    public CustomerProtectionViewPagerFragmentModel(String categoryId) {
        super(true, null, null, 1);
        this.categoryId = categoryId;
    }

    /**
     * Filters add up: changing the region keeps any earlier sort. The field is set before refresh,
     * so the request that refresh triggers already carries the new value.
     */
    public void filterByRegion(String regionCode) {
        this.regionCode = regionCode;
        this.refresh();
    }

    public void filterBySort(String sortType) {
        this.sortType = sortType;
        this.refresh();
    }

    @Override
    public void load() {
        // pageNumber is kept by the base class and sent as a string, along with whatever filters
        // are currently stored, including nulls.
        TsApi.createService(XiangWenApiInterface.class).listConsumeQuestions(
                categoryId,
                String.valueOf(pageNumber),
                regionCode, sortType,
                SharedPreferencesTools.getUserInfo("oauth_token")).subscribe(new BaseObserver<>(this, this));
    }

    @Override
    public void onFailure(Throwable e) {
        // Only the exception's message is passed on, and it may be null.
        loadFail(e.getMessage());
    }

    @Override
    public void onSuccess(XiangWenHomeBean xiangWenHomeBean, boolean isLoadMore) {
        ArrayList<BaseViewModel> items = new ArrayList<>();
        // A missing bean, data or complaint list all leave items empty, and listeners are still
        // notified. Downstream, a malformed reply therefore looks the same as an empty page.
        if (xiangWenHomeBean != null && xiangWenHomeBean.data != null && xiangWenHomeBean.data.complaint != null) {
            for (Complaint complaint : xiangWenHomeBean.data.complaint) {
                items.add(CommonViewModelConvertUtils.toViewModel(complaint));
            }
        }
        notifyResultToListeners(xiangWenHomeBean, items, isLoadMore);
    }
}
