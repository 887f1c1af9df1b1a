/*
 * Hosts one web page in a Compose screen: the title bar reads pageTitle and actionBarVisible, and
 * VocWebViewComposable loads url with this activity as the bridge for page calls. The title comes
 * from the "title" extra when one is set, otherwise from the page. Share, poster, scan and
 * short-video events on RxBus are routed to handler objects built with this activity. shareContent
 * stores the share fields in public properties before opening the share popup, and favoriteState
 * is the live value that popup reads for its favorite button.
 */
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)

package cn.com.elrotor.mobile.common.webview

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import cn.com.elrotor.composebase.mvvm.view.BaseComposeActivity
import cn.com.elrotor.composebase.rxbus.ObserveRxBusEvents
import cn.com.elrotor.mobile.common.rxbusevent.ScanEvent
import cn.com.elrotor.mobile.common.rxbusevent.SharePosterEvent
import cn.com.elrotor.mobile.common.rxbusevent.ShareResultEvent
import cn.com.elrotor.mobile.common.rxbusevent.ShortVideoCallbackEvent
import cn.com.elrotor.mobile.common.services.SPIInstance
import cn.com.elrotor.mobile.common.webview.javascriptinterface.WebActivityFunctionsInterface
import com.alibaba.android.arouter.facade.annotation.Route
import org.json.JSONObject

/**
 * 应用内网页：顶部标题栏 + VocWebViewComposable（JS 接口 "vmobile"）。
 *
 * Extras: "url" the page to open, "title" a fixed title (otherwise the page's own title is shown).
 * Share results, share-poster requests, scan results and recorded short videos arrive over RxBus
 * and are handed to the page (the WebPageActivityContent…Closure25x24x* handlers).
 */
@Route(path = "/social_sdk_library/web")
class WebPageActivity : BaseComposeActivity(), WebActivityFunctionsInterface {

    private var url: String = ""
    private var fixedTitle: String = ""
    /**
     * Compose state, so the title bar recomposes on change; it is seeded with the fixed title in
     * onPreCreate.
     */
    private val pageTitle = mutableStateOf("")
    private val actionBarVisible = mutableStateOf(true)
    private val webViewState = VocWebViewState()

    /** 分享用的标题、描述、图片、海报图（由页面的分享 JSON 给出） */
    var atlasTitle: String? = null
    var atlasDesc: String? = null
    var atlasPic: String? = null
    var shareImage: String? = null

    /** 收藏状态（分享面板中的收藏按钮） */
    val favoriteState: MutableLiveData<Boolean> = MutableLiveData(false)

    override fun onPreCreate() {
        // Missing extras become empty strings.
        url = intent.getStringExtra(EXTRA_URL) ?: ""
        fixedTitle = intent.getStringExtra(EXTRA_TITLE) ?: ""
        pageTitle.value = fixedTitle
    }

    fun webViewStateOf(): VocWebViewState = webViewState

    fun isActionBarVisible(): Boolean = actionBarVisible.value

    /** "true" / "1" 显示标题栏，其余隐藏（全屏播放时隐藏） */
    fun setActionBarVisible(visible: String) {
        // Case-insensitive: "TRUE" or "1" shows the bar, while "0", "yes" or null hides it.
        actionBarVisible.value = "true".equals(visible, true) || "1" == visible
    }

    fun toggleFavorite() {
        // A null value counts as false, so the first toggle sets true.
        favoriteState.value = !(favoriteState.value ?: false)
    }

    override fun getActionBarTitle(): String = pageTitle.value

    @Composable
    override fun ComposableContent() {
        WebPageActivityComposableContentClosure1x1(this).invoke()
    }

    @Composable
    override fun renderContent() {
        ObserveRxBusEvents(this) {
            // Each event type is mapped to its own handler object holding this activity.
            subscribers[ShareResultEvent::class.java] = WebPageActivityContentLambdaLambdaInlinedOnClosure25x24x1(this@WebPageActivity)
            subscribers[SharePosterEvent::class.java] = WebPageActivityContentLambdaLambdaInlinedOnClosure25x24x2(this@WebPageActivity)
            subscribers[ScanEvent::class.java] = WebPageActivityContentLambdaLambdaInlinedOnClosure25x24x3(this@WebPageActivity)
            subscribers[ShortVideoCallbackEvent::class.java] = WebPageActivityContentLambdaLambdaInlinedOnClosure25x24x4(this@WebPageActivity)
        }
        // A page title replaces the bar title only when no fixed title was given and the page
        // title is non-empty. With no extra, a page titled "News" shows "News"; setTitle from the
        // page overrides the bar title either way.
        VocWebViewComposable(
            url = url,
            showLoading = true,
            webViewState = webViewState,
            interceptBackPress = true,
            onTitleChanged = { title ->
                if (fixedTitle.isEmpty() && !title.isNullOrEmpty()) pageTitle.value = title
            },
            webActivityFunctionsInterface = this
        )
    }

    override fun openUrl(url: String) {
        // Opens a further WebPageActivity with no fixed title instead of navigating this one.
        start(this, url)
    }

    /** 页面的分享 JSON：title、desc、url、image、poster */
    override fun shareContent(json: String) {
        val share = try {
            JSONObject(json)
        } catch (e: Exception) {
            // Unparsable JSON becomes an empty object, so every field below takes its fallback.
            JSONObject()
        }
        // Missing keys fall back: no "title" uses the current bar title, and no "url" uses this
        // page's url.
        atlasTitle = share.optString("title", pageTitle.value)
        atlasDesc = share.optString("desc", "")
        atlasPic = share.optString("image", "")
        shareImage = share.optString("poster", "")
        // The popup gets a lambda returning favoriteState, so it reads the current live value
        // rather than a copy taken here.
        SPIInstance.share.showSharePopup(
            context = this,
            url = share.optString("url", url),
            title = atlasTitle,
            description = atlasDesc,
            image = atlasPic,
            getShoucangStatus = { favoriteState }
        )
    }

    override fun copyText(text: String) {
        val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text))
    }

    override fun finishPage() {
        finish()
    }

    override fun setTitle(title: String) {
        pageTitle.value = title
    }

    override fun setNavigationFlags(visible: Boolean, h5: Boolean, paging: Boolean) {
        actionBarVisible.value = visible
    }

    companion object {
        const val EXTRA_URL = "url"
        const val EXTRA_TITLE = "title"

        @JvmStatic
        @JvmOverloads
        fun start(context: Context, url: String, title: String = "") {
            val intent = Intent(context, WebPageActivity::class.java)
                .putExtra(EXTRA_URL, url)
                .putExtra(EXTRA_TITLE, title)
            // A non-Activity context, such as the application, needs FLAG_ACTIVITY_NEW_TASK to
            // start an activity.
            if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
