/*
 * A function object that ignores its argument and always returns null.
 */
package com.evnedor.wxhn.newslist.home.views.jingxuanvertical

object JingXuanVerticalComposableJingXuanVerticalComposableLambdaLambdaLambdaInlinedItemsDefaultClosure5x4x3x1 : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null
}
