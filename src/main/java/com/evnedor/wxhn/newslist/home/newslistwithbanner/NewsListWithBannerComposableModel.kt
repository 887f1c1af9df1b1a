/*
 * Chooses, from listParams, which data model feeds a news list, and can add a separate banner
 * model whose results are kept in items and pinned above the list. createModel builds the banner
 * model first, then picks the list model by matching listType against NewsListStringType values,
 * with a banner-list model as the fallback; isChannelNine switches between two variants of the
 * banner, leader-related and fallback models. Banner results come through bannerModelListener,
 * which replaces items and re-adds them with the header models through
 * addOtherModelsDataAfterWholeListCleared. onRefresh reaches only the banner, while list loads
 * return through onLoadFinish, which appends an EndViewModel once paging runs out. resumeModels
 * and onScrollEnded post a bottom-bar update event only while this list is a resumed main tab.
 */
package com.evnedor.wxhn.newslist.home.newslistwithbanner

import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.mvvm.composablemodel.BaseComposableModel
import cn.com.elrotor.composebase.mvvm.composablemodel.ComposableStatus
import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.PagingResult
import cn.com.elrotor.composebase.network.beans.VocBaseResponse
import cn.com.elrotor.composebase.newslist.basenewslist.BaseNewsListViewModel
import cn.com.elrotor.composebase.newslist.basenewslist.NewsListParams
import cn.com.elrotor.composebase.rxbus.RxBus
import com.evnedor.wxhn.newslist.newslistfragment.views.endview.EndViewModel
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.common.rxbusevent.MainActivityBottomItemNewsButtonUpdateEvent
import cn.com.elrotor.mobile.common.services.newslist.NewsListStringType
import com.evnedor.wxhn.newslist.home.newslistwithbanner.models.BenKeHomeModelV2
import com.evnedor.wxhn.newslist.home.newslistwithbanner.models.BenVideoLiveHomeModelV2
import com.evnedor.wxhn.newslist.home.newslistwithbanner.models.EditorListModel
import com.evnedor.wxhn.newslist.home.newslistwithbanner.models.FastZhuantiForXhnRmt
import com.evnedor.wxhn.newslist.home.newslistwithbanner.models.Hot24NewsModel
import com.evnedor.wxhn.newslist.home.newslistwithbanner.models.HuatiModel
import com.evnedor.wxhn.newslist.home.newslistwithbanner.models.JiaoYuHaoRecommendPageModel
import com.evnedor.wxhn.newslist.home.newslistwithbanner.models.JinRiLaPingModelV2
import com.evnedor.wxhn.newslist.home.newslistwithbanner.models.JuheModel
import com.evnedor.wxhn.newslist.home.newslistwithbanner.models.LeaderRelatedNewsAndZhuantiTagNewsListModel
import com.evnedor.wxhn.newslist.home.newslistwithbanner.models.LeaderRelatedNewsAndZhuantiTagNewsListModelForXhnRmt
import com.evnedor.wxhn.newslist.home.newslistwithbanner.models.MyFavoriteNewsListForXhnRmt
import com.evnedor.wxhn.newslist.home.newslistwithbanner.models.NewsListWithBannerModelForXhnRmt
import com.evnedor.wxhn.newslist.home.newslistwithbanner.models.PushModel
import com.evnedor.wxhn.newslist.home.newslistwithbanner.models.ReadHistoryForXhnRmt
import com.evnedor.wxhn.newslist.home.newslistwithbanner.models.XHNHPersonalPageListModel
import com.evnedor.wxhn.newslist.home.newslistwithbanner.models.XiangxiangLeaderNewsModel
import com.evnedor.wxhn.newslist.home.newslistwithbanner.models.XinHuNanHaoRecommendPageModel
import com.evnedor.wxhn.newslist.home.toutiao.TouTiaoModelForXhnRmt
import com.evnedor.wxhn.newslist.home.utils.HeadViewAndFuncMenuViewAndCityViewUtil
import com.evnedor.wxhn.newslist.home.views.banner.models.BannerModel
import com.evnedor.wxhn.newslist.home.views.banner.models.BannerModelForXhnRmt
import com.evnedor.wxhn.newslist.willremove.newslistwithbanner.NewsListWithBannerModel

/**
 * The base class gets null for its constructor argument; the params override reads and writes
 * listParams instead.
 */
class NewsListWithBannerComposableModel(var listParams: NewsListParams?) :
    BaseNewsListViewModel(null) {

    /**
     * Holds the most recent banner results; the banner listener clears it on every load, so
     * entries never pile up across refreshes.
     */
    var items = ArrayList<BaseViewModel>()
    /**
     * Stays null until createModel assigns it; it is cast to a typed listener when handed to
     * either banner model.
     */
    var bannerModelListener: IBaseModelListener<*>? = null
    /**
     * At most one of the two banner fields is set per instance, chosen by isChannelNine; onRefresh
     * checks the same flag, so it always reaches the one that was built.
     */
    private var bannerModel: BannerModel? = null
    private var bannerModelForXhnRmt: BannerModelForXhnRmt? = null
    /**
     * Replacing listParams does not rebuild any model; the banner and list models keep the ids they
     * were created with.
     */
    override var params: NewsListParams?
        get() = listParams
        set(value) { listParams = value }

    /**
     * Builds the pinned block with banner items first and then the head, menu and city models from
     * listParams. For example, 1 banner item plus 2 head models gives 3 models with the banner at
     * index 0.
     */
    override fun addOtherModelsDataAfterWholeListCleared() {

        // A fresh list is passed on, so clearing items later cannot change what was handed to
        // addOtherModelsDataToTop.
        val arrayList = ArrayList<BaseViewModel>()
        arrayList.addAll(items)
        arrayList.addAll(
            HeadViewAndFuncMenuViewAndCityViewUtil.getHeadViewModels(
                listParams
            )
        )
        addOtherModelsDataToTop(arrayList)
    }

    override fun createModel(): MvvmBaseModel<*, *> {
        // banner 数据回调
        bannerModelListener = object : IBaseModelListener<List<BaseViewModel>> {
            override fun onLoadFinish(model: MvvmBaseModel<*, *>?, list: List<BaseViewModel>?, vararg pageResult: PagingResult?) {
                // A null list and an empty list are handled the same way: no banner.
                if (list.isNullOrEmpty()) {
                    // 如果加载数据为空，则清空其他模块数据
                    clearOtherModelsData()
                    // With no banner data, the head and menu models are removed along with it,
                    // because the other models are cleared and nothing is re-added.
                    items.clear()
                } else {
                    // Replacing rather than appending keeps a repeated banner refresh from
                    // duplicating entries.
                    items.clear()
                    items.addAll(list)
                    addOtherModelsDataAfterWholeListCleared()

                }
            }

            override fun onLoadFail(model: MvvmBaseModel<*, *>?, response: VocBaseResponse?, vararg pageResult: PagingResult?) {
                // A null response or a null message is reported as an empty string.
                handleApiError(response?.message ?: "")
            }
        }
        // listParams must be set before createModel runs; the !! throws if it is still null. The
        // banner model is built first so onRefresh can reach it; it stays null when bannerId is
        // empty, and onRefresh then does nothing for the banner.
        with(listParams!!) {
            // The channel-nine banner model takes no extraParam, whereas BannerModel does.
            if (ComposeBaseApplication.isChannelNine) {
                if (!TextUtils.isEmpty(bannerId))
                    bannerModelForXhnRmt = BannerModelForXhnRmt(
                        bannerModelListener as IBaseModelListener<List<BaseViewModel>>,
                        bannerId,
                        bannerOption
                    )
            } else {
                if (!TextUtils.isEmpty(bannerId)) {
                    bannerModel = BannerModel(
                        bannerModelListener as IBaseModelListener<List<BaseViewModel>>,
                        bannerId,
                        extraParam,
                        bannerOption
                    )
                }
            }
        // Branches are tried in order and the first case-insensitive match wins; a null listType
        // matches none of them and ends in the final else branch.
        return if (NewsListStringType.PAGE.value.equals(listType, ignoreCase = true)) {
            // Only this model receives viewModelScope, so its coroutine work is cancelled when
            // this view model is cleared.
            TouTiaoModelForXhnRmt(
                this@NewsListWithBannerComposableModel as IBaseModelListener<List<BaseViewModel>>,
                listId ?: "",
                viewModelScope
            )
        } else if (NewsListStringType.GROUP.value.equals(listType, ignoreCase = true)) {
            JuheModel(this@NewsListWithBannerComposableModel as IBaseModelListener<List<BaseViewModel>>, listId ?: "")
        } else if (NewsListStringType.FAST_ZHUANTI.value.equals(listType, ignoreCase = true)) {
            FastZhuantiForXhnRmt(this@NewsListWithBannerComposableModel as IBaseModelListener<List<BaseViewModel>>, listId ?: "")
        } else if (NewsListStringType.MY_FAVORITE.value.equals(listType, ignoreCase = true)) {
            MyFavoriteNewsListForXhnRmt( this@NewsListWithBannerComposableModel as IBaseModelListener<List<BaseViewModel>>)
        } else if (NewsListStringType.READ_HISTORY.value.equals(listType, ignoreCase = true)) {
            ReadHistoryForXhnRmt(this@NewsListWithBannerComposableModel as IBaseModelListener<List<BaseViewModel>>)
        } else if (NewsListStringType.MAIN_EDITOR_RECOMMEND.value.equals(listType, ignoreCase = true)) {
            EditorListModel(this@NewsListWithBannerComposableModel as IBaseModelListener<List<BaseViewModel>>)
        } else if (NewsListStringType.HOT_24_HOURS_NEWS.value.equals(listType, ignoreCase = true)) {
            // This branch is keyed by hotNewsId, not listId.
            Hot24NewsModel(this@NewsListWithBannerComposableModel as IBaseModelListener<List<BaseViewModel>>, hotNewsId ?: "")
        } else if (NewsListStringType.YAO_WEN_TUI_SONG.value.equals(listType, ignoreCase = true)) {
            // A fixed id is passed here, and nothing from listParams is used.
            PushModel(this@NewsListWithBannerComposableModel as IBaseModelListener<List<BaseViewModel>>, "-1000")
        } else if (NewsListStringType.XIN_HU_NAN_HAO_PERSONAL_PAGE_LIST.value.equals(
                listType,
                ignoreCase = true
            )
        ) {
            // These values are passed as they are, possibly null, unlike most branches, which turn
            // a null listId into "".
            XHNHPersonalPageListModel(
                this@NewsListWithBannerComposableModel as IBaseModelListener<List<BaseViewModel>>,
                personalPageId, personalPageParam, listId
            )
        } else if (NewsListStringType.LEADER_RELATED_NEWS_AND_ZHUANGTI_TAG_NEWS_LIST.value.equals(
                listType,
                ignoreCase = true
            )
       ) {
            // The channel-nine variant takes only listId, while the other one also takes
            // extraParam.
            if (ComposeBaseApplication.isChannelNine) {
                LeaderRelatedNewsAndZhuantiTagNewsListModelForXhnRmt(
                    this@NewsListWithBannerComposableModel as IBaseModelListener<List<BaseViewModel>>,
                    listId ?: ""
                )
            } else {
                LeaderRelatedNewsAndZhuantiTagNewsListModel(
                    this@NewsListWithBannerComposableModel as IBaseModelListener<List<BaseViewModel>>, listId ?: "", extraParam ?: ""
                )
            }

        } else if (NewsListStringType.HUATI.value.equals(listType, ignoreCase = true)) {
            HuatiModel(this@NewsListWithBannerComposableModel as IBaseModelListener<List<BaseViewModel>>, listId ?: "")
        } else if (NewsListStringType.XHNH_RECOMMEND_PAGE.value.equals(listType, ignoreCase = true)) {
            XinHuNanHaoRecommendPageModel(this@NewsListWithBannerComposableModel as IBaseModelListener<List<BaseViewModel>>)
        } else if (NewsListStringType.JYH_RECOMMEND_PAGE.value.equals(listType, ignoreCase = true)) {
            JiaoYuHaoRecommendPageModel(this@NewsListWithBannerComposableModel as IBaseModelListener<List<BaseViewModel>>)
        } else if (NewsListStringType.XIANGXIANG_LEADER_NEWS.value.equals(listType, ignoreCase = true)) {
            XiangxiangLeaderNewsModel(
                this@NewsListWithBannerComposableModel as IBaseModelListener<List<BaseViewModel>>, listId ?: ""
            )
        } else if (NewsListStringType.BEN_VIDEO_LIVE_HOME_MODEL_V2.value.equals(
                listType,
                ignoreCase = true
            )
        ) {
            BenVideoLiveHomeModelV2(this@NewsListWithBannerComposableModel as IBaseModelListener<List<BaseViewModel>>, listId ?: "")
        } else if (NewsListStringType.JIN_RI_LA_PING.value.equals(listType, ignoreCase = true)) {
            JinRiLaPingModelV2(this@NewsListWithBannerComposableModel as IBaseModelListener<List<BaseViewModel>>)
        } else if (NewsListStringType.BEN_KE_HOME.value.equals(listType, ignoreCase = true)) {
            BenKeHomeModelV2(this@NewsListWithBannerComposableModel as IBaseModelListener<List<BaseViewModel>>)
        } else {
            // The fallback for every unmatched listType. The two constructors take listId and
            // secondaryId in opposite orders.
            if (ComposeBaseApplication.isChannelNine) {
                NewsListWithBannerModelForXhnRmt(
                    this@NewsListWithBannerComposableModel as IBaseModelListener<List<BaseViewModel>>,
                    listId,
                    secondaryId,
                    isMainTab
                )
            } else {
                NewsListWithBannerModel(this@NewsListWithBannerComposableModel as IBaseModelListener<List<BaseViewModel>>, secondaryId, listId, extraParam)
            }

        }
        }
    }


    override fun resumeModels() {
        super.resumeModels()
        // When listParams is null the event is skipped without error.
        listParams?.run {
            // The first event argument is true when the list has scrolled past its first item:
            // index 3 gives true, and index 0 gives false. The tag prefix here differs from the
            // one used in onScrollEnded.
            if (isMainTab && statusState.value == ComposableStatus.ON_RESUMED) {
                RxBus.getInstance().post(
                    MainActivityBottomItemNewsButtonUpdateEvent(
                        getFirstVisibleIndex() > 0, false, "ComposeNewsListBanner_$channelTag"

                    )
                )
            }
        }

    }

    override fun onScrollEnded() {
        // Unlike resumeModels, this path uses !!, so calling it before listParams is set throws
        // instead of being skipped.
        with(listParams!!) {
            // Uses the same gate as resumeModels, so scrolling while paused or outside a main tab
            // posts nothing.
            if (isMainTab && statusState.value == ComposableStatus.ON_RESUMED) {
                RxBus.getInstance().post(
                    MainActivityBottomItemNewsButtonUpdateEvent(
                        getFirstVisibleIndex() != 0,
                        false,
                        "NewsListWithBanner_$channelTag"
                    )
                )
            }
        }
    }

    /**
     * Only the banner model is refreshed here; when bannerId was empty no banner model exists and
     * this call does nothing.
     */
    override fun onRefresh() {
        if (ComposeBaseApplication.isChannelNine) {
            bannerModelForXhnRmt?.refresh()
        } else {
            bannerModel?.refresh()
        }
    }

    /**
     * The base class processes the list first, so displayedItems already holds the new page when
     * the end marker is checked.
     */
    override fun onLoadFinish(model: MvvmBaseModel<*, *>?, list: List<BaseComposableModel>?, vararg pagingResult: PagingResult?) {
        super.onLoadFinish(model, list, *pagingResult)
        // A null model throws here; paging results are only read for models that support paging.
        if (model!!.supportsPaging()) {
            // Only the first PagingResult is read; if it is null, nothing is added.
            pagingResult[0]?.run {
                // 启用分页加载
                if (!hasNextPage && isEmpty) {
                    // Skips an empty list and any list that already ends with an EndViewModel. For
                    // example, [A, B] becomes [A, B, End], and a later empty load leaves it as it
                    // is.
                    if (displayedItems.isNotEmpty() && displayedItems[displayedItems.size - 1] !is EndViewModel) {
                        // 如果最后一条数据不为EndViewModel视图，则添加EndViewModel
                        displayedItems.add(EndViewModel())
                    }
                }
            }
        }
    }

}
