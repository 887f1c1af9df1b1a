/*
 * Loads pages of the AI-refresh news list for one class id and turns each response into a list of
 * view models for the listener. `fetchData` posts the request with the device id, page, city id
 * and previously read ids, then hands a successful body to `onResult` marked as not cached.
 * `onResult` converts news items, appends leader items, records read news, and posts the result.
 * The `ignoreTopItem` flag is shared between responses: it lets a later response whose last news
 * item has the target type be posted as empty, and `refresh` clears it.
 */
package com.evnedor.wxhn.newslist.home.airefresh

import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.composebase.network.kotlincoroutine.networkresponse.NetworkResponse
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.common.livedata.ChangeCityColumnLiveData
import cn.com.elrotor.mobile.common.utils.Tools
import cn.com.elrotor.mobile.network.xhn.XhnRmtApi

import com.evnedor.wxhn.newslist.home.api.xhnrmt.NewsListModuleXhnRmtApiInterface
import com.evnedor.wxhn.newslist.newslistfragment.utils.AiRefreshReadDidUtil
import com.evnedor.wxhn.newslist.home.utils.XhnRmtNewsListConverterUtil

import kotlinx.coroutines.CoroutineScope

class AiRefreshModel(
    private val iBaseModelListener: IBaseModelListener<List<BaseViewModel>>,
    private val mClassId: String,
    val readDid: Boolean = false,
    private val viewModelScope: CoroutineScope,
) :
    MvvmBaseModel<AiRefreshBean, List<BaseViewModel>>(
        true,
        "ai_refresh_${mClassId}",
        null,
        listener = iBaseModelListener,
        scope = viewModelScope
    ) {
    /**
     * This is compared case-insensitively against the `uiType` of the last news item.
     */
    private val targetId = "98"
    private var ignoreTopItem = false
    /**
     * The flag is cleared before the base refresh starts, so the first page of a refresh is never
     * suppressed by the previous load.
     */
    override fun refresh() {
        ignoreTopItem = false
        super.refresh()
    }

    override fun onError(e: ResponseThrowable) {
        loadFail(e.message)
    }

    override fun onResult(bean: AiRefreshBean, isCached: Boolean) {
        // This runs only for a fresh first page, not for one served from cache.
        if (currentPage == 1 && !isCached)
            AiRefreshReadDidUtil.onFirstPageLoaded(readDid)
        if (!bean?.data?.news.isNullOrEmpty()) {
            val newsList: MutableList<BaseViewModel> = ArrayList()
            // The news list is already known to be non-empty, so `last()` has an element. A
            // suppressed response posts an empty list and returns early, skipping read-recording
            // and leaving `ignoreTopItem` set.
            if (ignoreTopItem && targetId.equals(bean.data?.news?.last()?.uiType, true)) {
                postResult(bean, ArrayList(), isCached)
                return
            }
            // Items the converter cannot map (null result) are dropped. Each kept item gets its
            // router, and "has read" display is turned off unless `readDid` is true.
            bean?.data?.news?.forEach {
                val modeIgnoreHideClick =
                    XhnRmtNewsListConverterUtil.createXhnRmtModeByXhnRmtNewsItem(it, mClassId, showTime = true,noShowHasRead = !readDid)
                modeIgnoreHideClick?.apply {
                    this.router = XhnRmtNewsListConverterUtil.createBaseRouter(it)
                    newsList.add(this)
                }
            }
            // Leader items are appended after all news items. A null or empty leader result adds
            // nothing.
            bean?.data?.leader?.let { leader ->
                XhnRmtNewsListConverterUtil.createLocalLeaderItems(leader)?.let {
                    if (it.isNotEmpty()) {
                        newsList.addAll(
                            it
                        )
                    }
                }
            }
            // Read news is recorded only for network data, so cached pages do not count as read.
            if (!isCached) {
                AiRefreshReadDidUtil.recordNews(newsList, readDid)
            }
            postResult(bean, newsList, isCached)
            // For example, a fresh response whose last item matches `targetId` with `leader` = []
            // sets the flag, while `leader` = null leaves it false because of the `?: false`
            // fallback.
            if (!isCached) {
                // a fresh load whose last item has the target type and which has no leader items
                // makes following results with the same last item be ignored
                ignoreTopItem = targetId.equals(bean.data?.news?.last()?.uiType, true) &&
                        (bean.data?.leader?.isEmpty() ?: false)
            }

        } else {
            postResult(bean, ArrayList(), isCached)
        }
    }

    override suspend fun fetchData() {
        val deviceId = Tools.getDeviceId()
        val page = currentPage.toString()
        val classId = mClassId
        val cityId = ChangeCityColumnLiveData.findClassIdByCity()
        // The first page and later pages take their read ids from different sources in
        // `AiRefreshReadDidUtil`.
        val readIds = if (currentPage == 1)
            AiRefreshReadDidUtil.getFirstPageReadIds(readDid)
        else
            AiRefreshReadDidUtil.getMorePageReadIds(readDid)
        // A null city id or a null response throws at the `!!` operators. Every error variant goes
        // to `loadFail` with whatever message it carries, and success calls `onResult` directly
        // with `isCached = false`.
        when (val response = XhnRmtApi.getApiService(NewsListModuleXhnRmtApiInterface::class.java)
            .postAiRobotList(
                deviceId,
                page,
                cityId!!,
                classId,
                readIds
            )!!) {
            is NetworkResponse.ApiError -> {
                loadFail(response.body?.toString())
            }
            is NetworkResponse.NetworkError -> {
                loadFail(response.error?.message)
            }
            is NetworkResponse.Success -> {
                onResult(response.body, false)
            }
            is NetworkResponse.UnknownError -> {
                loadFail(response.error?.message)
            }
        }
    }
}
