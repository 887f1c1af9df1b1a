/*
 * A base ViewModel that feeds a Compose list from a lazily created MvvmBaseModel and receives
 * results through the IBaseModelListener callbacks. Page data collects in otherModelsData, while
 * displayedItems is what the UI draws; the addOtherModelsData functions rebuild displayedItems
 * from otherModelsData plus an extra list. refresh() flags the current items, starts the model's
 * reload and turns on refreshing. onLoadFinish or onLoadFail then replace or append data, set
 * viewStatus and loadDone, and call scheduleStopRefresh. Subclasses supply createModel and may
 * hook onRefresh, onDataChanged and addOtherModelsDataAfterWholeListCleared.
 */
package cn.com.elrotor.composebase.mvvm.composablemodel

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cn.com.elrotor.composebase.mvvm.composablemodel.ViewStatus.EMPTY
import cn.com.elrotor.composebase.mvvm.composablemodel.ViewStatus.LOADING
import cn.com.elrotor.composebase.mvvm.composablemodel.ViewStatus.LOAD_MORE_FAILED
import cn.com.elrotor.composebase.mvvm.composablemodel.ViewStatus.REFRESH_ERROR
import cn.com.elrotor.composebase.mvvm.composablemodel.ViewStatus.SHOW_CONTENT
import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.PagingResult
import cn.com.elrotor.composebase.network.beans.VocBaseResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

abstract class MvvmBaseComposableModel<D : BaseComposableModel>(handle: SavedStateHandle? = null) :
    ViewModel(), IBaseModelListener<List<D>>, LifecycleObserver {
    private var modelCreated = false
    var model: MvvmBaseModel<*, *>? = null
        /**
         * Synchronized, so threads racing on first access can't both call createModel.
         * modelCreated flips before createModel runs, so a null result is kept and never retried,
         * and calling the setter first stops creation altogether.
         */
        @Synchronized get() {
            if (!modelCreated) {
                modelCreated = true
                field = createModel()
            }
            return field
        }
        @Synchronized set(value) {
            modelCreated = true
            field = value
        }
    var loadDone: Boolean = false
    /**
     * What the list renders: otherModelsData plus any extra rows.
     */
    val displayedItems: SnapshotStateList<D> = mutableStateListOf()
    /**
     * Data received from the model across pages, without extra rows.
     */
    val otherModelsData: SnapshotStateList<D> = mutableStateListOf()
    val viewStatus = mutableStateOf(LOADING)
    var errorMessage: String = ""
    var savedStateHandle: SavedStateHandle? = handle
    /**
     * Rebuilds displayedItems as otherModelsData followed by list; for example, 3 page items and 2
     * extras give 5 rows with the extras last. list must be non-null, and the status is EMPTY only
     * when both are empty.
     */
    fun addOtherModelsDataToBottom(list: List<D>?) {
        displayedItems.clear()
        displayedItems.addAll(otherModelsData)
        displayedItems.addAll(list!!)

        if (displayedItems.size <= 0) {
            // 容错，不应该出现加载更多但是列表为空的情况
            viewStatus.value = EMPTY
        } else {
            viewStatus.value = SHOW_CONTENT
        }
        onDataChanged()
    }

    /**
     * The same rebuild, with list placed before the page items.
     */
    fun addOtherModelsDataToTop(list: List<D>?) {
        displayedItems.clear()
        displayedItems.addAll(list!!)
        displayedItems.addAll(otherModelsData)
        if (displayedItems.size <= 0) {
            viewStatus.value = EMPTY
        } else {
            viewStatus.value = SHOW_CONTENT
        }
        onDataChanged()
    }

    /**
     * Drops the extra rows by rebuilding from otherModelsData alone; unlike the two add functions,
     * it doesn't call onDataChanged.
     */
    fun clearOtherModelsData() {
        displayedItems.clear()
        displayedItems.addAll(otherModelsData)
        if (displayedItems.size <= 0) {
            viewStatus.value = EMPTY
        } else {
            viewStatus.value = SHOW_CONTENT
        }
    }

    fun handleApiError(errorMessage: String) {
        this.errorMessage = errorMessage
        if (displayedItems.isEmpty()) {
            // 刷新失败
            viewStatus.value = REFRESH_ERROR
        } else {
            // 加载更多失败
            viewStatus.value = LOAD_MORE_FAILED
        }
    }

    /**
     * Checks only the page data and ignores any extra rows in displayedItems.
     */
    fun isMainModelEmpty(): Boolean {
        return otherModelsData.size == 0
    }

    /**
     * Clears loadDone before asking the model for more; either load callback sets it again.
     */
    open fun loadNextPage() {
        loadDone = false
        model?.loadNextPage()
    }

    /**
     * Reading model here creates it if it was never accessed before.
     */
    public override fun onCleared() {
        model?.clearDisposables()
    }

    override fun onLoadFail(
        model: MvvmBaseModel<*, *>?,
        response: VocBaseResponse?,
        vararg pagingResult: PagingResult?
    ) {
        // Only the first paging result is read. A failed first page with no cache key empties
        // displayedItems, so handleApiError sees an empty list and reports REFRESH_ERROR rather
        // than LOAD_MORE_FAILED.
        if (pagingResult.isNotEmpty()) {
            val result = pagingResult[0]!!
            if (result.isFirstPage && model?.cacheKey == null) {
                // 清空缓存数据
                displayedItems.clear()
            }
        }
        // A null response or message leaves errorMessage empty.
        val errorMsg = response?.message ?: ""
        handleApiError(errorMsg)
        loadDone = true
        scheduleStopRefresh()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        // With nothing shown and no load running, resuming reloads through the model directly, not
        // through refresh(), so refreshing and lastRefreshTime stay as they are. With items
        // present, it only restores SHOW_CONTENT, for example after an error status.
        if (displayedItems.size == 0) {
            if (viewStatus.value != LOADING) {
                model?.refresh()
            }
        } else {
            viewStatus.value = SHOW_CONTENT
        }
    }

    open fun isAutoRefreshAfterResume(): Boolean {
        return true
    }

    fun canLoadMore(): Boolean {
        return model!!.isRefreshing()
    }

    fun refresh() {
        loadDone = false
        if (model != null) {
            // Rows are only flagged here; they stay on screen until a first-page result replaces
            // the lists.
            for (datum in displayedItems) {
                datum.willRemoveAfterRefreshed = true
            }
            // 属于当前刷新
            if (displayedItems.isEmpty()) {
                // Only an empty screen switches to LOADING; a filled one keeps its content while
                // refreshing shows progress.
                viewStatus.value = LOADING
            }

            model?.refresh()
            setRefreshing(true)
            onRefresh()
            // scheduleStopRefresh measures its one-second minimum from this stamp.
            lastRefreshTime = System.currentTimeMillis()
        }
    }

    var lastRefreshTime = System.currentTimeMillis()

    open fun onRefresh() {}
    fun removeItemFromOtherModels(model: BaseComposableModel?) {}

    open fun removeBaseViewModel(model: BaseComposableModel?) {
        // Each list is checked on its own, so an item held in both is removed from both; a null or
        // absent model changes nothing.
        if (displayedItems.indexOf(model) >= 0) {
            displayedItems.remove(model)
        }
        if (otherModelsData.indexOf(model) >= 0) {
            otherModelsData.remove(model)
        }
    }

    val refreshing = mutableStateOf(false)
    fun setRefreshing(loading: Boolean) {
        refreshing.value = loading
    }

    fun isRefreshing(): Boolean {
        return refreshing.value
    }

    // 刷新状态至少保持1秒
    fun scheduleStopRefresh() {
        val now = System.currentTimeMillis()
        // For example, a result 300 ms after lastRefreshTime launches a 700 ms delay, while one
        // after 1500 ms stops at once. The delayed job runs in viewModelScope and is cancelled if
        // the ViewModel is cleared first.
        if (now - lastRefreshTime > 1000) {
            setRefreshing(false)
        } else {
            viewModelScope.launch {
                delay(1000 - (System.currentTimeMillis() - lastRefreshTime))
                setRefreshing(false)
            }
        }
    }

    open fun onDataChanged() {}
    /**
     * Stays -1 until the first onLoadFinish.
     */
    var lastLoadTime: Long = -1
    override fun onLoadFinish(
        model: MvvmBaseModel<*, *>?,
        list: List<D>?,
        vararg pagingResult: PagingResult?
    ) {
        lastLoadTime = System.currentTimeMillis()
        list?.forEach { d -> d.startPreloadPicture() }
        // 是当前model
        if (model == this.model) {
            if (model!!.supportsPaging()) {
                val result = pagingResult[0]
                if (result != null && result.isEmpty) {
                    // 空数据
                    if (result == null || (!result.isFirstPage)) {
                        // 空的加载更多
                        loadDone = true
                        // Returns before scheduleStopRefresh and onDataChanged run.
                        return
                    } else {
                        // 刷新
                        otherModelsData.clear()
                        displayedItems.clear()
                        loadDone = true

                        // 在清空所有数据的时候，额外添加的数据
                        addOtherModelsDataAfterWholeListCleared()
                    }
                } else {
                    // 有数据
                    if (result != null && result.isFirstPage) {
                        // 刷新数据
                        otherModelsData.clear()
                        if (list != null) {
                            otherModelsData.addAll(list)
                        }
                        displayedItems.clear()
                        if (list != null) {
                            displayedItems.addAll(list)
                        }
                        loadDone = true

                        // 在清空所有数据的时候，额外添加的数据
                        addOtherModelsDataAfterWholeListCleared()
                    } else {
                        // Later pages append to both lists; for example, a first page of 10 then a
                        // second page of 10 leaves 20 in each.
                        if (list != null) {
                            otherModelsData.addAll(list)
                        }
                        if (list != null) {
                            displayedItems.addAll(list)
                        }
                        loadDone = true
                    }
                }
                // The status follows displayedItems after any rows that
                // addOtherModelsDataAfterWholeListCleared added, so a subclass adding rows there
                // turns an empty first page into SHOW_CONTENT.
                if (displayedItems.size <= 0) {
                    viewStatus.value = EMPTY
                } else {
                    viewStatus.value = SHOW_CONTENT
                }
            } else {
                // Without paging, every result replaces both lists, and the status is SHOW_CONTENT
                // even when the list is empty.
                otherModelsData.clear()
                if (list != null) {
                    otherModelsData.addAll(list)
                }
                displayedItems.clear()
                if (list != null) {
                    displayedItems.addAll(list)
                }
                loadDone = true

                // 在清空所有数据的时候，额外添加的数据
                addOtherModelsDataAfterWholeListCleared()

                viewStatus.value = SHOW_CONTENT
            }
        }
        scheduleStopRefresh()
        onDataChanged()
    }

    /**
     * Called after each full replacement of the lists (a first page, an empty first page or a
     * result without paging), before viewStatus is set.
     */
    open fun addOtherModelsDataAfterWholeListCleared() {}
    open fun onAttached() {}

    /**
     * 判断额外的数据是否返回，用来判断显示loading还是显示空状态
     */
    fun otherModelsReturned(): Boolean {
        return true
    }

    /**
     * Called at most once, by the model getter, and not at all if the setter ran first.
     */
    abstract fun createModel(): MvvmBaseModel<*, *>?

    init {
        errorMessage = ""
        // The model is created on first access, or about 10 ms after construction on the main thread,
        // whichever comes first; creating it starts its first load. A model made on another thread
        // while a composition ran would hold state that composition can't read (IllegalStateException).
        GlobalScope.launch(Dispatchers.Main) {
            delay(10)
            model
        }
    }
}
