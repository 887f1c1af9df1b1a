/*
 * Maps a list index to the result of transform applied to the item at that index; an out-of-range
 * index throws.
 */
package cn.com.elrotor.mobile.xhnnews.zhuanti

import kotlin.jvm.internal.Lambda

class ZhuantiMoreActivityComposableZhuantiMoreListContentInvokeLambdaInlinedItemsDefaultClosure2x2x2<T>(
     private val transform: Function1<T, Any>,
     private val items: List<T>
) : Lambda<Any>(1), Function1<Int, Any> {
    override operator fun invoke(index: Int): Any = transform.invoke(items[index])
}
