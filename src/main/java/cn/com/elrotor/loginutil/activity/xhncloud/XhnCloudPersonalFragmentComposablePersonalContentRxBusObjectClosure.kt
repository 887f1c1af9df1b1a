/*
 * An RxBus subscriber that feeds two Compose states. A login event rereads the stored login flag
 * into loggedIn. Each info-update event increments updateCount by one. Composables reading either
 * state recompose when it changes.
 */
package cn.com.elrotor.loginutil.activity.xhncloud

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import cn.com.elrotor.composebase.rxbus.Subscribe
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.common.rxbusevent.LoginEvent
import cn.com.elrotor.mobile.common.services.loginutil.UpdateInfoEvent

class XhnCloudPersonalFragmentComposablePersonalContentRxBusObjectClosure(
    private val loggedIn: MutableState<Boolean>,
    private val updateCount: MutableIntState
) {
    @Subscribe
    fun onLoginEvent(event: LoginEvent) {
        SharedPreferencesTools.isLogin()

        //因为isLogin发生改变，所以需要去更新数据
        loggedIn.value = (SharedPreferencesTools.isLogin())
    }

    @Subscribe
    fun onUpdateInfoEvent(event: UpdateInfoEvent) {
        // The counter rises by one per event, so each event produces a distinct value for
        // observers.
        updateCount.intValue++
    }
}
