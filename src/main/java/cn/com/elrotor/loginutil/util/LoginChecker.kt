/*
 * Checks, whenever the app enters the background, whether the stored login is still accepted by
 * the server, and logs the user out locally when it is not. The object registers itself with
 * ForegroundManager in its init block, so listening starts on first access to LoginChecker.
 * onEnterBackground passes the current activity to loginCheck. loginCheck calls the login
 * service's getUserInfo only when SharedPreferencesTools reports a logged-in user. An error with
 * code 20001 clears the stored user info, posts LoginEvent(false) and UpdateInfoEvent(true) on
 * RxBus, and shows a confirm popup with the server's message.
 */
package cn.com.elrotor.loginutil.util

import android.content.Context
import cn.com.elrotor.mobile.base.autoservice.VocServiceLoader
import cn.com.elrotor.composebase.foreground.ForegroundListener
import cn.com.elrotor.composebase.foreground.ForegroundManager
import cn.com.elrotor.composebase.mvvm.model.MvvmNetworkObserver
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.composebase.rxbus.RxBus
import cn.com.elrotor.loginutil.bean.UserInfoPackage
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.common.rxbusevent.LoginEvent
import cn.com.elrotor.mobile.common.services.loginutil.ILoginService
import cn.com.elrotor.mobile.common.services.loginutil.UpdateInfoEvent
import com.lxj.xpopup.XPopup

/**
 * @Classname LoginChecker
 * @PackageName cn.com.elrotor.loginutil.util
 */
internal object LoginChecker: ForegroundListener {
    /**
     * Resolved once through VocServiceLoader when the object is first used, and shared by every
     * loginCheck call.
     */
    val loginService = VocServiceLoader.load(ILoginService::class.java)

    init {
        ForegroundManager.instance.addListener(this)
    }

    override fun onEnterForeground() {
    }

    override fun onEnterBackground() {
        // Needs a current activity at this point, because the !! throws if getCurrentActivity
        // returns null.
        ForegroundManager.getCurrentActivity()!!.also {
            loginCheck(it)
        }
    }

    override fun canRunTask(): Boolean {
        return false
    }

    //检测登录状态
    fun loginCheck(context: Context) {
        // When no login is stored, no request is sent and nothing else happens.
        if (SharedPreferencesTools.isLoggedIn()) {
            loginService.getUserInfo(context, object :
                MvvmNetworkObserver<UserInfoPackage> {
                // A successful response needs no action, so only onError changes state.
                override fun onResult(t: UserInfoPackage?, hasMore: Boolean) {
                }

                fun onUserInfoUpdated(t: UserInfoPackage, hasMore: Boolean) {
                }

                override fun onError(e: ResponseThrowable) {
                    // Other error codes are ignored, so the stored login is kept.
                    if (e.code == 20001) {
                        SharedPreferencesTools.clearUserInfo(context)
                        RxBus.getInstance().post(LoginEvent(false))
                        // 登录过期，再发一次UpdateInfoEvent，让订阅者刷新界面
                        RxBus.getInstance().post(UpdateInfoEvent(true))
                        // Back press and outside touches are disabled, so only the confirm button
                        // closes the popup, which is destroyed on dismiss.
                        XPopup.Builder(context)
                            .isDestroyOnDismiss(true)
                            .dismissOnBackPressed(false)
                            .dismissOnTouchOutside(false)
                            .asConfirm(
                                "提醒",
                                e.message,
                                null, "确定",
                                null,
                                null,
                                true)
                            .show()
                    }
                }

            })
        }
    }
}
