/*
 * Keeps the app info cached as JSON in shared preferences and reloads it each time the app comes
 * to the foreground, because the constructor registers the manager with ForegroundManager. After a
 * successful fetch, the cache is rewritten and the theme and points settings are refreshed. The
 * companion reads the same cache entry under the same key and parses it again on every call.
 */
package cn.com.elrotor.mobile.common.appinfo

import android.content.Context
import android.text.TextUtils
import android.util.Log
import cn.com.elrotor.mobile.base.foreground.ForegroundManager
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.composebase.utils.GsonUtils
import cn.com.elrotor.mobile.base.util.Tools
import cn.com.elrotor.mobile.common.basicdata.theme.ThemeManager
import cn.com.elrotor.mobile.common.basicdata.usergrow.pointconfig.AppPointsInfo

class AppInfoManager
    (private val context: Context) : ForegroundManager.Listener {
    private val managerTag = "tag_appinfo_manager"

    private var model: AppinfoModel

    override fun onBecameForeground() {
        loadAppInfo()
    }

    override fun onBecameBackground() {}

    init {
        // The model is created before the listener is registered, so a foreground callback finds
        // it set.
        model = AppinfoModel()
        ForegroundManager.getInstance().addListener(this)
    }

    fun getContext(): Context {
        return context
    }

    fun loadAppInfo(): String {
        // On a big screen no request is made and only the cached value is returned.
        if (!Tools.isBigScreen()) {
            model.loadAppInfo(object : BaseCallbackInterface<AppInfoBean> {
                override fun onSuccess(data: AppInfoBean) {
                    // Only the inner data part is stored, and it is written before the theme and
                    // points refreshes run.
                    SharedPreferencesTools.setCommonDataString(tag, GsonUtils.toJson(data.data))
                    ThemeManager.getInstance().refresh()
                    AppPointsInfo.getInstance().refresh()
                }

                override fun onFailure(cacheAndError: AppInfoBean) {
                    Log.e(managerTag, " onFailure : " + cacheAndError.message)
                }

                override fun onFinish() {
                }
            })
        }
        // This is read right after the request starts, so it holds the new data only if the
        // success callback has already run, and it is empty if nothing was ever cached.
        val appinfoBean = SharedPreferencesTools.getCommonDataString(tag, "")
        return appinfoBean
    }

    companion object {
        val tag = "tag_appinfo"

        /**
         * 获取当前缓存的appInfo
         */
        fun getCachedDataBean(): AppInfoBean.DataBean? {
            val appinfoBean = SharedPreferencesTools.getCommonDataString(tag, "")
            return if (!TextUtils.isEmpty(appinfoBean)) {
                GsonUtils.fromLocalJson(appinfoBean, AppInfoBean.DataBean::class.java)
            } else null
        }

        val isPointsEnabled: Boolean
            get() {
                val cachedAppInfo = SharedPreferencesTools.getCommonDataString(tag, "")
                // A missing cache counts as disabled; otherwise points are enabled only when
                // isPoints equals 1.
                return if (TextUtils.isEmpty(cachedAppInfo)) false else GsonUtils.fromLocalJson(cachedAppInfo, AppInfoBean.DataBean::class.java).isPoints == 1
            }
    }
}
