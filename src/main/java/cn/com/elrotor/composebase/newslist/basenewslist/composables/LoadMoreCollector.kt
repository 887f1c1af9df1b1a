/*
 * Acts as a flow collector that runs the load-more callback only for values equal to true.
 */
package cn.com.elrotor.composebase.newslist.basenewslist.composables

import kotlinx.coroutines.flow.FlowCollector

/**
 * description:当列表滑动到最后一项时，触发加载更多
 */
internal class LoadMoreCollector(private val onLoadMore: () -> Unit) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        // Unit, false and any other value are ignored, so no load is triggered.
        if (value == true) {
            onLoadMore()
        }
    }
}
