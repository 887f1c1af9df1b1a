package com.evnedor.wxhn.newslist.home.views.service

/**
 * Maps a list index to the content type of the item at that index.
 */
class ServiceItemComposableServiceComposableViewLambdaLambdaInlinedItemsDefaultClosure17x16x3(private val contentType: (Any?) -> Any?, private val items: List<Any?>) : Function1<Int, Any?> {
    /**
     * The index must be inside items; the lambda gets the item itself, so type depends on content,
     * not position.
     */
    fun contentTypeAt(index: Int): Any? {
        return contentType(items[index])
    }

    override fun invoke(index: Int): Any? = contentTypeAt(index)
}
