/*
 * Turns a per-item content-type function into the index-based lookup a lazy grid calls.
 */
package cn.com.elrotor.mobile.xhnnews.smartcard.zhuanti.composableview

import kotlin.jvm.internal.Lambda

class ItemMediaCardComposableItemMediaCardComposableLambdaLambdaLambdaInlinedItemsDefaultClosure6x5x4x4(
    val contentType: (Any?) -> Any?,
    val items: List<Any?>
) : Lambda<Any?>(1), Function1<Int, Any?> {
  /**
   * Equal results let the grid reuse item layouts.
   */
  override fun invoke(index: Int): Any? = contentType.invoke(items[index])
}
