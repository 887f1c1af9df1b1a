/*
 * A single shared function object that ignores its one argument and always returns null.
 */
package com.evnedor.wxhn.newslist.home.views.xiangwen

import kotlin.jvm.internal.Lambda

object XiangWenItemComposableXiangWenItemComposableLambdaLambdaLambdaInlinedItemsDefaultClosure11x10x5x1 :
    Lambda<Nothing?>(1), (Any?) -> Nothing? {
    override fun invoke(it: Any?): Nothing? = null
}
