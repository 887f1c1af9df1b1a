/*
 * Sends a comment on an ask item to the server and reports the outcome through a callback: success
 * only for a Success response, and failure for any error kind or a null response.
 */
package cn.com.elrotor.mobile.xhnnews.reporterquestion.detail

import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.network.kotlincoroutine.networkresponse.NetworkResponse
import cn.com.elrotor.mobile.network.xhn.XhnRmtApi
import cn.com.elrotor.mobile.xhnnews.api.xhnrmt.XhnRmtKotlinApiInterface

object AddCommentUtil {
    suspend fun submitComment(id: String, content: String, callBack: AddCommentCallBack) {
        val xhnRmtKotlinApiInterface = XhnRmtApi.getService(XhnRmtKotlinApiInterface::class.java)
        // Needs ComposeBaseApplication.instance to be set; if it is null, the !! throws before any
        // request is made or callback runs.
        val response = xhnRmtKotlinApiInterface.addAskComment(ComposeBaseApplication.instance!!.appId, id, content)
        when (response) {
            is NetworkResponse.ApiError -> {
                callBack.onAddCommentFailure()
            }
            is NetworkResponse.NetworkError -> {
                callBack.onAddCommentFailure()
            }
            is NetworkResponse.UnknownError -> {
                callBack.onAddCommentFailure()
            }
            is NetworkResponse.Success -> {
                callBack.onAddCommentSuccess()
            }
            null -> callBack.onAddCommentFailure()
        }
    }
}
