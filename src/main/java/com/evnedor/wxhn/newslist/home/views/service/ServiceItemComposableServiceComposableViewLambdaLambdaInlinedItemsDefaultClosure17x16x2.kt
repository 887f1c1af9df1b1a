package com.evnedor.wxhn.newslist.home.views.service

/**
 * Maps a list index to the key of the item at that index.
 */
class ServiceItemComposableServiceComposableViewLambdaLambdaInlinedItemsDefaultClosure17x16x2(private val key: (Any?) -> Any, private val items: List<Any?>) : Function1<Int, Any> {
    /**
     * The index must be inside items, otherwise this throws; the key lambda gets the item, not the
     * index.
     */
    fun keyAt(index: Int): Any {
        return key(items[index])
    }

    override fun invoke(index: Int): Any = keyAt(index)
}
