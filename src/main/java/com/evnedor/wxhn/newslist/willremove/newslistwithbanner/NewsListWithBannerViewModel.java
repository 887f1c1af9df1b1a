/*
 * View model for a deprecated news list page that shows a banner and head views above the main
 * list. createModel picks the main list model from params.listType and the isChannelNine flag, and
 * also creates one of two banner models when a banner id is set. Banner results arrive through
 * modelListener, are cached in listItems and are put at the top of the list together with the head
 * view models. onRefresh reloads only the banner. When the first page of a paging model has no
 * next page, an EndViewModel is appended.
 */
package com.evnedor.wxhn.newslist.willremove.newslistwithbanner;

import android.os.Bundle;
import android.text.TextUtils;

import cn.com.elrotor.composebase.ComposeBaseApplication;
import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener;
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel;
import cn.com.elrotor.composebase.mvvm.model.PagingResult;
import cn.com.elrotor.composebase.network.beans.VocBaseResponse;
import com.evnedor.wxhn.newslist.newslistfragment.views.endview.EndViewModel;
import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.common.services.newslist.NewsListStringType;

import com.evnedor.wxhn.newslist.home.newslistwithbanner.models.BenKeHomeModelV2;
import com.evnedor.wxhn.newslist.home.newslistwithbanner.models.BenVideoLiveHomeModelV2;
import com.evnedor.wxhn.newslist.home.newslistwithbanner.models.FastZhuantiForXhnRmt;
import com.evnedor.wxhn.newslist.home.newslistwithbanner.models.HuatiModel;
import com.evnedor.wxhn.newslist.home.newslistwithbanner.models.JuheModel;
import com.evnedor.wxhn.newslist.home.newslistwithbanner.models.LeaderRelatedNewsAndZhuantiTagNewsListModel;
import com.evnedor.wxhn.newslist.home.newslistwithbanner.models.LeaderRelatedNewsAndZhuantiTagNewsListModelForXhnRmt;
import com.evnedor.wxhn.newslist.home.newslistwithbanner.models.NewsListWithBannerModelForXhnRmt;
import com.evnedor.wxhn.newslist.home.newslistwithbanner.models.XHNHPersonalPageListModel;
import com.evnedor.wxhn.newslist.home.newslistwithbanner.models.XiangxiangLeaderNewsModel;
import com.evnedor.wxhn.newslist.home.utils.HeadViewAndFuncMenuViewAndCityViewUtil;
import com.evnedor.wxhn.newslist.home.views.banner.models.BannerModel;
import com.evnedor.wxhn.newslist.home.views.banner.models.BannerModelForXhnRmt;
import com.evnedor.wxhn.newslist.willremove.basenewslist.BaseNewsListViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 带轮播图、功能按钮的新闻列表页的viewModel
 */
@Deprecated
public class NewsListWithBannerViewModel extends BaseNewsListViewModel {
    //轮播图模型
    public BannerModel bannerModel;
    /**
     * createModel sets only this field when isChannelNine is true, and only bannerModel otherwise;
     * both stay null when there is no banner id.
     */
    public BannerModelForXhnRmt bannerModelForXhnRmt;
    public static final String DEFAULT_ID = "-1000";
    /**
     * Latest non-empty banner result from modelListener, rebuilt into the top section each time
     * the whole list is cleared.
     */
    public ArrayList<BaseViewModel> listItems = new ArrayList<>();

    public NewsListWithBannerViewModel(Bundle savedInstanceState) {
        super(savedInstanceState);
    }

    @Override
    public MvvmBaseModel createModel() {
        // Banner models are created before the list model is chosen; TextUtils.isEmpty treats a
        // null id as empty, so a missing id creates no banner model.
        if (ComposeBaseApplication.isChannelNine) {
            if (!TextUtils.isEmpty(params.getBannerId())) {
                bannerModelForXhnRmt = new BannerModelForXhnRmt(modelListener, params.getBannerId(), params.getBannerOption());
            }
        } else {
            if (!TextUtils.isEmpty(params.getBannerId())) {
                bannerModel = new BannerModel(modelListener, params.getBannerId(), params.extra, params.getBannerOption());
            }
        }

        // List types are compared case-insensitively in this order and the first match wins; a
        // null or unknown listType matches none and falls through to the default banner list
        // models.
        if (NewsListStringType.GROUP.value.equalsIgnoreCase(params.listType)) {
            return new JuheModel(this, params.getListId());
        } else if (NewsListStringType.FAST_ZHUANTI.value.equalsIgnoreCase(params.listType)) {
            return new FastZhuantiForXhnRmt(this, params.getListId());
        } else if (NewsListStringType.LEADER_RELATED_NEWS_AND_ZHUANGTI_TAG_NEWS_LIST.value.equalsIgnoreCase(params.listType)) {
            // Only this type and the default case differ by channel; the channel-nine variant
            // takes a fixed true instead of params.extra.
            if (ComposeBaseApplication.isChannelNine) {
                return new LeaderRelatedNewsAndZhuantiTagNewsListModelForXhnRmt(this, params.getListId(), true);
            }
            return new LeaderRelatedNewsAndZhuantiTagNewsListModel(this, params.getListId(), params.extra);
        } else if (NewsListStringType.HUATI.value.equalsIgnoreCase(params.listType)) {
            return new HuatiModel(this, params.getListId());
        } else if (NewsListStringType.XIANGXIANG_LEADER_NEWS.value.equalsIgnoreCase(params.listType)) {
            return new XiangxiangLeaderNewsModel(this, params.getListId());
        } else if (NewsListStringType.BEN_VIDEO_LIVE_HOME_MODEL_V2.value.equalsIgnoreCase(params.listType)) {
            return new BenVideoLiveHomeModelV2(this, params.getListId());
        } else if (NewsListStringType.XIN_HU_NAN_HAO_PERSONAL_PAGE_LIST.value.equalsIgnoreCase(params.listType)
                || NewsListStringType.JIAO_YU_HAO_PERSONAL_PAGE_LIST.value.equalsIgnoreCase(params.listType)) {
            // Both personal page types share one model, which also gets the personal page id and
            // param.
            return new XHNHPersonalPageListModel(this, params.getPersonalPageId(), params.getPersonalPageParam(), params.getListId());
        } else if (NewsListStringType.BEN_KE_HOME.value.equalsIgnoreCase(params.listType)) {
            return new BenKeHomeModelV2(this);
        }
        // The two default models take the ids in different orders: list id before secondary id for
        // the channel-nine model, secondary id first for NewsListWithBannerModel.
        if (ComposeBaseApplication.isChannelNine) {
            return new NewsListWithBannerModelForXhnRmt(this, params.getListId(), params.getSecondaryId(), params.isMainTab());
        }
        return new NewsListWithBannerModel(this, params.getSecondaryId(), params.getListId(), params.extra, true);
    }

    @Override
    public void onRefresh() {
        // Only the banner model for the current channel is refreshed; the null checks cover pages
        // created without a banner id.
        if (ComposeBaseApplication.isChannelNine) {
            if (bannerModelForXhnRmt != null) {
                bannerModelForXhnRmt.refresh();
            }
        } else {
            if (bannerModel != null) {
                bannerModel.refresh();
            }
        }

    }

    @Override
    public void addOtherModelsDataAfterWholeListCleared() {
        // A new list is built so listItems itself is not handed on: banner items come first, then
        // the head views built from params, and the combined list goes to addOtherModelsDataToTop.
        ArrayList<BaseViewModel> arrayList = new ArrayList<>();
        arrayList.addAll(listItems);
        // 在列表开头添加轮播图及头部数据
        arrayList.addAll(HeadViewAndFuncMenuViewAndCityViewUtil.getHeadViewModels(params));
        addOtherModelsDataToTop(arrayList);
    }

    @Override
    public void onLoadFinish(MvvmBaseModel model, List list, PagingResult... pagingResults) {
        super.onLoadFinish(model, list, pagingResults);
        // Reading pagingResults[0] needs at least one PagingResult from a paging model; an empty
        // array would throw ArrayIndexOutOfBoundsException.
        if (model.supportsPaging()) {
            PagingResult pagingResult = pagingResults[0];
            //没有下一页时，在列表末尾添加结束标识
            if (pagingResult.isFirstPage && !pagingResult.hasNextPage) {
                // Runs after super.onLoadFinish. The marker is added only to a non-empty list
                // whose last item is not already an EndViewModel, so repeated loads add no second
                // marker; a first page of 8 items with no next page becomes 9 items ending in
                // EndViewModel. The same list object is changed in place and posted again.
                if (!dataList.getValue().isEmpty() && !( dataList.getValue().get(dataList.getValue().size() - 1) instanceof EndViewModel)) {
                    dataList.getValue().add(new EndViewModel());
                    dataList.postValue(dataList.getValue());
                }
            }
        }
    }

    /**
     * Listener passed to the banner models. A non-empty result replaces listItems and rebuilds the
     * top section. A null or empty result clears the other-model data and listItems.
     */
    public IBaseModelListener modelListener = new IBaseModelListener<List<BaseViewModel>>() {
        @Override
        public void onLoadFinish(MvvmBaseModel<?, ?> model, List<BaseViewModel> list, PagingResult... pagingResults) {
            if (list != null && list.size() > 0) {
                listItems.clear();
                listItems.addAll(list);
                addOtherModelsDataAfterWholeListCleared();
            } else {
                clearOtherModelsData();
                listItems.clear();
            }
        }

        @Override
        public void onLoadFail(MvvmBaseModel model, VocBaseResponse response, PagingResult... pagingResults) {
            // A null response or null message becomes an empty string.
            handleApiError(response != null && response.message != null ? response.message
                    : "");
        }
    };

    /**
     * Static wrappers that let callers outside this class run clearOtherModelsData or
     * handleApiError on a given instance.
     */
    public static void clearModelData(NewsListWithBannerViewModel viewModel) {
        viewModel.clearOtherModelsData();
    }

    public static void handleError(NewsListWithBannerViewModel viewModel, String error){
        viewModel.handleApiError(error);
    }
}
