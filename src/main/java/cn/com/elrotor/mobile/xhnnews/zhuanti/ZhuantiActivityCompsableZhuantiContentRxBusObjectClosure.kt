/*
 * Subscribes to RxBus for ZhuanTiUpdateEvent. Each event clears loading, and sets loaded to true
 * only when the activity already holds a zhuanti. The dispose closure above unregisters this
 * subscriber.
 */
package cn.com.elrotor.mobile.xhnnews.zhuanti

import androidx.compose.runtime.MutableState
import cn.com.elrotor.composebase.rxbus.Subscribe
import cn.com.elrotor.mobile.common.rxbusevent.ZhuanTiUpdateEvent

class ZhuantiActivityCompsableZhuantiContentRxBusObjectClosure(
    private val activity: ZhuantiActivityCompsable,
    private val loaded: MutableState<Boolean>,
    private val loading: MutableState<Boolean?>
) {
    @Subscribe
    fun onZhuantiUpdate(event: ZhuanTiUpdateEvent) {
        if (activity.zhuanti != null) {
            loaded.value = true
        }
        loading.value = false
    }
}
