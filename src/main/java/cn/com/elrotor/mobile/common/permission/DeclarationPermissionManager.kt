/*
 * Shows a one-time declaration popup that explains permissions before the system asks for them.
 * The declaration is tracked per key string through SharedPreferencesTools. requestPermissions
 * works on the current foreground activity. If the key's declaration is still due and some
 * permission is missing, it shows DeclarationPermissionView, and dismissing that view marks the
 * key and goes on to the runtime request. Otherwise it requests directly or just reports onCancel.
 * PermissionClickCallBack is the one callback used throughout: onCancel covers the granted,
 * skipped and nothing-needed outcomes, and showPermissionRationale covers denial.
 */
package cn.com.elrotor.mobile.common.permission

import android.Manifest
import android.app.Activity
import android.content.Context
import android.view.View
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.text.TextUtils
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.foreground.ForegroundManager
import cn.com.elrotor.mobile.base.widget.MyToast
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.common.utils.DexterExt
import cn.com.elrotor.mobile.common.utils.Tools
import com.google.android.material.snackbar.Snackbar
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.PopupInfo

object DeclarationPermissionManager {

    /**
     * Worked out again on every access. On API 33 (TIRAMISU) and above it lists READ_MEDIA_IMAGES
     * and READ_MEDIA_VIDEO; below that, only WRITE_EXTERNAL_STORAGE.
     */
    @JvmStatic
    val STORAGE_PERMISSIONS: List<String>
        get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            listOf(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        } else {
            listOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }

    @JvmStatic
    fun toPermissionList(vararg permissions: String): ArrayList<String> {
        val list = ArrayList<String>()
        for (permission in permissions) {
            list.add(permission)
        }
        return list
    }

    /**
     * @param autoCheck 如果已向用户声明，是否需要自动检查权限
     */
    @JvmStatic
    fun requestPermissions(
        key: String,
        permissions: List<String>,
        callBack: PermissionClickCallBack,
        autoCheck: Boolean = true
    ) {
        // With no foreground activity nothing happens at all, and the callback is never invoked.
        ForegroundManager.getCurrentActivity()?.let { context ->
            val pm = ComposeBaseApplication.instance!!.packageManager

            // When every permission is already granted, onCancel runs without the popup and
            // without marking the key, so the declaration is still pending on the next request.
            if (SharedPreferencesTools.shouldShowDeclaration(key)) {
                // 如果需要检测权限
                if (permissions.any {
                        // Checks through the application's PackageManager against the app's own
                        // package name rather than through the activity.
                        pm.checkPermission(
                            it,
                            ComposeBaseApplication.instance!!.packageName
                        ) != PackageManager.PERMISSION_GRANTED
                    }) {
                    val builder = XPopup.Builder(context)
                    val popupInfo: PopupInfo = builder.popupInfo
                    // The popup is destroyed on dismiss and drawn over a shadow background. These
                    // settings take effect only because the builder's popupInfo is handed to the
                    // view below.
                    popupInfo.isDestroyOnDismiss = true
                    popupInfo.hasShadowBg = true
                    val popupView: BasePopupView = DeclarationPermissionView(
                        context,
                        key,
                        permissions,
                        callBack,
                        autoCheck
                    )
                    popupView.popupInfo = builder.popupInfo
                    popupView.show()
                } else {
                    callBack.onCancel()
                }
            } else {
                // The declaration has already been shown. With autoCheck the runtime request runs
                // straight away; without it the caller just gets onCancel.
                if (autoCheck) {
                    DeclarationPermissionView.checkPermissions(
                        context,
                        permissions,
                        callBack
                    )
                } else {
                    callBack.onCancel()
                }
            }

        }
    }

    @JvmStatic
    fun showUserInfo(context: Context,key : String){
        if(SharedPreferencesTools.shouldShowDeclaration(key)){
            val builder = XPopup.Builder(context)
            val popupInfo: PopupInfo = builder.popupInfo
            popupInfo.isDestroyOnDismiss = true
            popupInfo.hasShadowBg = true
            val popupView: BasePopupView = DeclarationUserInfoView(context,key)
            popupView.popupInfo = builder.popupInfo
            popupView.show()
        }
    }

    abstract class PermissionClickCallBack {

        open fun onCancel() {
        }

        /**
         * Joins the permission labels with "、". With a context it shows a Snackbar on
         * android.R.id.content whose "设置" action opens this app's settings page; the context must
         * be an Activity, or the cast throws. With no context it falls back to a toast.
         */
        open fun showPermissionRationale(context: Context? = null, permissions: List<String>) {
            val labels = ArrayList<String>()
            permissions.forEach {
                labels.add(
                    DexterExt.getPermissionLabel(it)
                )
            }
            val labelList = TextUtils.join("、", labels)
            if (context != null) {
                Snackbar.make(
                    (context as Activity).findViewById<View>(android.R.id.content),
                    "需要开启${labelList}权限才能使用该功能",
                    Snackbar.LENGTH_LONG
                ).apply {
                    setAction("设置") {
                        val intent = Intent()
                        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                        // A "package" URI with the app's package name points the settings screen
                        // at this app's details page.
                        intent.data = Uri.fromParts("package", Tools.getPackageName(), null)
                        (context as Activity).startActivity(intent)
                    }
                    show()
                }
            } else {
                MyToast.show("需要开启${labelList}权限才能使用该功能")
            }
        }
    }
}
