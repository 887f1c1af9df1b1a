/*
 * Turns a per-item key function into the index-based key lookup a lazy grid calls.
 */
package cn.com.elrotor.mobile.xhnnews.smartcard.zhuanti.composableview

import kotlin.jvm.internal.Lambda

class ItemMediaCardComposableItemMediaCardComposableLambdaLambdaLambdaInlinedItemsDefaultClosure6x5x4x2(
    val key: (Any?) -> Any,
    val items: List<Any?>
) : Lambda<Any>(1), Function1<Int, Any> {
  /**
   * Throws IndexOutOfBoundsException when index is outside items.
   */
  override fun invoke(index: Int): Any = key.invoke(items[index])
}
