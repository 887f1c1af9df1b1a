/*
 * A single shared model that loads the logged-in user's points info and keeps it in pointsData. It
 * registers itself on RxBus at creation, so every LoginEvent calls the base model's refresh().
 * fetchData sends the request only when points are enabled and the user is logged in. BaseObserver
 * passes the reply to onResult or the failure to onError. Both of those post a
 * PointsInfoUpdateEvent(0). A reply with code 20001 also logs the user out.
 */
package cn.com.elrotor.mobile.common.basicdata.usergrow.pointsinfo

import android.widget.Toast
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.composebase.rxbus.RxBus
import cn.com.elrotor.composebase.rxbus.Subscribe
import cn.com.elrotor.mobile.common.R
import cn.com.elrotor.mobile.common.api.UserGrowApiInterface
import cn.com.elrotor.mobile.common.api.beans.PointsInfoResponseData
import cn.com.elrotor.mobile.common.basicdata.appinfo.AppInfoManager
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.common.rxbusevent.LoginEvent
import cn.com.elrotor.mobile.common.services.loginutil.UpdateInfoEvent
import cn.com.elrotor.mobile.network.observerv2.BaseObserver
import cn.com.elrotor.mobile.network.xhn.TuiGuangApi

object UserPointsInfo : MvvmBaseModel<PointsInfoResponseData, PointsInfoResponseData>(
    false, null, null
) {
    /**
     * Stays null until a reply arrives and is set back to null on error. getValidPoints reads it.
     */
    var pointsData: PointsInfoResponseData.Data? = null

    init {
        RxBus.getDefault().register(this)
    }

    override fun onError(e: ResponseThrowable) {
        e.printStackTrace()
        // Clearing the cached data makes getValidPoints return -1, not an old balance.
        pointsData = null
        //用户积分信息获取失败则发设为0的积分更新事件
        RxBus.getDefault().post(
            PointsInfoUpdateEvent(
                0
            )
        )
    }

    //获取用户有效积分，可用于用户积分是否足够的逻辑判断
    fun getValidPoints(): Int {
        // -1 means no data is loaded, which is different from a real balance of 0. For example,
        // after a failed request this returns -1.
        return if (pointsData != null) {
            pointsData!!.validPoints.toInt()
        } else {
            -1
        }
    }

    /**
     * This also receives the LoginEvent(false) posted in onResult. User info is cleared before
     * that event is posted, so the isLogin check in fetchData sees the cleared state.
     */
    @Subscribe
    fun onLoginEvent(event: LoginEvent) {
        refresh()
    }

    override fun onResult(t: PointsInfoResponseData, isRefresh: Boolean) {
        // The data is stored before the code is checked, so a 20001 reply still replaces
        // pointsData.
        pointsData = t.data

        // Code 20001 is handled as an expired login. In order, it clears the saved user info,
        // posts UpdateInfoEvent(true), shows a toast, and posts LoginEvent(false).
        if (t.code == 20001) {
            SharedPreferencesTools.clearUserInfo(ComposeBaseApplication.instance)
            RxBus.getDefault().post(
                UpdateInfoEvent(
                    true
                )
            )
            Toast.makeText(
                ComposeBaseApplication.instance,
                R.string.login_expired,
                Toast.LENGTH_LONG
            ).show()
            RxBus.getDefault().post(
                LoginEvent(
                    false
                )
            )
        }
        // Posted after every reply, including 20001, and the argument is always 0.
        RxBus.getDefault().post(
            PointsInfoUpdateEvent(
                0
            )
        )
    }

    override suspend fun fetchData() {
        // If either check fails, no request is sent, and pointsData keeps whatever value it had
        // before.
        if (AppInfoManager.isPointsEnabled && SharedPreferencesTools.isLogin()) {
            // Sends "v2", the saved oauth_token and the appid string. this model is the callback
            // target. instance!! throws if the application instance is null.
            TuiGuangApi.getService(UserGrowApiInterface::class.java)
                .getPointsInfo("v2", SharedPreferencesTools.getUserInfo("oauth_token"),
                    ComposeBaseApplication.instance!!.resources.getString(R.string.appid))
                .subscribe(BaseObserver(null, this))
        }
    }

}
