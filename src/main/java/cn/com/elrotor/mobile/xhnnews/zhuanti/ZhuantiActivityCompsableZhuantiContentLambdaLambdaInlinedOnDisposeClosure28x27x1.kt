/*
 * Supplies the DisposableEffect cleanup that unregisters the given RxBus subscriber when the
 * effect leaves composition or its keys change.
 */
package cn.com.elrotor.mobile.xhnnews.zhuanti

import androidx.compose.runtime.DisposableEffectResult
import cn.com.elrotor.composebase.rxbus.RxBus

class ZhuantiActivityCompsableZhuantiContentLambdaLambdaInlinedOnDisposeClosure28x27x1(
    private val subscriber: ZhuantiActivityCompsableZhuantiContentRxBusObjectClosure
) : DisposableEffectResult {
    override fun dispose() {
        RxBus.getDefault().unregister(subscriber)
    }
}
