/*
 * Turns a list position into a value by applying mapper to the element at that position, and here
 * the mapper may return null; an index outside the list throws IndexOutOfBoundsException.
 */
package com.evnedor.wxhn.newslist.home.views.aibroadcast

import kotlin.jvm.functions.Function1

class AiBroadcastComposableAiBroadcastComposableV1LambdaLambdaLambdaLambdaLambdaInlinedItemsDefaultClosure13x12x11x9x8x3(
    private val mapper: Function1<Any?, Any?>,
    private val list: List<*>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        return mapper(list[index])
    }
}
