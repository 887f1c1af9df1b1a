/*
 * Turns a list position into an item key by running the key function on items[index]; an index out
 * of range throws.
 */
package com.evnedor.wxhn.newslist.home.views.duanshipin

class DuanShiPinComposableDuanShiPinComposableLambdaLambdaLambdaInlinedItemsDefaultClosure10x9x8x2(
    val key: (Any?) -> Any,
    val items: List<Any?>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(items[index])
    }
}
