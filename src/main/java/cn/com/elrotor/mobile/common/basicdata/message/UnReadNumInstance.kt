/*
 * Keeps the unread message count in unReadNum. load checks the stored uid: with none it zeroes the
 * count at once, otherwise it asks the user-grow service and onResult stores the answer. Both
 * paths end by posting MessageRefreshEvent, so badges re-read unReadNum only after it has been
 * set.
 */
package cn.com.elrotor.mobile.common.basicdata.message

import android.util.Log
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.mvvm.model.MvvmNetworkObserver
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.composebase.rxbus.RxBus
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.common.api.UserGrowApiInterface
import cn.com.elrotor.mobile.common.api.beans.UnReadNumData
import cn.com.elrotor.mobile.common.rxbusevent.message.MessageRefreshEvent
import cn.com.elrotor.mobile.network.observerv2.BaseObserver
import cn.com.elrotor.mobile.network.xhn.TuiGuangApi

/**
 * 消息中心未读数（usergrow message/unReadNum）；取到后发 MessageRefreshEvent，角标读 [unReadNum]
 */
object UnReadNumInstance : MvvmNetworkObserver<UnReadNumData> {
    private const val TAG = "UnReadNumInstance"

    /** 未读消息数；未登录或未取到时为 0 */
    @Volatile
    @JvmStatic
    var unReadNum: Int = 0
        private set

    @JvmStatic
    fun getInstance(): UnReadNumInstance = this

    /** 重新取未读数；未登录时清零 */
    fun load() {
        val userId = SharedPreferencesTools.getUserInfo("uid")
        // A null or empty uid counts as logged out. The event is still posted so that badges drop
        // to zero.
        if (userId.isNullOrEmpty()) {
            unReadNum = 0
            RxBus.getDefault().post(MessageRefreshEvent())
            return
        }
        // Sends the API version v1, the app id and the uid. The app id is an empty string if there
        // is no application instance.
        TuiGuangApi.createService(UserGrowApiInterface::class.java)
            .getUnReadNum("v1", ComposeBaseApplication.instance?.appId ?: "", userId)
            .subscribe(BaseObserver(null, this))
    }

    override fun onResult(data: UnReadNumData?, fromCache: Boolean) {
        // A null response or null data sets the count to 0 rather than keeping the old value.
        unReadNum = data?.data ?: 0
        RxBus.getDefault().post(MessageRefreshEvent())
    }

    /**
     * Failures only log, so the previous count stays and no event is posted.
     */
    override fun onError(e: ResponseThrowable?) {
        Log.e(TAG, "unReadNum failed: " + e?.message)
    }
}
