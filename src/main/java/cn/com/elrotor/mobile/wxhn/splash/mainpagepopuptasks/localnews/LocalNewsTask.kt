/*
 * Shows the LocalNews composable once fine location permission is held, and asks for that
 * permission at most once through a drawer popup. Each composition checks the permission. If
 * location requests are enabled, local news is not disabled, the one-time preference is still true
 * and permission is missing, the preference is cleared and the popup is shown. Tapping it starts
 * DexterExt.requestLocationPermission, and a grant sets the remembered flag, which recomposes into
 * LocalNews. When permission is already held, the flag is set directly.
 */
package cn.com.elrotor.mobile.wxhn.splash.mainpagepopuptasks.localnews

import android.Manifest
import android.content.pm.PackageManager
import android.view.View

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext

import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.splashactivity.splashmainpagetask.mainpage.mainpagefactory.DialogPopupTask
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.common.utils.DexterExt
import cn.com.elrotor.mobile.common.utils.Tools
import cn.com.elrotor.mobile.common.views.CustomDrawerPopupView

import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView

class LocalNewsTask : DialogPopupTask() {
    @Composable
    override fun DialogPopupTask(isForeground: State<Boolean>) {
        val bePermissionGranted = remember {
            mutableStateOf<Boolean>(false)
        }
        val context = LocalContext.current
        val granted = context.packageManager.checkPermission(Manifest.permission.ACCESS_FINE_LOCATION, ComposeBaseApplication.instance!!.packageName) == PackageManager.PERMISSION_GRANTED
        // 定位权限说明弹窗只弹一次，且仅在尚未授权时弹出
        if (ComposeBaseApplication.requestLocationEnabled && !Tools.isLocalNewsDisabled()
            && SharedPreferencesTools.getBoolean("only_request_location_permission_one_time_pref_key", true) && !granted) {
            // Cleared before the popup shows, so dismissing it without granting still keeps it
            // from appearing on later compositions or launches. The default of true lets the first
            // run through.
            SharedPreferencesTools.putBoolean("only_request_location_permission_one_time_pref_key", false)
            val builder = XPopup.Builder(context)
            val popupInfo = builder.popupInfo
            popupInfo.isViewMode = true
            popupInfo.isDismissOnTouchOutside = false
            popupInfo.isDismissOnBackPressed = true
            // Remembered per context, so recompositions reuse the same listener.
            val listener = remember(context) {
                View.OnClickListener {
                    DexterExt.requestLocationPermission(context, object : DexterExt.CheckPermissionCallback() {
                        // Denial leaves the flag false, so LocalNews stays hidden.
                        override fun onDenied() {}

                        override fun onGranted() {
                            // Writing this state triggers the recomposition that reaches
                            // LocalNews.
                            bePermissionGranted.value = true
                        }
                    })
                }
            }
            val view: BasePopupView = CustomDrawerPopupView(context, listener)
            view.popupInfo = builder.popupInfo
            view.show()
        } else if (granted) {
            // When permission is already held, no popup appears and LocalNews is shown on this
            // composition.
            bePermissionGranted.value = true
        }
        if (bePermissionGranted.value && !Tools.isLocalNewsDisabled()) {
            LocalNews()
        }
    }
}
