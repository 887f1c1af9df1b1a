/*
 * Sends three per-item requests (comment count, follow, unfollow) and passes the results to a
 * caller's callback. Each method returns at once when id or type is empty, and in that case no
 * callback method runs. Otherwise it builds the API service, sends the stored "oauth_token" user
 * value, and subscribes a NetworkObserver created with this model. That observer forwards success,
 * failure and finish to the caller. Failures arrive as a BaseBean and are wrapped in the method's
 * own bean type, so each callback only ever receives one bean type.
 */
package cn.com.elrotor.mobile.xiangwen.detail

import android.annotation.SuppressLint
import android.text.TextUtils

import cn.com.elrotor.mobile.base.model.BaseCallbackInterface
import cn.com.elrotor.mobile.base.model.BaseModel
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.network.beans.BaseBean
import cn.com.elrotor.mobile.network.observer.NetworkObserver
import cn.com.elrotor.mobile.network.xhn.TsApi
import cn.com.elrotor.mobile.xiangwen.api.XiangWenApiInterface
import cn.com.elrotor.mobile.xiangwen.api.beans.XiangWenCommentNumBean
import cn.com.elrotor.mobile.xiangwen.api.beans.XiangWenFollowBean

/**
 * Silences the lint check about unused call results for every subscribe call in this class.
 */
@SuppressLint("CheckResult")
class XiangWenDetailModel : BaseModel() {

    fun getCommentNum(id: String, type: String,
                            callbackInterface: BaseCallbackInterface<XiangWenCommentNumBean>) {
        // An empty id or type drops the request silently: onSuccess, onFailure and onFinish are
        // all skipped, so a caller waiting on onFinish gets nothing.
        if (TextUtils.isEmpty(id) || TextUtils.isEmpty(type)) return
        val xiangWenAPIInterface = TsApi.createService(XiangWenApiInterface::class.java)
        xiangWenAPIInterface.getCommentCount(id, type, SharedPreferencesTools.getUserInfo("oauth_token"))
                .subscribe(object : NetworkObserver<XiangWenCommentNumBean>(this) {
                    override fun onSuccess(value: XiangWenCommentNumBean) {
                        callbackInterface.onSuccess(value)
                    }

                    override fun onFailure(error: BaseBean) {
                        // The error BaseBean is converted into the expected bean type, so callers
                        // handle one type for both success and failure.
                        callbackInterface.onFailure(XiangWenCommentNumBean(error))
                    }

                    override fun onFinish() {
                        // Forwarded separately from success and failure, so callers can end
                        // loading state in one place.
                        callbackInterface.onFinish()
                    }
                })
    }

    fun follow(id: String, type: String,
                     callbackInterface: BaseCallbackInterface<XiangWenFollowBean>) {
        if (TextUtils.isEmpty(id) || TextUtils.isEmpty(type)) return
        val xiangWenAPIInterface = TsApi.createService(XiangWenApiInterface::class.java)
        xiangWenAPIInterface.checkFavorite(id, type, SharedPreferencesTools.getUserInfo("oauth_token"))
                .subscribe(object : NetworkObserver<XiangWenFollowBean>(this) {
                    override fun onSuccess(value: XiangWenFollowBean) {
                        callbackInterface.onSuccess(value)
                    }

                    override fun onFailure(error: BaseBean) {
                        callbackInterface.onFailure(XiangWenFollowBean(error))
                    }

                    override fun onFinish() {
                        callbackInterface.onFinish()
                    }
                })
    }

    fun unfollow(id: String, type: String,
                       callbackInterface: BaseCallbackInterface<XiangWenFollowBean>) {
        if (TextUtils.isEmpty(id) || TextUtils.isEmpty(type)) return
        val xiangWenAPIInterface = TsApi.createService(XiangWenApiInterface::class.java)
        xiangWenAPIInterface.addFavorite(id, type, SharedPreferencesTools.getUserInfo("oauth_token"))
                .subscribe(object : NetworkObserver<XiangWenFollowBean>(this) {
                    override fun onSuccess(value: XiangWenFollowBean) {
                        callbackInterface.onSuccess(value)
                    }

                    override fun onFailure(error: BaseBean) {
                        callbackInterface.onFailure(XiangWenFollowBean(error))
                    }

                    override fun onFinish() {
                        callbackInterface.onFinish()
                    }
                })
    }

}
