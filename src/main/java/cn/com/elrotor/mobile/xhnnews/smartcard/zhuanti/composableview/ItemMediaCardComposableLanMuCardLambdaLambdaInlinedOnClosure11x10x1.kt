/*
 * Handles a follow-change event passed in as Any.
 */
package cn.com.elrotor.mobile.xhnnews.smartcard.zhuanti.composableview

import cn.com.elrotor.mobile.xhnnews.xinhunanhao.event.XinHuNanHaoFocusChangeEvent
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ItemMediaCardComposableLanMuCardLambdaLambdaInlinedOnClosure11x10x1 : (Any) -> Unit {
  override operator fun invoke(event: Any) {
    // Any other event type throws ClassCastException here.
    event as XinHuNanHaoFocusChangeEvent
    GlobalScope.launch { }
  }
}
