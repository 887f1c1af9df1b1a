/*
 * Sends follow and unfollow requests for a reporter through the XhnRmtApi service and reports the
 * outcome to an UpdateFollowCallBack. Each function suspends until its response arrives. It then
 * reduces that response to a single success or failure call on the callback and returns nothing
 * itself.
 */
package cn.com.elrotor.mobile.xhnnews.reporterquestion.reporter.focus

import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.network.kotlincoroutine.networkresponse.NetworkResponse
import cn.com.elrotor.mobile.network.xhn.XhnRmtApi
import cn.com.elrotor.mobile.xhnnews.api.xhnrmt.XhnRmtKotlinApiInterface

object AddFocusUtil {


    /**
     * ComposeBaseApplication.instance must already be set, or the !! throws before any request is
     * sent.
     */
    suspend fun addFollow(reporterId: String, callBack: UpdateFollowCallBack) {
        val response =
            XhnRmtApi.getApi(XhnRmtKotlinApiInterface::class.java)
                .addReporterFavorite(ComposeBaseApplication.instance!!.appId, reporterId)
        when (response) {
            is NetworkResponse.Success -> {
                callBack.onFollowSuccess()
            }
            is NetworkResponse.ApiError -> {
                callBack.onFollowFailure()
            }
            is NetworkResponse.UnknownError -> {
                callBack.onFollowFailure()
            }
            is NetworkResponse.NetworkError -> {
                callBack.onFollowFailure()
            }
            // A null response counts as a failure, so every outcome except Success ends in exactly
            // one onFollowFailure call.
            null -> callBack.onFollowFailure()
        }
    }

    /**
     * This mirrors addFollow but cancels the favorite. A successful cancel is also reported
     * through onFollowSuccess, so the callback alone cannot tell whether a follow or an unfollow
     * succeeded.
     */
    suspend fun unFollow(reporterId: String, callBack: UpdateFollowCallBack) {
        val response =
            XhnRmtApi.getApi(XhnRmtKotlinApiInterface::class.java)
                .cancelReporterFavorite(ComposeBaseApplication.instance!!.appId, reporterId)
        when (response) {
            is NetworkResponse.Success -> {
                callBack.onFollowSuccess()
            }
            is NetworkResponse.ApiError -> {
                callBack.onFollowFailure()
            }
            is NetworkResponse.UnknownError -> {
                callBack.onFollowFailure()
            }
            is NetworkResponse.NetworkError -> {
                callBack.onFollowFailure()
            }
            null -> callBack.onFollowFailure()
        }

    }
}
