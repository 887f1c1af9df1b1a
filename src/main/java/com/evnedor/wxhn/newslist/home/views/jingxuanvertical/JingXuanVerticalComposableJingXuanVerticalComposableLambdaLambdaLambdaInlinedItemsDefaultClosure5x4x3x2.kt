/*
 * Maps a list index to itemFactory's result for the element at that index.
 */
package com.evnedor.wxhn.newslist.home.views.jingxuanvertical

class JingXuanVerticalComposableJingXuanVerticalComposableLambdaLambdaLambdaInlinedItemsDefaultClosure5x4x3x2(itemFactory: (Any?) -> Any, items: List<Any?>) :
    (Int) -> Any {
    val itemFactory = itemFactory
    val items = items

    override fun invoke(index: Int): Any = getItem(index)

    /**
     * An out-of-range index fails at the list lookup first.
     */
    fun getItem(index: Int): Any = itemFactory(items[index])
}
