package cn.com.elrotor.mobile.xhnnews.smartcard.zhuanti.composableview

import kotlin.jvm.internal.Lambda

/** Default content type of a grid item: none. */
object ItemMediaCardComposableItemMediaCardComposableLambdaLambdaLambdaInlinedItemsDefaultClosure6x5x4x1 :
    Lambda<Nothing?>(1), Function1<Any?, Nothing?> {
  /**
   * Returning null for every item puts all grid items in one content-type pool for reuse.
   */
  override fun invoke(item: Any?): Nothing? = null
}
