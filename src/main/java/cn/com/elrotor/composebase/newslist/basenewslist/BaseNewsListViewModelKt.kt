/*
 * Scroll-state helpers used by BaseNewsListViewModel, plus a factory builder. updateVisibleModels
 * finds, among the visible items of a LazyList, the model with the largest visible fraction for
 * each model class and flags only that one. touchGridState only reads class objects.
 * viewModelFactory wraps a creator lambda in BaseNewsListViewModelViewModelFactoryClosure.
 */
@file:JvmName("BaseNewsListViewModelKt")

package cn.com.elrotor.composebase.newslist.basenewslist

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import cn.com.elrotor.composebase.mvvm.composablemodel.BaseComposableModel
import java.util.HashMap

/**
 * getIndexType maps a list index to its model, or null when there is no model at that index; null
 * entries are skipped in every pass.
 */
fun LazyListState.updateVisibleModels(getIndexType: (index: Int) -> BaseComposableModel?) {
    //重置所有项为非最大值
    layoutInfo.visibleItemsInfo.forEach {
        if (getIndexType(it.index) != null)
            getIndexType(it.index)!!.isFirstMaxVisibleItemOfThisType.value = false
    }
    // 存储每种类型的最大可见区域信息
    val maxVisibleAreaByType = HashMap<String, BaseComposableModel>()

    layoutInfo.visibleItemsInfo.forEach {
        // Example: an item at offset -50 with size 200, in a viewport from 0 to 1000, clips to
        // 0..150, which gives a ratio of 0.75.
        val startOffset = it.offset.coerceAtLeast(layoutInfo.viewportStartOffset)
        val endOffset = (it.offset + it.size).coerceAtMost(layoutInfo.viewportEndOffset)
        val visibleRatio = (endOffset - startOffset).toFloat() / it.size.toFloat()

        if (getIndexType(it.index) != null) {
            // Items are grouped by the runtime class name of their model.
            val type = getIndexType(it.index)!!::class.java.name
            val current = maxVisibleAreaByType[type]
            // The strict less-than keeps the earlier visible item on ties; a model's visibleRatio
            // is written only when it becomes the leader of its type.
            if (current == null || current.visibleRatio.value < visibleRatio) {
                maxVisibleAreaByType[type] = getIndexType(it.index)!!
                getIndexType(it.index)!!.visibleRatio.value = visibleRatio
            }
        }
    }

    // 标记每种类型中可见区域最大的项
    maxVisibleAreaByType.values.forEach { item ->
        item.isFirstMaxVisibleItemOfThisType.value = true
    }
}


/**
 * Reads the class of each visible item and of the layout info without changing any state.
 */
fun LazyGridState.touchGridState() {
    // 逐项访问可见项与布局信息的类型
    layoutInfo.visibleItemsInfo.forEach {
        it::class.java
        layoutInfo.javaClass
        layoutInfo::class.java
    }
}

/**
 * The returned factory calls creator for every create request.
 */
inline fun <reified VM : ViewModel> viewModelFactory(noinline creator: () -> VM): ViewModelProvider.Factory {
    return BaseNewsListViewModelViewModelFactoryClosure(creator)
}
