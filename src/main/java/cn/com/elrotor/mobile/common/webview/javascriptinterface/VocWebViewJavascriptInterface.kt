/*
 * Bridges page JavaScript to the app. Each @JavascriptInterface method is called off the main
 * thread, so UI work is posted through runOnMainThread, which drops actions once onDestroy has set
 * destroyed. Page-level requests go to webActivityCallbacks, while refresh and scale go to the
 * constructor lambdas. Calendar, audio and video requests first go through
 * DeclarationPermissionManager, using a callback object that holds this interface. Call onDestroy
 * when the page goes away so that late callbacks stop touching the WebView.
 */
package cn.com.elrotor.mobile.common.webview.javascriptinterface

import android.Manifest
import android.content.Context
import android.webkit.JavascriptInterface
import android.webkit.WebView
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.rxbus.RxBus
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.common.permission.DeclarationPermissionManager
import cn.com.elrotor.mobile.common.services.SPIInstance
import cn.com.elrotor.mobile.common.webview.runOnMainThread as postToMainThread
import com.google.gson.Gson
import org.json.JSONObject

/**
 * 网页 JS 接口，以 "vmobile" 注册在 VocWebView 上（window.vmobile.xxx）。
 *
 * Page-level actions (open a url, share, copy, close, title, navigation flags) go to
 * [webActivityCallbacks]; calendar, audio and short-video recording ask for their permission first
 * (the VocWebViewJavascriptInterface*Closure1x1 callbacks) and report back through
 * `javascript:` calls on the page.
 */
class VocWebViewJavascriptInterface(
    private val webView: WebView,
    private val webActivityCallbacks: WebActivityCallbacks? = null,
    private val onRefreshCallback: (() -> Unit)? = null,
    private val onScaleChangeCallback: ((Float) -> Unit)? = null,
) {
    /** 日历事件：title 标题，start_time / end_time 毫秒时间戳 */
    data class CalendarEvent(
        val title: String = "",
        val start_time: Long = 0L,
        val end_time: Long = 0L
    )

    /** 给网页的用户信息 JSON */
    class UserInfoHelper {
        /** @param type 1：setUserInfo 回调用 */
        fun getUserInfoJson(type: Int): String {
            val json = JSONObject()
            // Missing preferences become empty strings, so every key is always present in the
            // JSON.
            val uid = SharedPreferencesTools.getUserInfo("uid") ?: ""
            json.put("uid", uid)
            json.put("username", SharedPreferencesTools.getUserInfo("nickname") ?: "")
            json.put("token", SharedPreferencesTools.getUserInfo("oauth_token") ?: "")
            json.put("photo", SharedPreferencesTools.getUserInfo("photo") ?: "")
            json.put("mobile", SharedPreferencesTools.getUserInfo("mobile") ?: "")
            json.put("type", type)
            // Login state is derived from uid alone: a stored uid gives "1", and none gives "0".
            json.put("status", if (uid.isEmpty()) "0" else "1")
            return json.toString()
        }
    }

    companion object {
        @JvmField
        val userInfoHelper = UserInfoHelper()
    }

    private val gson = Gson()
    /**
     * Set once by onDestroy and never cleared; it is checked when queued actions run and before
     * each script call.
     */
    private var destroyed = false

    val context: Context
        get() = webView.context

    /** 在主线程执行；接口已销毁时不执行 */
    fun runOnMainThread(action: () -> Unit) {
        // destroyed is checked when the action runs, not when it is posted, so work queued just
        // before onDestroy is dropped too.
        postToMainThread {
            if (!destroyed) action()
        }
    }

    /** 在页面中执行 JS（"javascript:" 前缀可有可无） */
    fun evaluateJavascript(script: String) {
        if (destroyed) return
        // Strips a leading "javascript:" because evaluateJavascript takes bare script. The result
        // callback is null, so return values are discarded. Call this on the main thread.
        webView.evaluateJavascript(script.removePrefix("javascript:"), null)
    }

    fun onDestroy() {
        destroyed = true
    }

    @JavascriptInterface
    fun openUrl(url: String?) {
        // Null or empty urls are ignored before anything is posted.
        if (url.isNullOrEmpty()) return
        runOnMainThread {
            val callbacks = webActivityCallbacks
            if (callbacks?.openUrlCallback != null) {
                callbacks.openUrlCallback.invoke(url)
            } else {
                // Without an openUrl callback, the url goes to SPIInstance's openWebPage instead.
                SPIInstance.umeng.openWebPage(context, url, "", false)
            }
        }
    }

    @JavascriptInterface
    fun beginShare(json: String?) {
        // A null JSON string is passed on as empty, and nothing happens when there are no
        // callbacks.
        runOnMainThread { webActivityCallbacks?.shareContentCallback?.invoke(json ?: "") }
    }

    @JavascriptInterface
    fun copyText(text: String?) {
        runOnMainThread { webActivityCallbacks?.copyTextCallback?.invoke(text ?: "") }
    }

    @JavascriptInterface
    fun closePage() {
        runOnMainThread { webActivityCallbacks?.finishPageCallback?.invoke() }
    }

    @JavascriptInterface
    fun setTitle(title: String?) {
        runOnMainThread { webActivityCallbacks?.setTitleCallback?.invoke(title ?: "") }
    }

    /** 导航栏是否可见（"1"/"true"）、是否全屏 H5、是否分页 */
    @JavascriptInterface
    fun setNavigation(visible: String?, h5: String?, paging: String?) {
        runOnMainThread {
            // Each string flag is true only for "1" or any-case "true": ("1", "TRUE", null) gives
            // (true, true, false).
            webActivityCallbacks?.setNavigationFlagsCallback?.invoke(isTrue(visible), isTrue(h5), isTrue(paging))
        }
    }

    @JavascriptInterface
    fun refresh() {
        runOnMainThread { onRefreshCallback?.invoke() }
    }

    @JavascriptInterface
    fun setScale(scale: String?) {
        // Parsed on the bridge thread: a null or non-numeric scale such as "big" is dropped, while
        // "1.5" posts 1.5f.
        val value = scale?.toFloatOrNull() ?: return
        runOnMainThread { onScaleChangeCallback?.invoke(value) }
    }

    /** 页面内容高度变化（字号调整后页面回调），此处无需处理 */
    @JavascriptInterface
    fun resize(height: String?) {
    }

    /** 关闭原生下拉刷新 */
    @JavascriptInterface
    fun disableNativeRefresh() {
        // Goes out on the default RxBus rather than through a constructor lambda, so any
        // subscriber can react.
        runOnMainThread { RxBus.getDefault().post(DisableNativeRefreshEvent()) }
    }

    @JavascriptInterface
    fun getUserInfo() {
        runOnMainThread {
            // The user JSON is pasted in as an object literal, so the page receives
            // setUserInfo({...}) with type 1.
            evaluateJavascript("javascript:setUserInfo(${userInfoHelper.getUserInfoJson(1)})")
        }
    }

    /** 点击网页图片：img 当前图片，imgList 全部图片的 JSON 数组；在新页面中打开当前图片 */
    @JavascriptInterface
    fun onClickImage(img: String?, imgList: String?) {
        val list: List<String> = try {
            // imgList must be a JSON array of strings; null reads as an empty array, and malformed
            // JSON yields an empty list.
            gson.fromJson(imgList ?: "[]", VocWebViewJavascriptInterfaceOnClickImageImgListClosure().type)
        } catch (e: Exception) {
            emptyList()
        }
        // A non-empty img wins; otherwise the first list entry is used, and with neither the call
        // returns. An empty img with ["a.jpg","b.jpg"] opens "a.jpg" through openUrl.
        val image = if (!img.isNullOrEmpty()) img else list.firstOrNull() ?: return
        openUrl(image)
    }

    /** 添加日历提醒，参数为 CalendarEvent 的 JSON 数组；结果回调 setEventToCalendarResult */
    @JavascriptInterface
    fun addEventToCalendar(json: String?) {
        val events: List<CalendarEvent> = parseEvents(json, VocWebViewJavascriptInterfaceAddEventToCalendarListClosure().type)
        // The permission is requested even when parsing yielded no events; the callback object
        // receives the parsed list.
        DeclarationPermissionManager.requestPermissions(
            "web_calendar",
            DeclarationPermissionManager.toPermissionList(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR),
            VocWebViewJavascriptInterfaceAddEventToCalendarClosure1x1(events, this)
        )
    }

    /** 删除日历提醒；结果回调 setRemoveEventOfCalendarResult */
    @JavascriptInterface
    fun removeEventOfCalendar(json: String?) {
        val events: List<CalendarEvent> = parseEvents(json, VocWebViewJavascriptInterfaceRemoveEventOfCalendarListClosure().type)
        DeclarationPermissionManager.requestPermissions(
            "web_calendar",
            DeclarationPermissionManager.toPermissionList(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR),
            VocWebViewJavascriptInterfaceRemoveEventOfCalendarClosure1x1(events, this)
        )
    }

    /** 录音：结果（JS 语句）由录音服务给出 */
    @JavascriptInterface
    fun recordAudio(filePath: String?, fileName: String?, sampleRate: String?, duration: String?) {
        // A missing or non-numeric sampleRate becomes 16000; duration is passed on unparsed.
        DeclarationPermissionManager.requestPermissions(
            "web_record_audio",
            DeclarationPermissionManager.toPermissionList(Manifest.permission.RECORD_AUDIO),
            VocWebViewJavascriptInterfaceRecordAudioClosure1x1(filePath, fileName, sampleRate?.toIntOrNull() ?: 16000, duration, this)
        )
    }

    /** 录制短视频 */
    @JavascriptInterface
    fun recordShortVideo(path: String?) {
        // Both camera and microphone are requested; a null path is passed as empty.
        DeclarationPermissionManager.requestPermissions(
            "web_record_video",
            DeclarationPermissionManager.toPermissionList(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO),
            VocWebViewJavascriptInterfaceRecordShortVideoClosure1x1(this, path ?: "")
        )
    }

    /** 打开短视频录制页，场景标记为网页给出的路径 */
    fun startShortVideoRecord(path: String) {
        runOnMainThread {
            // Skipped when SPIInstance.shortVideo is null; the path is passed on as given.
            SPIInstance.shortVideo?.startVideoRecordSimplePage(context, path, 0, "", "")
        }
    }

    /**
     * Returns synchronously to the page; a null versionName becomes an empty string.
     */
    @JavascriptInterface
    fun getAppVersion(): String = (ComposeBaseApplication.versionName ?: "")

    private fun parseEvents(json: String?, type: java.lang.reflect.Type): List<CalendarEvent> = try {
        // Null JSON reads as an empty array; malformed input or a JSON null yields an empty list
        // instead of throwing.
        gson.fromJson<List<CalendarEvent>>(json ?: "[]", type) ?: emptyList()
    } catch (e: Exception) {
        emptyList()
    }

    /**
     * Null and anything other than "1" or case-insensitive "true" are false.
     */
    private fun isTrue(value: String?) = "1" == value || "true".equals(value, true)
}
