/*
 * Maps a list index to itemFactory's result, which may be null, through getItemType.
 */
package com.evnedor.wxhn.newslist.home.views.jingxuanvertical

class JingXuanVerticalComposableJingXuanVerticalComposableLambdaLambdaLambdaInlinedItemsDefaultClosure5x4x3x3(itemFactory: (Any?) -> Any?, items: List<Any?>) :
    (Int) -> Any? {
    val itemFactory = itemFactory
    val items = items

    override fun invoke(index: Int): Any? = getItemType(index)

    /**
     * Out-of-range indexes fail at items[index] before itemFactory runs.
     */
    fun getItemType(index: Int): Any? = itemFactory(items[index])
}
