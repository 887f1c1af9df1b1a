/*
 * Turns a content-type function that takes an item into one that takes an index; it looks the
 * index up in items, and the result may be null.
 */
package com.evnedor.wxhn.newslist.home.views.theme

class ThemeContentComposableThemeContentComposableLambdaLambdaLambdaLambdaLambdaLambdaInlinedItemsDefaultClosure16x15x14x13x12x11x3(
    val contentType: (Any?) -> Any?,
    val items: List<Any?>,
) : (Int) -> Any? {
    override operator fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
