/*
 * Prepares a WebSettings object for the app's web pages. It turns on JavaScript, DOM storage, zoom
 * and geolocation, and picks the cache mode from a connectivity check. It then builds a user agent
 * from a fixed prefix, the app's version and a resource key, and scales text to the app's saved
 * font size. Every entry point reads ComposeBaseApplication.instance with !!, so the application
 * must be created before any of them runs.
 */
package cn.com.elrotor.mobile.common.webview.settings

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.text.TextUtils
import android.util.Base64
import android.webkit.WebSettings
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.mobile.base.util.Logcat
import cn.com.elrotor.mobile.common.R
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.common.views.changesize.ChangeSizeFrameLayout

/**
 * WebView 配置管理
 * 
 * 提供 WebView 的统一配置设置
 */

/**
 * 构建 UserAgent 前缀
 */
fun buildUserAgentPrefix(v: String): String {
    // The first segment is a fixed Base64 constant, decoded with the platform default charset.
    val prefix = String(Base64.decode("eGhu", Base64.DEFAULT))
    // The cloud segment is added only when the app_ua_key resource is non-empty and the app is not
    // on channel nine.
    val cloudApp = if (!TextUtils.isEmpty(ComposeBaseApplication.instance!!.resources.getString(R.string.app_ua_key)) && !ComposeBaseApplication.isChannelNine) {
        "cloud-${ComposeBaseApplication.instance!!.resources.getString(R.string.app_ua_key)}-"
    } else {
        ""
    }
    // With v "1.2.0" and key "abc" this gives "<prefix>-cloud-abc-1.2.0-", and with an empty key
    // it gives "<prefix>-1.2.0-"; the trailing dash comes before the default agent appended later.
    return "$prefix-$cloudApp$v-"
}

/**
 * 检查网络是否连接
 */
@SuppressLint("MissingPermission")
fun isNetworkConnected(): Boolean {
    // A missing application or service counts as online, which keeps LOAD_DEFAULT; a missing
    // active network or missing capabilities counts as offline.
    val context = ComposeBaseApplication.instance ?: return true
    val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager 
        ?: return true
    val network = connectivityManager.activeNetwork ?: return false
    val capabilities = connectivityManager.getNetworkCapabilities(network) ?: return false
    // Both flags are needed, so a connected but unvalidated network is treated as offline.
    return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
}

/**
 * 配置 WebView 设置
 * 
 * @param webSetting WebSettings 对象
 */
@SuppressLint("SetJavaScriptEnabled")
fun configureWebSettings(webSetting: WebSettings) {
    // An empty Configuration is passed, and this context is used only to locate the geolocation
    // directory below.
    val configurationContext = ComposeBaseApplication.instance!!.createConfigurationContext(Configuration())
    
    webSetting.javaScriptEnabled = true
    // 现在webview默认不打开新窗口，如果要支持新窗口这个必须设为true
    webSetting.setJavaScriptCanOpenWindowsAutomatically(true)
    webSetting.allowFileAccess = true
    webSetting.allowContentAccess = true
    webSetting.mediaPlaybackRequiresUserGesture = false
    webSetting.layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS
    webSetting.setSupportZoom(true)
    webSetting.builtInZoomControls = true
    webSetting.displayZoomControls = false
    webSetting.useWideViewPort = true
    webSetting.loadWithOverviewMode = true
    webSetting.setSupportMultipleWindows(false) // 不支持多窗口
    webSetting.savePassword = false // 不保存密码
    webSetting.saveFormData = false // 不保存数据
    webSetting.databaseEnabled = true
    webSetting.domStorageEnabled = true
    webSetting.setGeolocationEnabled(true)
    webSetting.setPluginState(WebSettings.PluginState.ON_DEMAND)
    // This is decided once, when the settings are configured, and is not updated when connectivity
    // changes later.
    webSetting.cacheMode = if (isNetworkConnected()) {
        WebSettings.LOAD_DEFAULT
    } else {
        WebSettings.LOAD_CACHE_ELSE_NETWORK
    }
    webSetting.setGeolocationDatabasePath(configurationContext.getDir("geolocation", Context.MODE_PRIVATE).path)

    // 添加User Agent
    webSetting.userAgentString = buildUserAgentPrefix((ComposeBaseApplication.versionName ?: "")) +
            webSetting.userAgentString + " XYBWebComponent"
    // The current agent string is wrapped rather than replaced, so configuring the same settings
    // twice repeats the prefix and suffix.
    Logcat.D("useragent", webSetting.userAgentString)
    webSetting.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
    // 根据APP系统文字大小设置适配 WebView 文字大小
    webSetting.textZoom = (ChangeSizeFrameLayout.getFontZoom(SharedPreferencesTools.getFontSizeType(
        ComposeBaseApplication.instance!!
    )).toDouble() * 100).toInt()
}

/**
 * 以 [configureWebSettings] 配置本 WebSettings
 */
fun WebSettings.initVocWebViewSettings() = configureWebSettings(this)
