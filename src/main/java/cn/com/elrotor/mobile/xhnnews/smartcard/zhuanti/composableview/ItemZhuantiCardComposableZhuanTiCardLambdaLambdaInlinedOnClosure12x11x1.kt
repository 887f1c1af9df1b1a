/*
 * Sets a Boolean state to the focus value of a focus-change event whose id matches this topic's
 * id.
 */
package cn.com.elrotor.mobile.xhnnews.smartcard.zhuanti.composableview

import androidx.compose.runtime.MutableState

import cn.com.elrotor.mobile.xhnnews.smartcard.event.SmartCardZhuanTiFocusedChangeEvent
import cn.com.elrotor.mobile.xhnnews.smartcard.zhuanti.bean.SmartCardTopic

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal class ItemZhuantiCardComposableZhuanTiCardLambdaLambdaInlinedOnClosure12x11x1(val topic: SmartCardTopic, val state: MutableState<Boolean>) :
    (Any) -> Unit {
    override fun invoke(event: Any) {
        // Any other event type throws ClassCastException.
        event as SmartCardZhuanTiFocusedChangeEvent
        // The id check and the state write run asynchronously in a GlobalScope coroutine on the
        // default dispatcher.
        GlobalScope.launch {
            if (event.zhuanTiId == topic.tid) {
                state.value = event.focused
            }
        }
    }

}
