/*
 * Registered through AutoService as an application init handler, it sets the app's static version
 * fields and foreground tracking in preInit. In initMainProcess it installs crash capture, the
 * launch ad, the coroutine network layer's info provider and a background cache trim, but only for
 * the target process. The network provider answers the network layer's queries from resources,
 * SharedPreferencesTools and fixed values, and saves whatever values it is handed back into
 * SharedPreferencesTools. initOtherProcess does nothing. The companion's two cache-clearing entry
 * points both call AppCacheManager.clearAllCaches on the calling thread.
 */
package cn.com.elrotor.mobile.wxhn.application

import android.app.Application
import android.content.Context
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.IApplicationInitHandler
import cn.com.elrotor.composebase.foreground.ForegroundManager
import cn.com.elrotor.composebase.network.base.INetworkRequiredInfo
import cn.com.elrotor.composebase.network.base.KotlinCoroutineBaseNetworkApi
import cn.com.elrotor.loginutil.R
import cn.com.elrotor.loginutil.setting.AppCacheManager
import cn.com.elrotor.mobile.base.util.Logcat
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.common.services.SPIInstance
import cn.com.elrotor.mobile.common.utils.Tools
import cn.com.elrotor.mobile.network.environment.EnvironmentActivity
import cn.com.elrotor.mobile.wxhn.ad.BackgroundAdInstance
import cn.com.elrotor.mobile.wxhn.push.MiPushActivity
import cn.com.elrotor.mobile.wxhn.scheme.SchemeActivity
import com.github.sahasbhop.apngview.ApngImageLoader
import com.google.auto.service.AutoService
import com.karumi.dexter.DexterActivity

@AutoService(IApplicationInitHandler::class)
class AppApplicationInitHandler : IApplicationInitHandler {
    override fun preInit(app: ComposeBaseApplication) {
        // The same code and version text are repeated as literals in getChannel and getVersionName
        // below, so a change here must be mirrored there.
        ComposeBaseApplication.versionCode = 2026040301
        ComposeBaseApplication.channelName = "4.1.0"
        ComposeBaseApplication.versionName = app.getString(R.string.application_name)

        //初始化前台后台
        initForegroundManager(app)
        // Uses ComposeBaseApplication.instance rather than the app parameter, so the static
        // instance must already be set when preInit runs.
        ApngImageLoader.getInstance().init(ComposeBaseApplication.instance)
    }

    /**
     * Builds the list of fully qualified activity names passed to ForegroundManager.init. The
     * WeChat entry is given as a literal string, so renaming that class will not be caught by the
     * compiler.
     */
    private fun initForegroundManager(app: ComposeBaseApplication) {
        val page = arrayListOf(
            SchemeActivity::class.java.name
            , MiPushActivity::class.java.name
            , DexterActivity::class.java.name
            , "cn.com.elrotor.xhncloud.yunshangjingzhou.wxapi.WXEntryActivity"
        )
        ForegroundManager.init(app, page)
    }

    override fun initMainProcess(app: ComposeBaseApplication, isTargetProcess: Boolean) {
        // Crash capture, the background ad, network setup and the cache check all run only when
        // isTargetProcess is true, and are skipped otherwise.
        if (isTargetProcess) {
            // Installed before the network setup so that crashes during the rest of this block are
            // already recorded.
            UnCatchHandler.getInstance().register(app)
            //初始化开机广告
            BackgroundAdInstance.register()
            //初始化框架
            KotlinCoroutineBaseNetworkApi.init(object : INetworkRequiredInfo {
                override fun getAppId(): String =
                    ComposeBaseApplication.instance!!.resources.getString(R.string.app_ua_key)

                override fun getVersionName(): String = "4.1.0"

                // The channel is reported as the version code's decimal text, not as
                // ComposeBaseApplication.channelName.
                override fun getChannel(): String = 2026040301.toString()

                override fun getDeviceId(): String = Tools.getDeviceId()

                override fun getToken(): String =
                    SharedPreferencesTools.getStringValue("oauth_token")

                override fun setRequiredInfo(
                    accessToken: String?,
                    appId: String?,
                    channel: String?,
                    deviceId: String?,
                    isDebug: String?,
                    isLabMode: String?,
                    isLogEnabled: String?,
                    versionName: String?,
                    baseUrl: String?,
                ) {
                    // Persists the nine values the network layer hands back; the four trailing
                    // nulls fill the remaining parameters of saveNetworkInfo.
                    SharedPreferencesTools.saveNetworkInfo(
                        accessToken,
                        appId,
                        channel,
                        deviceId,
                        isDebug,
                        isLabMode,
                        isLogEnabled,
                        versionName,
                        baseUrl,
                        null,
                        null,
                        null,
                        null
                    )
                }

                override fun isDebug(): Boolean {
                    // Debug mode follows the environment chosen through EnvironmentActivity, while
                    // logging is always reported as off regardless of it.
                    return EnvironmentActivity.isDebugEnvironment()
                }

                override fun isLogEnabled(): Boolean = false

                override fun isLabMode(): Boolean = SharedPreferencesTools.isLabMode()

                // Resolved from the video module's R class, not the loginutil R used elsewhere in
                // this object.
                override fun getBaseUrl(): String =
                    ComposeBaseApplication.instance!!.resources.getString(cn.com.elrotor.mobile.video.R.string.appid)

                override fun getApplication(): Application {
                    return ComposeBaseApplication.instance!!
                }

                override fun init(
                    context: Context?,
                    appId: String?,
                    accessToken: String?
                ) {
                    // Third-party initialisation is delegated to the umeng service obtained
                    // through SPIInstance.
                    SPIInstance.umeng.init(context, appId, accessToken)
                }

            })
            try {
                // 600 * 1024 * 1024 = 629,145,600 bytes. Clearing starts only above this size, and
                // it runs on a new thread so startup is not blocked, while the size check itself
                // runs on the calling thread. Exceptions from the size check are logged and not
                // rethrown; ones raised on the new thread are outside this catch.
                if (AppCacheManager.getCacheSizeInBytes(app) > 600 * 1024 * 1024)
                    Thread { AppCacheManager.clearAllCaches(app) }.start()
            } catch (e: Exception) {
                Logcat.D(e.message)
            }
        }
    }

    override fun initOtherProcess(app: ComposeBaseApplication) {
    }

    companion object {
        /**
         * 清除APP缓存
         */
        fun clearCache(application: ComposeBaseApplication) {
            // Runs synchronously on the caller's thread, unlike the startup trim in
            // initMainProcess.
            AppCacheManager.clearAllCaches(application)
        }

        /**
         * 清除APP缓存
         */
        fun purgeCache(application: ComposeBaseApplication) {
            // Identical in effect to clearCache; both delegate to AppCacheManager.clearAllCaches.
            AppCacheManager.clearAllCaches(application)
        }
    }
}
