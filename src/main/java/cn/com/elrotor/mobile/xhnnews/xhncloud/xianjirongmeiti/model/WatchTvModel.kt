/*
 * Fetches four kinds of watch-TV data by calling a WatchTvApi request with a NetworkObserver built
 * on this model, then relaying the outcome to the caller's BaseCallbackInterface. Every fetch
 * method follows one pattern: success calls onSuccess and then onFinish, and failure wraps the
 * error BaseBean in that endpoint's package type. The failure handler never calls onFinish itself
 * and leaves that to the observer's own onFinish. Callers therefore get one result type on both
 * paths.
 */
package cn.com.elrotor.mobile.xhnnews.xhncloud.xianjirongmeiti.model

import cn.com.elrotor.mobile.base.model.BaseCallbackInterface
import cn.com.elrotor.mobile.base.model.BaseModel
import cn.com.elrotor.mobile.network.beans.BaseBean
import cn.com.elrotor.mobile.network.observer.NetworkObserver
import cn.com.elrotor.mobile.xhnnews.xhncloud.xianjirongmeiti.bean.WatchTvEntrancePackage
import cn.com.elrotor.mobile.xhnnews.xhncloud.xianjirongmeiti.bean.WatchTvIndexPackage
import cn.com.elrotor.mobile.xhnnews.xhncloud.xianjirongmeiti.bean.WatchTvLivePackage
import cn.com.elrotor.mobile.xhnnews.xhncloud.xianjirongmeiti.bean.WatchVideoCastPackage

import unnamed.WatchTvApi

class WatchTvModel : BaseModel() {


    /**
     * 获取看新闻主页面信息
     */
    fun fetchIndex(callbackInterface: BaseCallbackInterface<WatchTvIndexPackage>) {
        // The observer is built with this model as its argument. The three fetch methods below
        // copy this relay shape, so a change here should be mirrored in them.
        WatchTvApi.getIndex(object : NetworkObserver<WatchTvIndexPackage>(this) {
            override fun onSuccess(data: WatchTvIndexPackage) {
                callbackInterface.onSuccess(data)
                // onFinish comes after onSuccess, so the caller handles the data before it gets
                // the finish signal.
                callbackInterface.onFinish()
            }

            override fun onFailure(error: BaseBean) {
                // Wrapping the error keeps the callback typed as WatchTvIndexPackage on the
                // failure path as well.
                val wtip = WatchTvIndexPackage(error)
                callbackInterface.onFailure(wtip)
            }

            // Forwards the observer's finish signal to the caller; this is the only place the
            // failure path reaches onFinish.
            override fun onFinish() {
                callbackInterface.onFinish()
            }
        })
    }

    /**
     * 获取看新闻视频播放信息
     */
    fun fetchVideoCast(type: String, callbackInterface: BaseCallbackInterface<WatchVideoCastPackage>) {
        // type goes to the request unchanged; nothing here checks it for an empty value.
        WatchTvApi.getVideoCastList(type, object : NetworkObserver<WatchVideoCastPackage>(this) {
            override fun onSuccess(data: WatchVideoCastPackage) {
                callbackInterface.onSuccess(data)
                callbackInterface.onFinish()
            }

            override fun onFailure(error: BaseBean) {
                // data on this wrapper stays at its null default, so failure handlers must not
                // read data.value.
                val wvcp = WatchVideoCastPackage(error)
                callbackInterface.onFailure(wvcp)
            }

            override fun onFinish() {
                callbackInterface.onFinish()
            }

        })
    }

    /**
     * 获取看新闻 公共信息
     */
    fun fetchEntrance(sign: String, callbackInterface: BaseCallbackInterface<WatchTvEntrancePackage>) {
        // sign is forwarded to the entrance request as given.
        WatchTvApi.getEntrance(sign, object : NetworkObserver<WatchTvEntrancePackage>(this) {
            override fun onSuccess(data: WatchTvEntrancePackage) {
                callbackInterface.onSuccess(data)
                callbackInterface.onFinish()
            }

            override fun onFailure(error: BaseBean) {
                val wtep = WatchTvEntrancePackage(error)
                callbackInterface.onFailure(wtep)
            }

            override fun onFinish() {
                callbackInterface.onFinish()
            }

        })
    }

    /**
     * 获取 看新闻 新闻节目播出单数据
     */
    fun fetchLive(page: String, type: String, callbackInterface: BaseCallbackInterface<WatchTvLivePackage>) {
        // page and type are both Strings passed straight through, so any page arithmetic belongs
        // to the caller.
        WatchTvApi.getLiveList(page, type, object : NetworkObserver<WatchTvLivePackage>(this) {
            override fun onSuccess(data: WatchTvLivePackage) {
                callbackInterface.onSuccess(data)
                callbackInterface.onFinish()
            }

            override fun onFailure(error: BaseBean) {
                val wtlp = WatchTvLivePackage(error)
                callbackInterface.onFailure(wtlp)
            }

            override fun onFinish() {
                callbackInterface.onFinish()
            }

        })
    }

    /**
     * Compile-time constants, so each use site gets the literal string value inlined.
     */
    companion object {
        const val TV_ICON = "tv_icon"//电视图标
        const val TV_LIVE_ICON = "tv_live_icon"//电视直播图标
        const val RADIO_LIVE_ICON = "radio_live_icon"//广播直播图标

    }

}
