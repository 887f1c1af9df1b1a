/*
 * Combines banner results from a BannerModel with the AiRefreshModel news list and answers the
 * fragment's questions about the list. createModel builds both models: banner results go to
 * modelListener, which keeps them in headerModels and puts them, with the head view, menu and city
 * rows, at the top of the list. An empty result clears those rows instead. Cache loading and
 * refresh here touch only the banner model. News results update showResultSize, and news failures
 * post an event that makes the bottom button usable again.
 */
package com.evnedor.wxhn.newslist.airefreshnewslist;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.mvvm.model.IBaseModelListener;
import cn.com.elrotor.mobile.base.mvvm.model.MvvmBaseModel;
import cn.com.elrotor.mobile.base.mvvm.model.PagingResult;
import cn.com.elrotor.composebase.rxbus.RxBus;
import cn.com.elrotor.mobile.common.rxbusevent.MainActivityBottomItemNewsButtonUpdateEvent;

import com.evnedor.wxhn.newslist.basenewslist.BaseNewsListViewModel;
import com.evnedor.wxhn.newslist.basenewslist.HeadViewAndFuncMenuViewAndCityViewUtil;
import com.evnedor.wxhn.newslist.newslistfragment.utils.NewsListConverterUtil;
import cn.com.elrotor.mobile.common.api.BannerModel;
import com.evnedor.wxhn.newslist.newslistfragment.views.titlelableview.TitleLabelViewModel;

import java.util.ArrayList;
import java.util.List;

public class AiRefreshNewsListViewModel extends BaseNewsListViewModel<AiRefreshModel> {

    /**
     * The latest non-empty banner result, kept so it can be put back at the top whenever the whole
     * list is cleared.
     */
    ArrayList<BaseViewModel> headerModels = new ArrayList<>();

    /**
     * Count from the latest news load, 0 until one finishes.
     */
    private int showResultSize = 0;


    public AiRefreshNewsListViewModel(@NonNull SavedStateHandle savedStateHandle) {
        super(savedStateHandle);
    }

    @Override
    protected void addOtherModelsDataAfterWholeListCleared() {
        ArrayList<BaseViewModel> modelsAddToTop = new ArrayList<>();
        // Banners go first, then the head view, menu and city rows.
        modelsAddToTop.addAll(headerModels);
        //添加headview，menu,city到列表顶部
        modelsAddToTop.addAll(HeadViewAndFuncMenuViewAndCityViewUtil.createViewModels(newsListParams));
        addOtherModelsDataToTop(modelsAddToTop);
    }

    @Override
    public AiRefreshModel createModel() {
        // bannerModel is set only here, so onLoadCacheAndLoad and onRefresh need createModel to
        // have run first.
        bannerModel = new BannerModel(newsListParams.adCodes, newsListParams.entryFrom, false);
        bannerModel.register(modelListener);
        return new AiRefreshModel(newsListParams.classId);
    }

    private BannerModel bannerModel;

    /**
     * Registered on the banner model only, so it handles banner results and failures, not news
     * ones.
     */
    IBaseModelListener modelListener = new IBaseModelListener<List<BaseViewModel>>() {
        @Override
        public void onLoadFinish(MvvmBaseModel model, List<BaseViewModel> result, PagingResult... pagingResults) {
            if (result != null && result.size() > 0) {
                headerModels.clear();
                headerModels.addAll(result);
                addOtherModelsDataAfterWholeListCleared();
            } else {
                // A null or empty banner result removes the top rows and forgets the stored
                // banners.
                clearOtherModelsData();
                headerModels.clear();

            }
        }

        @Override
        public void onLoadFail(MvvmBaseModel model, String error, PagingResult... pagingResults) {
            handleApiError(error);
        }
    };

    public int getShowResultSize() {
        return showResultSize;
    }

    public String getDidByIndex(int i) {
        // An out-of-range index, such as -1, or a row without a router returns "", which the
        // fragment skips.
        if (i >= 0 && i < dataList.getValue().size()) {
            if (dataList.getValue().get(i).router != null) {
                Log.d("getDidByIndex", "" + dataList.getValue().get(i).router.title);
                return dataList.getValue().get(i).router.didForAiRefresh;
            }
        }
        return "";
    }

    public boolean hasData() {
        // False when the converter finds the list is a single item with a trailing title.
        return !NewsListConverterUtil.isSingleItemWithTrailingTitle(dataList.getValue());
    }

    @Override
    public void onLoadCacheAndLoad() {
        bannerModel.getCachedDataAndLoad();
    }

    /**
     * Only news-model failures re-enable the button here; banner failures go to handleApiError
     * through modelListener.
     */
    @Override
    public void onLoadFail(MvvmBaseModel model, String error, PagingResult... pagingResults) {
        //加载失败时候 将刷新按钮的可用状态设置为 可用。
        if (model instanceof AiRefreshModel) {
            RxBus.getDefault().post(new MainActivityBottomItemNewsButtonUpdateEvent(true));

        }

    }

    @Override
    public void onRefresh() {
        //刷新横幅轮播图
        bannerModel.refresh();
    }

    @Override
    protected void setLoadMoreVisible(boolean visible) {

    }


    public boolean isLastItemTitle() {
        if (dataList.getValue() != null && dataList.getValue().size() > 0) {
            // A null or empty list counts as not ending in a title.
            return dataList.getValue().get(dataList.getValue().size() - 1) instanceof TitleLabelViewModel;
        }
        return false;
    }

    @Override
    public void onLoadFinish(MvvmBaseModel model, List list, PagingResult... pagingResults) {
        // The base handling runs first; only AiRefreshModel results change showResultSize.
        super.onLoadFinish(model, list, pagingResults);
        if (model instanceof AiRefreshModel) {
            showResultSize = NewsListConverterUtil.countContentItems(list);
        }
    }
}
