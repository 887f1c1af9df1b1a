/*
 * View model for the home headline list. It builds a TouTiaoModelForXhnRmt from listParams and
 * sets a ten-minute refresh interval. After each load it compares the item ids of the 24-hour list
 * card and of the AI broadcast module with those of the previous load. From that it sets the
 * new-content flags, the hint and badge texts and the item positions. A tap on the bottom news
 * button first scrolls to flagged new content and otherwise scrolls to the top and refreshes.
 * Resume and scroll end post a button update event built from the scroll position and the new-top
 * flag.
 */
package com.evnedor.wxhn.newslist.home.toutiao

import cn.com.elrotor.mobile.common.db.tables.News_list
import android.widget.Toast

import androidx.annotation.MainThread
import androidx.lifecycle.viewModelScope

import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.mvvm.composablemodel.BaseComposableModel
import cn.com.elrotor.composebase.mvvm.composablemodel.ComposableStatus
import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.composebase.mvvm.model.PagingResult
import cn.com.elrotor.composebase.newslist.basenewslist.BaseNewsListViewModel
import cn.com.elrotor.composebase.newslist.basenewslist.NewsListParams
import cn.com.elrotor.composebase.newslist.basenewslist.events.receive.MainActivityBottomItemNewsButtonRefreshEvent
import cn.com.elrotor.composebase.rxbus.RxBus
import cn.com.elrotor.composebase.rxbus.Subscribe
import cn.com.elrotor.mobile.common.rxbusevent.MainActivityBottomItemNewsButtonUpdateEvent

import com.evnedor.wxhn.newslist.R
import com.evnedor.wxhn.newslist.home.views.aibroadcast.AiBroadcastComposableModel
import com.evnedor.wxhn.newslist.home.views.aibroadcast.AiBroadcastItem
import com.evnedor.wxhn.newslist.newslistfragment.views.listcard.ListcardViewModel

class ToutiaoNewsListViewModel(
    private var listParams: NewsListParams?
) : BaseNewsListViewModel(null) {

    // 是否有新的置顶更新
    var hasNewTopUpdate: Boolean = false
    // 是否有新的AI音频
    var hasNewAiBroadcast: Boolean = false

    /**
     * News ids of the 24-hour card from the previous load. It starts empty, so the first load
     * never counts anything as new.
     */
    private var lastTopNewsIds: MutableList<String>? = mutableListOf()
    /**
     * AI broadcast item ids from the previous load, compared in the same way as lastTopNewsIds.
     */
    private var lastAiBroadcastIds: MutableList<String>? = mutableListOf()


    /**
     * 置顶的下标
     */
    var topListIndex: Int = -1
    /**
     * Position of the AI broadcast module in the last loaded list, or -1 until one has been seen.
     */
    var aiBroadcastIndex: Int = -1

    /**
     * 每10分钟刷新首页
     */
    val refreshIntervalMs = 10 * 60 * 1000



    override var params: NewsListParams?
        get() = listParams
        set(value) { listParams = value }

    /**
     * 10 × 60 × 1000 = 600000 ms.
     */
    override fun getRefreshIntervalMillis(): Int = refreshIntervalMs

    @Subscribe
    @MainThread
    override fun onButtonRefresh(event: MainActivityBottomItemNewsButtonRefreshEvent?) {
        // Taps are ignored unless the screen is ON_RESUMED.
        if (statusState.value != ComposableStatus.ON_RESUMED) {
            // 后台不刷新
            return
        }
        // While a refresh is running the tap only shows a toast.
        if (isRefreshing()) {
            Toast.makeText(
                ComposeBaseApplication.instance,
                R.string.refreshing_please_wait,
                Toast.LENGTH_SHORT
            ).show()
            return
        }
        // Pending new content wins over refreshing. The list scrolls to the 24-hour card if it is
        // flagged and placed, otherwise to the AI broadcast module under the same conditions.
        if (hasNewTopUpdate || hasNewAiBroadcast) {
            // 优先滚动到有新内容的位置
            if (topListIndex >= 0 && hasNewTopUpdate) {
                scrollToItem(topListIndex)
            }else {
                if (aiBroadcastIndex >= 0 && hasNewAiBroadcast) {
                    scrollToItem(aiBroadcastIndex)
                }
            }
            // Both flags are cleared even if no scroll happened, so the next tap takes the
            // scroll-to-top-and-refresh path.
            hasNewAiBroadcast = false
            hasNewTopUpdate = false
        }else{
            // Scrolls to the top, then refreshes. If a refresh has started by now, it instead
            // shows the toast and posts an update event with true.
            scrollToItem(0)
                // 正在刷新中,提示请稍后操作
                // 否则刷新首页
            if (isRefreshing()) {
                Toast.makeText(
                    ComposeBaseApplication.instance,
                    R.string.refreshing_please_wait,
                    Toast.LENGTH_SHORT
                ).show()
                RxBus.getInstance().post(
                    MainActivityBottomItemNewsButtonUpdateEvent(
                        true
                )
                )
            }else
                refresh()
        }
    }

    /**
     * Requires listParams to be set before the model is built; a missing classId becomes an empty
     * string.
     */
    override fun createModel(): MvvmBaseModel<*, *> =
        TouTiaoModelForXhnRmt(
            this as IBaseModelListener<List<BaseViewModel>>,
            listParams!!.classId ?: "",
            viewModelScope
        )

    override fun resumeModels() {
        super.resumeModels()
        // Only a main-tab list posts the event, and only when params is set. The first value is
        // true when the list is scrolled past its first item.
        params?.apply {
            if (isMainTab) {
                RxBus.getInstance().post(
                    MainActivityBottomItemNewsButtonUpdateEvent(
                        getFirstVisibleIndex() > 0,
                        hasNewTopUpdate,
                        "ComposeToutiaonewsList"
                    )
                )
            }
        }
    }

    override fun onScrollEnded() {
        // 如果当前有新内容更新的提示，且之后滚动到topListIndex，顶部的提示自动消失
        getVisibleIndices().forEach {
            // Once the 24-hour card is on screen, its new-content flag is cleared, so the event
            // below reports false.
            if (topListIndex == it) {
                hasNewTopUpdate = false
            }
        }
        // 滚动以后,根据当前位置来更新刷新按钮
        if (statusState.value == ComposableStatus.ON_RESUMED) {
            // The event is posted only while resumed, so background scrolling leaves the bottom
            // button unchanged.
            RxBus.getInstance().post(
                MainActivityBottomItemNewsButtonUpdateEvent(
                    getFirstVisibleIndex() > 0,
                    hasNewTopUpdate,
                    "ComposeToutiaoTakeActionAfterScrollStopped"
                )
            )
        }
    }

    override fun onLoadFinish(
        model: MvvmBaseModel<*, *>?,
        list: List<BaseComposableModel>?,
        vararg pagingResult: PagingResult?
    ) {
        // Runs the base handling before the new-content checks.
        super.onLoadFinish(model, list, *pagingResult)
        // Skipped when the list is null or no paging result was passed.
        if (list != null && pagingResult.isNotEmpty()) {
            for (it in list) {
                if (it is ListcardViewModel) {
                    // The 24-hour list card is the pinned one.
                    if (it.listType == News_list.TYPE_24_HOURS) {
                        // 置顶了
                        topListIndex = list.indexOf(it)
                        // Gathers the news id of each card item from its router.
                        val newNewIds = mutableListOf<String>()
                        it.cardItems.forEach { mViewModel ->
                            newNewIds.add(mViewModel.router.newsId)
                        }
                        // Counts ids absent from the previous load. Previous [a,b,c] and now
                        // [d,a,b] gives 1, and the hint then shows a count of 1.
                        var numOfNew = 0
                        newNewIds.forEach {
                            if (!lastTopNewsIds!!.contains(it)) {
                                numOfNew++
                            }
                        }
                        // Nothing is flagged on the first load, because the previous list is
                        // empty, or while not resumed; the hint is cleared instead.
                        if (numOfNew > 0 && lastTopNewsIds!!.size > 0 && statusState.value == ComposableStatus.ON_RESUMED) {
                            hasNewTopUpdate = true
                            it.hintText.setValue("更新了${numOfNew}篇新闻")
                        } else {
                            hasNewTopUpdate = false
                            it.hintText.setValue("")
                        }
                        // The new ids are saved in every case, so the next load compares against
                        // this one.
                        lastTopNewsIds = newNewIds
                    }
                }
                if (it is AiBroadcastComposableModel) {
                    // indexOf gives the position of the first equal item.
                    aiBroadcastIndex = list.indexOf(it)
                    val newNewIds = mutableListOf<String>()
                    it.items.forEach { item: AiBroadcastItem ->
                        item.id?.apply {
                            newNewIds.add(this)
                        }
                    }
                    var numOfNew = 0
                    newNewIds.forEach {
                        if (!lastAiBroadcastIds!!.contains(it)) {
                            numOfNew++
                        }
                    }
                    if (numOfNew > 0 && lastAiBroadcastIds!!.size > 0 && statusState.value == ComposableStatus.ON_RESUMED) {
                        hasNewAiBroadcast = true
                        // The badge shows counts below 10 as the number and larger ones as "10+",
                        // so 3 gives "3" and 12 gives "10+".
                        it.inputState.value = "${if (numOfNew < 10) "$numOfNew" else "10+"}"
                    } else {
                        hasNewAiBroadcast = false
                        it.inputState.value = ""
                    }
                    lastAiBroadcastIds = newNewIds
                }
            }
            // A flag keeps its old value when its item is missing from this list. The true update
            // is posted only if neither flag is set after the loop.
            if (!hasNewTopUpdate && !hasNewAiBroadcast) {
                RxBus.getInstance().post(MainActivityBottomItemNewsButtonUpdateEvent(true))
            }
        }
    }
}
