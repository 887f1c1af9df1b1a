/*
 * Turns a numeric position into function's result for the list element at that position.
 */
package com.evnedor.wxhn.newslist.home.views.xiangwen

import kotlin.jvm.internal.Lambda

class XiangWenItemComposableXiangWenItemComposableLambdaLambdaLambdaInlinedItemsDefaultClosure11x10x5x2(
    val function: (Any?) -> Any,
    val list: List<Any?>,
) : Lambda<Any>(1), (Any?) -> Any {
    operator fun get(index: Int): Any = function.invoke(list[index])

    override fun invoke(p1: Any?): Any {
        // Input that is not a Number throws; 2.7 truncates to index 2.
        return get((p1 as Number).toInt())
    }
}
