/*
 * Abstract view model for a Compose news list that keeps one scroll state (LazyList or LazyGrid)
 * and pushes lifecycle, scroll and visibility flags into every displayed item model. resumeModels
 * registers the model on RxBus and sets ON_RESUMED, and pauseModels unregisters it and clears item
 * flags, so the bus handlers only act between those two calls. The UI calls onScrolled, which
 * reports news views for visible items, posts a ListScrollEvent, recomputes item state through
 * onDataChanged, and calls onScrollEnded once scrolling has stopped. The UI must set scope and
 * scrollState before scrollToItem or onScrolled runs. requestedIds keeps each id from being
 * reported more than once per view model.
 */
package cn.com.elrotor.composebase.newslist.basenewslist

import android.annotation.SuppressLint
import android.text.TextUtils
import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.mvvm.composablemodel.BaseComposableModel
import cn.com.elrotor.composebase.mvvm.composablemodel.ComposableStatus
import cn.com.elrotor.composebase.mvvm.composablemodel.ListScrollStatus
import cn.com.elrotor.composebase.mvvm.composablemodel.MvvmBaseComposableModel
import cn.com.elrotor.composebase.newslist.basenewslist.events.receive.MainActivityBottomItemNewsButtonRefreshEvent
import cn.com.elrotor.composebase.newslist.basenewslist.events.receive.RemoveRecyclerviewItemEvent
import cn.com.elrotor.composebase.newslist.basenewslist.events.send.ListScrollEvent
import cn.com.elrotor.composebase.rxbus.RxBus
import cn.com.elrotor.composebase.rxbus.Subscribe
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.util.Objects
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

abstract class BaseNewsListViewModel(handle: SavedStateHandle?) : MvvmBaseComposableModel<BaseComposableModel>(handle) {
    /**
     * Only LazyGridState and LazyListState are handled; with any other value, or null,
     * onDataChanged returns early, getFirstVisibleIndex gives 0 and getVisibleIndices gives an
     * empty list.
     */
    var scrollState: ScrollableState? = null // 当前环境的滚动状态，LazyList和LazyGrid共享
    open var params: NewsListParams? = null
    val statusState = mutableStateOf(ComposableStatus.ON_CREATE)
    /**
     * Must be assigned before scrollToItem runs, because that method launches on it with !!.
     */
    var scope: CoroutineScope? = null

    //已发送过曝光的id记录
    private val requestedIds: ArrayList<String> = ArrayList<String>()

    /**
     * 3600000 ms is one hour, returned by getRefreshIntervalMillis unless a subclass overrides it.
     */
    val defaultRefreshIntervalMillis = 3600000

    fun canScroll(): Boolean {
        return true
    }

    /**
     * scrollToItem is a suspend call on both state types, so it is launched in scope; for any
     * other scroll state the launched block does nothing.
     */
    fun scrollToItem(index: Int) {
        scope!!.launch {
            when (scrollState) {
                is LazyGridState -> {
                    (scrollState as LazyGridState).scrollToItem(index)
                }

                is LazyListState -> {
                    (scrollState as LazyListState).scrollToItem(index)
                }
            }
        }
    }

    fun clearScrollState() {
        scrollState = null
    }

    /**
     * params stays null when there is no handle or the "NewsListFragmentParams" key is absent.
     */
    init {
        if (handle != null) {
            params = handle.get<NewsListParams?>("NewsListFragmentParams")
        }
    }

    open fun getRefreshIntervalMillis() = defaultRefreshIntervalMillis

    /**
     * Visible range is the first visible index plus the count of visible items, e.g. first index 5
     * with 4 visible items gives the range 5..9. For a LazyList the per-type largest-visible flags
     * are also recomputed before the items are updated.
     */
    override fun onDataChanged() {
        var firstVisibleIndex: Int = 0
        var lastVisibleIndex: Int = 0
        when (scrollState) {
            is LazyGridState -> {
                firstVisibleIndex = (scrollState as LazyGridState).firstVisibleItemIndex
                lastVisibleIndex =
                    firstVisibleIndex + (scrollState as LazyGridState).layoutInfo.visibleItemsInfo.size
                (scrollState as LazyGridState).touchGridState()
            }

            is LazyListState -> {
                firstVisibleIndex = (scrollState as LazyListState).firstVisibleItemIndex
                lastVisibleIndex =
                    firstVisibleIndex + (scrollState as LazyListState).layoutInfo.visibleItemsInfo.size
                (scrollState as LazyListState).updateVisibleModels(getIndexType = {
                    if (it < displayedItems.size) displayedItems[it] else null
                })
            }

            else -> return
        }
        if (scrollState == null) return
        // 更新每个item的cardVisible状态
        displayedItems.listIterator().let {
            while (it.hasNext()) {
                it.next().apply {
                    // Each item receives the list-level lifecycle status, so items follow
                    // pauseModels and resumeModels.
                    composableStatus.value = statusState.value
                    isListScrollInProgress.value =
                        if (scrollState!!.isScrollInProgress) ListScrollStatus.SCROLLING else ListScrollStatus.STOPPED
                    // 表示是否进入屏幕可见区域内
                    isVisible.value =
                        displayedItems.indexOf(this) in firstVisibleIndex..lastVisibleIndex
                    composeTitle //获取一次title
                    // 读取当前状态值
                    Objects.toString(composableStatus.value)
                    Objects.toString(isListScrollInProgress.value)
                }

            }
        }
    }

    /**
     * Reads the index live from the current scroll state instead of caching it.
     */
    fun getFirstVisibleIndex(): Int = when (scrollState) {
        is LazyGridState -> {
            (scrollState as LazyGridState).firstVisibleItemIndex
        }

        is LazyListState -> {
            (scrollState as LazyListState).firstVisibleItemIndex
        }

        else -> {
            0
        }
    }

    open fun getInitialIndex(): Int {
        return 0
    }

    /**
     * 返回当前屏幕可见的数据项
     */
    fun getVisibleIndices(): List<Int> {
        // Indices come from layout info in visible order, so they can be passed straight to
        // requestNewsView.
        val visibleIndices = mutableListOf<Int>()
        if (scrollState is LazyGridState) {
            // 遍历当前可见项
            (scrollState as LazyGridState).layoutInfo.visibleItemsInfo.forEach {
                visibleIndices.add(it.index)
            }
        } else if (scrollState is LazyListState) {
            (scrollState as LazyListState).layoutInfo.visibleItemsInfo.forEach {
                visibleIndices.add(it.index)
            }
        }
        return visibleIndices
    }

    @Subscribe
    open fun onButtonRefresh(event: MainActivityBottomItemNewsButtonRefreshEvent?) {
        // Only a resumed list reacts: it first jumps to the top, then refreshes.
        if (statusState.value == ComposableStatus.ON_RESUMED) {
            scrollToItem(0)
            refresh()
        }
    }

    @Subscribe
    open fun onItemRemoved(event: RemoveRecyclerviewItemEvent) {
        // Removal is ignored unless the list is resumed.
        if (
            statusState.value == ComposableStatus.ON_RESUMED
        ) {
            removeBaseViewModel(event.baseViewModel)
        }
    }

    /**
     * 返回是否可刷新; lists without pull-to-refresh (the smart-card focus page) override it
     */
    open fun isRefreshable() = true

    /**
     * Unregistering first stops bus events from reaching a paused list; zeroing visibleRatio and
     * the visibility flags makes the next resume recompute them from scratch.
     */
    fun pauseModels() {
        RxBus.getInstance().unregister(this)
        statusState.value = ComposableStatus.ON_PAUSED
        displayedItems.listIterator().let {
            while (it.hasNext()) {
                it.next().apply {
                    composableStatus.value = ComposableStatus.ON_PAUSED
                    isVisible.value = false
                    isFirstMaxVisibleItemOfThisType.value = false
                    visibleRatio.value = 0f
                }
            }
        }

    }

    open fun resumeModels() {
        ComposeBaseApplication.instance!!.onNewsListResumed()
        RxBus.getInstance().register(this)
        statusState.value = ComposableStatus.ON_RESUMED
        // onDataChanged must run after the status is set so items receive ON_RESUMED; the loop
        // that follows then overwrites the SCROLLING/STOPPED value it wrote with ENTERED.
        onDataChanged()//先更新一次ComposableStatus.ON_RESUMED状态
        displayedItems.listIterator().let {
            while (it.hasNext()) {
                it.next().apply {
                    isListScrollInProgress.value = ListScrollStatus.ENTERED
                }
            }
        }
    }

    /**
     * Views are reported only while a scroll is in progress, and only for items on screen at that
     * moment.
     */
    fun onScrolled(dx: Int, dy: Int) {
        if (displayedItems != null && displayedItems.size > 0) {
            if (scrollState!!.isScrollInProgress) {
                for (i in getVisibleIndices()) {
                    requestNewsView(i)
                }
            }
        }
        // Other subscribers learn whether the list is currently scrolling.
        RxBus.getInstance().post(ListScrollEvent(scrollState!!.isScrollInProgress))
        onDataChanged()
        // This runs after onDataChanged, so during a scroll no item keeps the largest-visible
        // flag; once scrolling stops, the flags set by onDataChanged remain.
        if (scrollState!!.isScrollInProgress) {
            displayedItems.iterator().let {
                while (it.hasNext()) {
                    it.next().apply {
                        isFirstMaxVisibleItemOfThisType.value = false //滚动的时候立即设置非最大值状态
                    }
                }
            }
        }
        if (!scrollState!!.isScrollInProgress) {
            // Called on every onScrolled call made while no scroll is in progress, not just once
            // per scroll.
            onScrollEnded()
        }
        displayedItems.iterator().let {
            while (it.hasNext()) {
                it.next().apply {
                    isListScrollInProgress.value =
                        if (scrollState!!.isScrollInProgress) ListScrollStatus.SCROLLING else ListScrollStatus.STOPPED
                }
            }
        }

    }

    abstract fun onScrollEnded()

    /**
     * 上报资讯浏览数据
     */
    @SuppressLint("CheckResult")
    open fun requestNewsView(position: Int) {
        // Positions at or past the end of displayedItems are ignored.
        if (position < displayedItems.size) {
            val title =
                displayedItems[position].getBaseRouterNewsTitle()
            val id =
                displayedItems[position].getBaseRouterId()
            val classId =
                displayedItems[position].getBaseRouterClassId()
            // Empty ids and ids already reported are skipped; the id is recorded before the
            // asynchronous report, so a failing report is not retried.
            if (!TextUtils.isEmpty(id) && !requestedIds.contains(id)) {
                //添加记录，避免同一条新闻重复请求
                requestedIds.add(id)
                // The tracking calls run on the io scheduler, off the caller's thread.
                Observable.just(id)
                    .observeOn(Schedulers.io())
                    .subscribe { finalId: String? ->
                        try {
                            // 多个id以;分隔时逐个上报
                            if (finalId != null && finalId.contains(";")) {
                                // For example, the id "12;-1;34" produces two news_view events,
                                // for 12 and 34, both with the same class_id and title.
                                val ids: Array<String> =
                                    finalId.split(";").toTypedArray()
                                for (index in ids.indices) {
                                    if (!"-1".equals(ids[index], ignoreCase = true)) {
                                        ComposeBaseApplication.instance!!.trackEvent(
                                            "news_view", mapOf(
                                                Pair("class_id", classId),
                                                Pair("news_id", ids[index]),
                                                Pair("title", title)
                                            )
                                        )
                                    }
                                }
                            } else {
                                // An id without ";" is reported as a single event.
                                ComposeBaseApplication.instance!!.trackEvent(
                                    "news_view", mapOf(
                                        Pair("class_id", classId),
                                        Pair("news_id", id),
                                        Pair("title", title)
                                    )
                                )
                            }
                        } catch (e: Exception) {
                        }
                    }
            }
        }
    }

}
