/*
 * Drives a news list with banners on top. createModel starts a BannerModel alongside the list
 * model. Banner results, kept in otherModels, go above the list together with the head, menu and
 * city views built from newsListParams. Cache loads and refreshes trigger the banner model here,
 * and a paged load that ends on an empty page appends one EndViewModel.
 */
package com.evnedor.wxhn.newslist.newslistwithbanner;

import androidx.lifecycle.SavedStateHandle;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.mvvm.model.IBaseModelListener;
import cn.com.elrotor.mobile.base.mvvm.model.MvvmBaseModel;
import cn.com.elrotor.mobile.base.mvvm.model.PagingResult;
import com.evnedor.wxhn.newslist.newslistfragment.views.endview.EndViewModel;

import com.evnedor.wxhn.newslist.basenewslist.BaseNewsListViewModel;
import com.evnedor.wxhn.newslist.basenewslist.HeadViewAndFuncMenuViewAndCityViewUtil;
import cn.com.elrotor.mobile.common.api.BannerModel;

import java.util.ArrayList;
import java.util.List;

public class NewsListWithBannerViewModel extends BaseNewsListViewModel<NewsListWithBannerModel> {

    /**
     * Keeps the latest banner view models so the top section can be rebuilt after the whole list
     * is cleared.
     */
    ArrayList<BaseViewModel> otherModels = new ArrayList<>();
    private BannerModel bannerModel;

    public NewsListWithBannerViewModel(SavedStateHandle savedStateHandle) {
        super(savedStateHandle);
    }

    @Override
    protected void addOtherModelsDataAfterWholeListCleared() {
        ArrayList<BaseViewModel> list = new ArrayList<>();
        list.addAll(otherModels);
        // Top order is banners first, then the head, menu and city views.
        list.addAll(HeadViewAndFuncMenuViewAndCityViewUtil.createViewModels(newsListParams));
        addOtherModelsDataToTop(list);
    }

    @Override
    public NewsListWithBannerModel createModel() {
        bannerModel = new BannerModel(newsListParams.adCodes, newsListParams.from);
        // Banner results go to listListener, not to this ViewModel's own onLoadFinish.
        bannerModel.register(listListener);
        return new NewsListWithBannerModel(newsListParams.classIds, newsListParams.classId, newsListParams.from);
    }

    IBaseModelListener listListener = new IBaseModelListener<List<BaseViewModel>>() {
        @Override
        public void onLoadFinish(MvvmBaseModel m, List<BaseViewModel> data, PagingResult... pagingResult) {
            // Null or empty banner data clears the top section and forgets the old banners.
            if (data != null && data.size() > 0) {
                otherModels.clear();
                otherModels.addAll(data);
                addOtherModelsDataAfterWholeListCleared();
            } else {
                clearOtherModelsData();
                otherModels.clear();
            }
        }

        @Override
        public void onLoadFail(MvvmBaseModel m, String statusMsg, PagingResult... pagingResult) {
            handleApiError(statusMsg);
        }
    };

    @Override
    public void onLoadCacheAndLoad() {
        bannerModel.getCachedDataAndLoad();
    }

    @Override
    public void onRefresh() {
        bannerModel.refresh();
    }

    @Override
    public void onLoadFinish(MvvmBaseModel m, List data, PagingResult... pagingResult) {
        super.onLoadFinish(m, data, pagingResult);
        // pagingResult[0] is read only for paging models. Example: page 3 returns nothing, so an
        // EndViewModel is appended; a further empty page finds it already last and adds none.
        if (m.isPaging() && pagingResult[0].isEmpty && !pagingResult[0].isFirstPage) {
            if (!this.dataList.getValue().isEmpty() && !(this.dataList.getValue().get(this.dataList.getValue().size() - 1) instanceof EndViewModel)) {
                this.dataList.getValue().add(new EndViewModel());
                // Posting the same list again makes observers see the added item.
                this.dataList.postValue(this.dataList.getValue());
            }
        }
    }
}
