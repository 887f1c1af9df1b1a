/*
 * Cloud app config holder built on MvvmBaseModel. fetchData subscribes a BaseObserver bound to
 * this object, so responses arrive in onResult and failures in onError. onResult stores the data,
 * passes it on through postResult, caches any detail-page CSS and JS, raises both Compose counters
 * and posts two RxBus events. Because init registers a foreground listener, every return to the
 * foreground calls refresh. Errors only log, so appConfigData keeps the last config received, and
 * getShortVideoNavList reads that stored config directly.
 */
package cn.com.elrotor.mobile.common.basicdata.appconfig

import android.os.Build
import android.text.TextUtils
import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.foreground.ForegroundListener
import cn.com.elrotor.composebase.foreground.ForegroundManager
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.composebase.rxbus.RxBus
import cn.com.elrotor.mobile.common.api.XhnCloudNewsListApiInterface
import cn.com.elrotor.mobile.common.beans.AppConfigBean
import cn.com.elrotor.mobile.common.beans.AppConfigData
import cn.com.elrotor.mobile.common.beans.ShortVideoNavBean
import cn.com.elrotor.composebase.splashactivity.splashmainpagetask.mainpage.mainpagefactory.AppConfigFinishEvent
import cn.com.elrotor.mobile.common.rxbusevent.XhnCloudAppConfigEvent
import cn.com.elrotor.mobile.network.observerv2.BaseObserver
import cn.com.elrotor.mobile.network.xhncloud.ApixhncloudApi

/**
 * 云平台 app 配置（app/getinfo）：底部频道 tabs、顶部换肤、智能体、短视频等配置。
 *
 * Starts from the cached config (preference key below), then loads from the network, and loads
 * again each time the app comes to the foreground. Compose readers key on [configVersion] /
 * [initState] / [configKey], which change each time a config arrives.
 */
object AppConfigInstance : MvvmBaseModel<AppConfigBean, AppConfigData>(
    cacheKey = "pref_key_xhn_cloud_app_config",
    autoLoad = true
), ForegroundListener {
    const val TAG = "XhnCloudAppConfig"

    /** 当前配置；首次加载（缓存或网络）前为 null */
    @JvmStatic
    var appConfigData: AppConfigData? = null
        /**
         * Only onResult assigns it, so outside code can read it but not replace it.
         */
        private set

    /** 每收到一次配置加一；-1 表示还没有配置 */
    @JvmField
    val configVersion: MutableState<Int> = mutableStateOf(-1)

    /** 首次拿到配置后 >= 0 */
    @JvmField
    val initState: MutableState<Int> = mutableStateOf(-1)

    /** 配置变化时变化的 key（在组合中读取会订阅配置的变化） */
    val configKey: Int
        get() = configVersion.value

    /** 服务 tab 的新提示（欢迎接口的 service_tag，与已看过的不同时）；进入服务 tab 后清除 */
    @JvmStatic
    var serviceTag: String? = null

    /**
     * Created the first time a config carries CSS or JS, then reused for every later config.
     */
    private var newsDetailCssAndJsModel: NewsDetailCssAndJsModel? = null

    /**
     * Runs once, when the object is first used, so foreground refreshes start only after something
     * first touches AppConfigInstance.
     */
    init {
        ForegroundManager.addListener(this)
    }

    @JvmStatic
    fun getInstance(): AppConfigInstance = this

    override fun onEnterForeground() {
        refresh()
    }

    override suspend fun fetchData() {
        // Adds three values to the shared common parameters before calling getAppInfo: os, version
        // (the app's versionCode) and osvr (the SDK level, for example 34).
        val map: MutableMap<String, String> = ApixhncloudApi.getCommonParams()
        map["os"] = "android"
        map["version"] = ComposeBaseApplication.versionCode.toString()
        map["osvr"] = Build.VERSION.SDK_INT.toString()
        ApixhncloudApi
            .createService(XhnCloudNewsListApiInterface::class.java)
            .getAppInfo(map)
            .subscribe(BaseObserver(null, this))
    }

    /**
     * A response that carries data replaces the config even when fromCache is true. postResult
     * always gets false as its last argument, whatever fromCache says.
     */
    override fun onResult(bean: AppConfigBean?, fromCache: Boolean) {
        // A response without data keeps the previous config.
        val data = bean?.data ?: return
        appConfigData = data
        postResult(bean, data, false)
        // 缓存详情页 css 和 js
        if (!TextUtils.isEmpty(data.contentCss) || !TextUtils.isEmpty(data.contentJs)) {
            if (newsDetailCssAndJsModel == null) {
                newsDetailCssAndJsModel = NewsDetailCssAndJsModel()
            }
            newsDetailCssAndJsModel!!.cacheCssAndJs(data.contentCss, data.contentJs)
        }
        // Both counters start at -1 and go up together, so the first config takes them to 0. For
        // example, a cached config followed by a network one leaves both at 1.
        initState.value = initState.value + 1
        configVersion.value = configVersion.value + 1
        // The events are posted after the config and counters change, so listeners that read
        // appConfigData see the new config.
        RxBus.getDefault().post(XhnCloudAppConfigEvent())
        // the main page's tab factory rebuilds its tabs on this one
        RxBus.getDefault().post(AppConfigFinishEvent())
    }

    @JvmStatic
    fun clearServiceTag() {
        serviceTag = null
    }

    /**
     * Picks the first tab whose id is "3", whose isShow is true and whose isH5 is not true, where
     * null counts as not H5. It returns an empty list when there is no config, no such tab or no
     * shortVideo list.
     */
    @JvmStatic
    fun getShortVideoNavList(): List<ShortVideoNavBean> =
        appConfigData?.tabs?.firstOrNull { it.id == "3" && it.isShow == true && it.isH5 != true }?.shortVideo.orEmpty()

    override fun onError(e: ResponseThrowable?) {
        // Failures only log; the last good config stays active.
        Log.e(TAG, "ExceptionMessage:" + e?.message)
    }
}
