/*
 * Turns a key function that takes an item into one that takes an index, by looking the index up in
 * items.
 */
package com.evnedor.wxhn.newslist.home.views.theme

class ThemeContentComposableThemeContentComposableLambdaLambdaLambdaLambdaLambdaLambdaInlinedItemsDefaultClosure16x15x14x13x12x11x2(
    val key: (Any?) -> Any,
    val items: List<Any?>,
) : (Int) -> Any {
    override operator fun invoke(index: Int): Any {
        // An index outside items throws IndexOutOfBoundsException before key is ever called.
        return key(items[index])
    }
}
