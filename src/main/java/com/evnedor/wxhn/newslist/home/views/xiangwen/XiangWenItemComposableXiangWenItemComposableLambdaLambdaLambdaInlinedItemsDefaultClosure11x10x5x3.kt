/*
 * Does the same position-to-element mapping, except that function and its result may be null.
 */
package com.evnedor.wxhn.newslist.home.views.xiangwen

import kotlin.jvm.internal.Lambda

class XiangWenItemComposableXiangWenItemComposableLambdaLambdaLambdaInlinedItemsDefaultClosure11x10x5x3(
    val function: (Any?) -> Any?,
    val list: List<Any?>,
) : Lambda<Any?>(1), (Any?) -> Any? {
    operator fun get(index: Int): Any? = function.invoke(list[index])

    override fun invoke(p1: Any?): Any? {
        // A position outside the list throws from list[index]; 3.9 truncates to index 3.
        return get((p1 as Number).toInt())
    }
}
