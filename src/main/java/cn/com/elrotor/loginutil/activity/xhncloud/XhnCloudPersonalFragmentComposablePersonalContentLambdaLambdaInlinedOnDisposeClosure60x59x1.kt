/*
 * A disposal result that unregisters its subscriber from the RxBus singleton when its effect
 * leaves the composition. After that, the subscriber's callbacks stop receiving events.
 */
package cn.com.elrotor.loginutil.activity.xhncloud

import androidx.compose.runtime.DisposableEffectResult
import cn.com.elrotor.composebase.rxbus.RxBus

class XhnCloudPersonalFragmentComposablePersonalContentLambdaLambdaInlinedOnDisposeClosure60x59x1(
    private val subscriber: XhnCloudPersonalFragmentComposablePersonalContentRxBusObjectClosure
) : DisposableEffectResult {
    override fun dispose() {
        RxBus.getInstance().unregister(subscriber)
    }
}
