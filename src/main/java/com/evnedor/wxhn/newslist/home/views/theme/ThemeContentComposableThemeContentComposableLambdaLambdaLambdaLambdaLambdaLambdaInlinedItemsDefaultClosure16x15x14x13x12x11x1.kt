/*
 * A single shared function object that maps any item, null included, to null.
 */
package com.evnedor.wxhn.newslist.home.views.theme

object ThemeContentComposableThemeContentComposableLambdaLambdaLambdaLambdaLambdaLambdaInlinedItemsDefaultClosure16x15x14x13x12x11x1 : (Any?) -> Any? {
    override fun invoke(item: Any?): Nothing? = null
}
