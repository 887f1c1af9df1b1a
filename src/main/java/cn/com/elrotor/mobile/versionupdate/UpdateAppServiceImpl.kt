/*
 * Plugs the app's update check into the service interface and into the main page's popup sequence.
 * Every call goes to one UpdateApp held for the life of this service object. When the popup task
 * is first composed, it finds the hosting activity and asks for an update check. It passes the
 * user's auto-update setting, no forced update, no toast, and the update dialog enabled.
 */
package cn.com.elrotor.mobile.versionupdate

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.ui.platform.LocalContext
import cn.com.elrotor.composebase.splashactivity.splashmainpagetask.mainpage.mainpagefactory.DialogPopupTask
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.common.services.UpdateAppService
import com.google.auto.service.AutoService

/**
 * 版本更新服务：检测、下载、安装提示都由 [UpdateApp] 完成。
 */
@AutoService(UpdateAppService::class)
class UpdateAppServiceImpl : UpdateAppService {

    private val updateApp = UpdateApp()

    /**
     * 主页弹窗任务：进入主页时静默检测一次，有新版本才弹出更新对话框
     */
    override fun getUpdatePopupTask(): DialogPopupTask = UpdatePopupTask(this)

    /**
     * needRemind 为自动更新（静默下载后提示安装），forceModel 为强制更新，
     * showToast 为检测失败或没有新版本时的提示，commonIcon 为有新版本时是否弹出更新对话框
     */
    override fun startAppUpdate(
        activity: Activity,
        needRemind: Boolean,
        forceModel: Boolean,
        showToast: Boolean,
        commonIcon: Boolean
    ) {
        // 更新对话框依赖 AppCompatActivity
        val appCompatActivity = activity as? AppCompatActivity ?: return
        // UpdateApp takes the flags in a different order (force, remind, dialog, toast) than this
        // method receives them, so keep the mapping when changing either side.
        updateApp.checkUpdate(appCompatActivity, forceModel, needRemind, commonIcon, showToast)
    }

    /**
     * 本应用不带 Unity AR 插件，没有可安装的内容
     */
    override fun tryToInstallUnityAr(activity: Activity?) {
    }
}

/**
 * 主页上的版本更新弹窗任务
 */
class UpdatePopupTask(private val service: UpdateAppService) : DialogPopupTask() {
    @Composable
    override fun DialogPopupTask(isForeground: State<Boolean>) {
        val context = LocalContext.current
        // Unit 为键：每次进入组合只检测一次
        LaunchedEffect(Unit) {
            context.findActivity()?.let {
                service.startAppUpdate(it, SharedPreferencesTools.isAutoUpdateEnabled(), false, false, true)
            }
        }
    }

    private fun Context.findActivity(): Activity? {
        var c: Context? = this
        // Unwraps context wrappers through baseContext until it reaches an Activity. An
        // application context ends on a base that is not a wrapper and gives null, so no check
        // runs.
        while (c is ContextWrapper) {
            if (c is Activity) return c
            c = c.baseContext
        }
        return null
    }
}
