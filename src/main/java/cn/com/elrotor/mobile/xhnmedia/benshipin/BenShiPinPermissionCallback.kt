/*
 * Handles the fab's declaration dialog result. From onCancel it starts recording when a user is
 * logged in; otherwise it shows a not-logged-in toast and opens the login flow. Both branches use
 * the fragment's context.
 */
package cn.com.elrotor.mobile.xhnmedia.benshipin

import cn.com.elrotor.mobile.base.autoservice.VocServiceLoader
import cn.com.elrotor.mobile.base.widget.MyToast
import cn.com.elrotor.mobile.common.permission.DeclarationPermissionManager
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.common.services.benshipin.BenShiPinService
import cn.com.elrotor.mobile.common.services.loginutil.ILoginService

class BenShiPinPermissionCallback(private val fragment: BenShiPinFragment) : DeclarationPermissionManager.PermissionClickCallBack() {
    override fun onCancel() {
        if (SharedPreferencesTools.isLogin()) {
            // The ?.let skips recording if the service loader returns null.
            VocServiceLoader.load(BenShiPinService::class.java)?.let {
                it.startRecord(fragment.mContext)
            }
        } else {
            MyToast.show("您还未登录,请先登录")
            VocServiceLoader.load(ILoginService::class.java).toLogin(fragment.mContext)
        }
    }
}
