/*
 * Implements ILoginService. @AutoService registers it so ServiceLoader can find it. Each call
 * becomes an activity launch, a new fragment, a call into LoginChecker or LoginApi, or a Glide
 * image load. The page openers share start, which adds FLAG_ACTIVITY_NEW_TASK whenever the Context
 * is not an Activity. getUserInfo adapts LoginApi's NetworkObserver callbacks onto the caller's
 * MvvmNetworkObserver. The class holds no state, so any instance behaves the same.
 */
package cn.com.elrotor.loginutil

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import androidx.fragment.app.Fragment
import cn.com.elrotor.composebase.mvvm.model.MvvmNetworkObserver
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.loginutil.activity.LoginActivity
import cn.com.elrotor.loginutil.activity.SettingFontSizeActivity
import cn.com.elrotor.loginutil.activity.xhncloud.XhnCloudPersonalFragmentComposable
import cn.com.elrotor.loginutil.api.LoginApi
import cn.com.elrotor.loginutil.bean.UserInfoPackage
import cn.com.elrotor.loginutil.util.LoginChecker
import cn.com.elrotor.mobile.base.model.BaseModel
import cn.com.elrotor.mobile.common.services.loginutil.ILoginService
import cn.com.elrotor.mobile.network.beans.BaseBean
import cn.com.elrotor.mobile.network.observer.NetworkObserver
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.auto.service.AutoService

/**
 * 用户中心服务的实现（SPIInstance.login）：登录页、"我的"频道页、个人中心、资料、字号等页面的入口。
 */
@AutoService(ILoginService::class)
class LoginServiceImpl : ILoginService {

    /**
     * Starting an activity from a non-activity Context needs NEW_TASK; an Activity keeps the new
     * page in its own task.
     */
    private fun start(context: Context, intent: Intent) {
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    override fun toLogin(context: Context) {
        start(context, Intent(context, LoginActivity::class.java))
    }

    /**
     * Needs an Activity for startActivityForResult; isCallBack is the only extra set, while
     * toLogin sends none.
     */
    override fun toLoginForResult(activity: Activity, requestCode: Int) {
        val intent = Intent(activity, LoginActivity::class.java)
        intent.putExtra("isCallBack", true)
        activity.startActivityForResult(intent, requestCode)
    }

    override fun checkLogin(context: Context) {
        LoginChecker.loginCheck(context)
    }

    override fun getUserInfo(context: Context, observer: MvvmNetworkObserver<*>) {
        // Unchecked cast: the caller must pass an observer whose type argument is UserInfoPackage.
        @Suppress("UNCHECKED_CAST")
        val target = observer as MvvmNetworkObserver<UserInfoPackage>
        LoginApi.getUserInfo(object : NetworkObserver<UserInfoPackage>(BaseModel()) {
            override fun onSuccess(t: UserInfoPackage) {
                // The second argument is false for every result that comes from the network.
                target.onResult(t, false)
            }

            override fun onFailure(baseBean: BaseBean) {
                // The failure is rewrapped as a ResponseThrowable built from the bean's message
                // and statecode, with null as the middle argument.
                target.onError(ResponseThrowable(baseBean.message, null, baseBean.statecode))
            }

            // Nothing is forwarded on finish, so the target hears only onResult or onError.
            override fun onFinish() {
            }
        })
    }

    override fun onAppEnterBackground() {
        LoginChecker.onEnterBackground()
    }

    override fun getXhnCloudPersonalCenterFragment(context: Context): Fragment {
        val fragment = XhnCloudPersonalFragmentComposable()
        // Each call returns a new fragment whose arguments hold isAct = false.
        fragment.arguments = Bundle().apply { putBoolean("isAct", false) }
        return fragment
    }

    override fun openPersonalCenter(context: Context) {
        start(context, Intent(context, cn.com.elrotor.loginutil.activity.xhncloud.PersonalCenterActivity::class.java))
    }

    /**
     * V2 opens the same page as openPersonalCenter.
     */
    override fun openPersonalCenterV2(context: Context) = openPersonalCenter(context)

    override fun openUserManagement(context: Context) {
        start(context, Intent(context, cn.com.elrotor.loginutil.activity.UserManagementActivity::class.java))
    }

    override fun openFontManager(context: Context) {
        start(context, Intent(context, SettingFontSizeActivity::class.java))
    }

    override fun openMyFocusPage(context: Context) {
        start(context, Intent(context, cn.com.elrotor.loginutil.activity.xhn.PersonalFocusActivity::class.java))
    }

    override fun openUserPage(context: Context, userId: String?, isSelf: Boolean) {
        val intent = Intent(context, cn.com.elrotor.loginutil.activity.xhn.PersonalHomePageActivity::class.java)
        // A null userId is sent as an empty string, so the extra is always present.
        intent.putExtra("uid", userId ?: "")
        start(context, intent)
    }

    override fun loadAvatarResource(context: Context, imageView: ImageView, defaultRoundWidth: Int, defaultAvatarRes: Int) {
        // Shows defaultAvatarRes cropped to a circle.
        Glide.with(context).load(defaultAvatarRes).apply(RequestOptions.circleCropTransform()).into(imageView)
    }

    override fun loadAvatarUrl(context: Context, imageView: ImageView, avatarUrl: String?) {
        // Uses the same circle crop as loadAvatarResource, so avatars look alike whichever source
        // they come from.
        Glide.with(context).load(avatarUrl).apply(RequestOptions.circleCropTransform()).into(imageView)
    }
}
