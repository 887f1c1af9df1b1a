/*
 * Login, profile, avatar and user-page entry points for modules that reach the user center only
 * through this interface. Calls that open a page take a Context. getXhnCloudPersonalCenterFragment
 * instead returns a Fragment for the caller to host.
 */
package cn.com.elrotor.mobile.common.services.loginutil

import android.app.Activity
import android.content.Context
import android.widget.ImageView
import androidx.fragment.app.Fragment
import cn.com.elrotor.composebase.mvvm.model.MvvmNetworkObserver

/**
 * 用户中心服务（SPI，实现在 loginutil 模块，通过 VocServiceLoader / SPIInstance.login 加载）
 *
 * The callers name the "open the login page" call in several ways; toLogin is the one the
 * implementation provides, the other names open the same page.
 */
interface ILoginService {
    /** 打开登录页 */
    fun toLogin(context: Context)

    fun gotoLogin(context: Context) = toLogin(context)

    fun goToLogin(context: Context) = toLogin(context)

    /**
     * Overriding one alias doesn't change the others, because each default forwards straight to
     * toLogin.
     */
    fun login(context: Context) = toLogin(context)

    fun startLogin(context: Context) = toLogin(context)

    /** 登录凭证失效（20002 / 20003）：重新登录 */
    fun handleTokenException(context: Context, vararg info: String) = toLogin(context)

    /** 打开登录页，登录结果回到 activity 的 onActivityResult(requestCode) */
    fun toLoginForResult(activity: Activity, requestCode: Int)

    /** 检查登录状态（登录过期时提示并清除本地用户信息） */
    fun checkLogin(context: Context)

    /** 从服务端取当前用户信息；observer 收到的是 loginutil 的 UserInfoPackage */
    fun getUserInfo(context: Context, observer: MvvmNetworkObserver<*>)

    /** 应用进入后台 */
    fun onAppEnterBackground()

    /** 底部"我的"频道页面 */
    fun getXhnCloudPersonalCenterFragment(context: Context): Fragment

    fun openPersonalCenter(context: Context)

    fun openPersonalCenterV2(context: Context)

    fun openUserManagement(context: Context)

    fun openFontManager(context: Context)

    fun openMyFocusPage(context: Context)

    /** 打开用户主页 */
    fun openUserPage(context: Context, userId: String?, isSelf: Boolean)

    fun loadAvatarResource(context: Context, imageView: ImageView, defaultRoundWidth: Int, defaultAvatarRes: Int)

    fun loadAvatarUrl(context: Context, imageView: ImageView, avatarUrl: String?)
}
