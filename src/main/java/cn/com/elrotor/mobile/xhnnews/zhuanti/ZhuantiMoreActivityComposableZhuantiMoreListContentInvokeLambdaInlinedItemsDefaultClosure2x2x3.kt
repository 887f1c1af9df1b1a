/*
 * Maps a list index to transform applied to the item at that position; a null from transform is
 * returned unchanged.
 */
package cn.com.elrotor.mobile.xhnnews.zhuanti

import kotlin.jvm.internal.Lambda

class ZhuantiMoreActivityComposableZhuantiMoreListContentInvokeLambdaInlinedItemsDefaultClosure2x2x3<T>(
    private val transform: Function1<T, Any?>,
    private val items: List<T>
) : Lambda<Any?>(1), Function1<Int, Any?> {
    override operator fun invoke(index: Int): Any? = transform.invoke(items[index])
}
