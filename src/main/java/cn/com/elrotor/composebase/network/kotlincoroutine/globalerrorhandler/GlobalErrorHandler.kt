/*
 * Supplies a FailureHandler whose two callbacks, one for error codes and one for business
 * exceptions, have empty bodies and so have no effect.
 */
package cn.com.elrotor.composebase.network.kotlincoroutine.globalerrorhandler

import cn.com.elrotor.composebase.network.kotlincoroutine.networkresponse.NetworkResponseAdapterFactory

class GlobalErrorHandler : NetworkResponseAdapterFactory.FailureHandler {
    override fun handleFailure(errorId: Int, message: String?) {
    }

    override fun handleBusinessException(throwable: BusinessException) {
    }
}
