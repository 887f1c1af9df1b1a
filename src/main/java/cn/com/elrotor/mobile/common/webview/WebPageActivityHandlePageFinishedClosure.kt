/*
 * Network observer whose result and error callbacks are both empty, so any response or
 * ResponseThrowable passed to it is dropped without effect.
 */
package cn.com.elrotor.mobile.common.webview

import cn.com.elrotor.composebase.mvvm.model.MvvmNetworkObserver
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.composebase.network.beans.VocBaseResponse

class WebPageActivityHandlePageFinishedClosure : MvvmNetworkObserver<VocBaseResponse> {
    override fun onResult(bean: VocBaseResponse?, isFromCache: Boolean) {

    }

    override fun onError(throwable: ResponseThrowable?) {

    }
}
