/*
 * Drives a news list for one channel: createModel builds a banner model that reports to listener
 * and an AiRefreshModel that reports to this class's onLoadFinish and onLoadFail. Banner results
 * are kept in items and, together with head view models, handed to addOtherModelsDataToTop; an
 * empty banner result clears that extra data. After each list load and each scroll end, the dids
 * of visible rows are saved as read and, while resumed, a bottom-button update event is posted.
 * newsListParams is read with !! throughout, so a non-null params is required even though the
 * superclass gets null.
 */
package com.evnedor.wxhn.newslist.home.airefresh

import android.text.TextUtils
import android.widget.Toast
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
import cn.com.elrotor.composebase.newslist.basenewslist.events.receive.MainActivityBottomItemNewsButtonRefreshEvent
import cn.com.elrotor.composebase.rxbus.RxBus
import cn.com.elrotor.composebase.rxbus.Subscribe
import cn.com.elrotor.mobile.common.basicdata.welcome.WelcomeInstance
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.common.services.newslist.NewsListStringType
import cn.com.elrotor.mobile.common.rxbusevent.MainActivityBottomItemNewsButtonUpdateEvent
import com.evnedor.wxhn.newslist.R
import com.evnedor.wxhn.newslist.newslistfragment.utils.AiRefreshReadDidUtil
import com.evnedor.wxhn.newslist.home.utils.HeadViewAndFuncMenuViewAndCityViewUtil
import com.evnedor.wxhn.newslist.home.utils.NewsListConverterUtil
import com.evnedor.wxhn.newslist.home.views.banner.models.BannerModelForXhnRmt
import com.evnedor.wxhn.newslist.newslistfragment.views.titlelableview.TitleLabelViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/** This model serves the recommend (TUIJIAN) list, the AI-refresh list that records read dids. */
private val NewsListParams.isAiRefresh: Boolean get() = NewsListStringType.TUIJIAN.value.equals(type, true)

class ComposeAiRefreshNewsListComposableModel(params: NewsListParams?) : BaseNewsListViewModel(null) {
    override fun createModel(): AiRefreshModel {
        // bannerModel is first assigned here, so onRefresh, which calls bannerModel!!, relies on
        // createModel having run first.
        bannerModel = BannerModelForXhnRmt(listener, newsListParams!!.bannerId, false)
        // A null channelId becomes an empty string; the AI-refresh flag is true only when the
        // params type matches the TUIJIAN value, ignoring case.
        return AiRefreshModel(
            this as IBaseModelListener<List<BaseViewModel>>,
            newsListParams!!.channelId ?: "",
            newsListParams!!.isAiRefresh,
            viewModelScope
        )
    }

    // Returns the row's router did when the position is inside displayedItems and both router and
    // did are non-null; otherwise "". For example, -1 or displayedItems.size both give "".
    fun getDidForAiRefresh(position: Int): String {
        if (position >= 0 && position < displayedItems!!.size) {
            if ((displayedItems!![position] as BaseViewModel).router != null
                && (displayedItems!![position] as BaseViewModel).router.didForAiRefresh != null
            ) {
                return (displayedItems!![position] as BaseViewModel).router.didForAiRefresh
            }
        }
        return ""
    }

    override fun addOtherModelsDataAfterWholeListCleared() {
        // Banner items go first and head view models after them, and this combined list is what
        // addOtherModelsDataToTop receives.
        ArrayList<BaseViewModel>().also {
            it.addAll(items)
            it.addAll(HeadViewAndFuncMenuViewAndCityViewUtil.getHeadViewModels(newsListParams))
        }.also { addOtherModelsDataToTop(it) }

    }

    override var params: NewsListParams?
        get() = newsListParams
        set(value) { newsListParams = value }

    // totalCount is updated in onLoadFinish, so the initial index follows the latest loaded
    // result.
    override fun getInitialIndex(): Int = totalCount

    override fun onLoadFinish(
        model: MvvmBaseModel<*, *>?,
        result: List<BaseComposableModel>?,
        vararg pagingResult: PagingResult?
    ) {
        super.onLoadFinish(model, result, *pagingResult)
        totalCount = NewsListConverterUtil.getTotalCount(result)
        // After a 1200 ms delay, the finished load is treated like a scroll end, so the rows then
        // visible are recorded as read without the user scrolling.
        viewModelScope.launch {
            delay(1200)
            onScrollEnded()
            if (!hasModels()) {
                //滚动到顶部
                scrollToItem(0)
            }
        }
    }


    fun hasModels(): Boolean {
        return !NewsListConverterUtil.hasNoModels(displayedItems)
    }

    fun hasTitleLabelAtEnd(): Boolean {
        return displayedItems?.let {
            // A null or empty list gives false; otherwise only the last displayed item's type is
            // checked.
            it.size > 0 && it[(displayedItems?.size ?: 0) - 1] is TitleLabelViewModel
        } ?: false
    }

    override fun onScrollEnded() {
        // Rows whose did is empty or missing are skipped, so a screen with no AI-refresh rows
        // saves an empty list.
        val dids: ArrayList<String> = ArrayList()
        for (index in getVisibleIndices()) {
            val did = getDidForAiRefresh(index)
            if (!TextUtils.isEmpty(did)) {
                dids.add(did)
            }
        }

        AiRefreshReadDidUtil.saveReadDids(dids, true, newsListParams!!.isAiRefresh);

        if (statusState.value == ComposableStatus.ON_RESUMED) {
            // The first flag is true once the list is scrolled past the top; for example, first
            // visible index 3 gives true and index 0 gives false.
            RxBus.getInstance().post(MainActivityBottomItemNewsButtonUpdateEvent(getFirstVisibleIndex() > 0, false, "ComposeAiRefreshNewsList"))
        }
    }

    // Repeats the same bottom-button update after resuming, so the button reflects the current
    // scroll position.
    override fun resumeModels() {
        super.resumeModels()
        if (statusState.value == ComposableStatus.ON_RESUMED) {
            RxBus.getInstance().post(MainActivityBottomItemNewsButtonUpdateEvent(getFirstVisibleIndex() > 0, false, "ComposeAiRefreshNewsList"))
        }
    }

    var items = ArrayList<BaseViewModel>()
    var totalCount: Int = 0
    private var newsListParams: NewsListParams? = params


    /**
     * Banner数据加载回调
     */
    var listener: IBaseModelListener<List<BaseViewModel>> = object : IBaseModelListener<List<BaseViewModel>> {
        override fun onLoadFinish(model: MvvmBaseModel<*, *>?, result: List<BaseViewModel>?, vararg pageResult: PagingResult?) {
            // Null and empty banner results both take the else branch, which removes the extra top
            // data.
            if (result?.isNotEmpty() == true) {
                items.clear()
                items.addAll(result)
                addOtherModelsDataAfterWholeListCleared()
            } else {
                clearOtherModelsData()
                items.clear()
            }
        }

        override fun onLoadFail(model: MvvmBaseModel<*, *>?, response: VocBaseResponse?, vararg pageResult: PagingResult?) {
            handleApiError(response?.message ?: "")
        }
    }

    override fun onRefresh() {
        bannerModel!!.refresh()
    }

    override fun onLoadFail(
        model: MvvmBaseModel<*, *>?,
        response: VocBaseResponse?,
        vararg pageResult: PagingResult?
    ) {
        // Only failures from the AiRefreshModel reach the event below; other models' failures are
        // ignored.
        if (model !is AiRefreshModel) return
        if (statusState.value == ComposableStatus.ON_RESUMED) {
            RxBus.getInstance().post(MainActivityBottomItemNewsButtonUpdateEvent(true))
        }
    }

    /**
     * 底部按钮刷新按钮事件
     * @param event MainActivityBottomItemNewsButtonRefreshEvent 底部按钮刷新按钮事件
     */
    @Subscribe
    override fun onButtonRefresh(event: MainActivityBottomItemNewsButtonRefreshEvent?) {
        // The bottom-button refresh acts only when this list is resumed and its channel is a
        // news-button channel.
        if (statusState.value != ComposableStatus.ON_RESUMED) {
            return
        }

        if (!WelcomeInstance.isNewsButtonChannel(this.newsListParams!!.channelId)) {
            return
        }

        scrollToItem(0)

        // When canLoadMore is true, the list shows a please-wait toast and posts an update event
        // instead of starting a refresh; otherwise it calls refresh.
        if (canLoadMore()) {
            Toast.makeText(ComposeBaseApplication.instance, R.string.refreshing_please_wait, Toast.LENGTH_SHORT).show()
            RxBus.getInstance().post(MainActivityBottomItemNewsButtonUpdateEvent(true));
        } else {
            refresh()
        }
    }

    // Stays null until createModel runs.
    private var bannerModel: BannerModelForXhnRmt? = null
}
