/*
 * Turns a news detail record into a full HTML page and shows it in a non-scrolling web view hosted
 * in a ComposeView, sized to its content. setData is the entry point. It stores the record only
 * when its ID or content length differs, then refreshView rewrites the media placeholders in the
 * content and fills the asset template with CSS, script and optional video assets. The page is
 * then passed to updateWebViewContent. Web view callbacks send http(s) links to openUrl, post a
 * load-finished bus event after the page finishes, and turn the reported height into pixels for
 * the container and the onHeightChanged listener.
 */
package cn.com.elrotor.mobile.xhnnews.detail.webview

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.LinearLayout
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.rxbus.RxBus
import cn.com.elrotor.composebase.theme.XhnTheme
import cn.com.elrotor.composebase.utils.GsonUtils
import cn.com.elrotor.mobile.base.util.FileUtils
import cn.com.elrotor.mobile.common.db.tables.News_detail
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.common.rxbusevent.NewsDetailWebLoadFinish
import cn.com.elrotor.mobile.common.services.SPIInstance
import cn.com.elrotor.mobile.common.utils.Base64Utils
import cn.com.elrotor.mobile.common.webview.VocWebViewRefreshType
import cn.com.elrotor.mobile.common.webview.vocWebViewComposable
import cn.com.elrotor.mobile.xhnnews.R
import cn.com.elrotor.mobile.xhnnews.databinding.NewsDetailItemWebviewBinding
import cn.com.elrotor.mobile.xhnnews.detail.NewsDetailModel
import cn.com.elrotor.mobile.xhnnews.detail.bean.Audio
import cn.com.elrotor.mobile.xhnnews.detail.bean.ContentVideo
import cn.com.elrotor.mobile.xhnnews.detail.bean.IMG
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * The layout is inflated into this view at construction, so the web view container exists before
 * any setData call.
 */
class NewsDetailWebViewV1 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * Receives the content height in pixels after the container's layout params have already been
     * set; when null, no one is told.
     */
    var onHeightChanged: ((Int) -> Unit)? = null
    private val binding = NewsDetailItemWebviewBinding.inflate(LayoutInflater.from(context), this, true)
    private val detailModel = NewsDetailModel()
    /**
     * Holds the last record rendered. setData compares against it, and refreshView overwrites its
     * Content in place.
     */
    private var newsDetail: News_detail? = null
    /**
     * Created on the first render and then reused, so later renders only replace the composition
     * instead of adding another view.
     */
    private var composeView: ComposeView? = null

    /**
     * Does nothing without a record. Each placeholder pass writes back into newsBean.Content, so
     * later passes and the template see the rewritten text.
     */
    private fun refreshView() {
        val newsBean = newsDetail ?: return
        val images = detailModel.parseImages(newsBean.img)
        if (!images.isNullOrEmpty()) {
            // Every image tag carries the whole URL list as Base64-encoded JSON plus its own
            // index, so the onClickImage handler gets both the full list and the tapped position.
            val imgUrls = images.map { it.url }.toTypedArray()
            val imgUrlsJson = GsonUtils.toJson(imgUrls)
            val imgUrlsBase64 = Base64Utils.encode(imgUrlsJson.toByteArray())
            // String.replace swaps every occurrence of a ref, so a ref that appears twice yields
            // two tags with the same index.
            images.forEachIndexed { index, img ->
                newsBean.Content = newsBean.Content.replace(
                    img.ref,
                    buildString {
                        append("<img src=\"")
                        append(TextUtils.htmlEncode(img.url ?: ""))
                        append("\" onclick=\"vmobile.onClickImage(")
                        append(index)
                        append(", '")
                        append(imgUrlsBase64)
                        append("', '")
                        // The title sits inside a single-quoted JavaScript argument within an HTML
                        // attribute, so it goes through escapeJsString rather than htmlEncode.
                        append(escapeJsString(newsBean.title))
                        append("', ")
                        // Hits is appended without quotes, as a numeric argument.
                        append(newsBean.Hits)
                        append(")\">")
                    },
                )
            }
        }
        if (!TextUtils.isEmpty(newsBean.audio)) {
            val type = object : TypeToken<List<Audio>>() {}.type
            val audios: List<Audio>? = Gson().fromJson(newsBean.audio, type)
            // Gson returns null for the JSON literal null, and in that case the audio pass is
            // skipped.
            if (audios != null) {

                audios.forEachIndexed { index, audio ->
                    newsBean.Content = newsBean.Content.replace(
                        audio.ref,
                        String.format(
                            NewsDetailHtml.html_audio,
                            index, TextUtils.htmlEncode((if (TextUtils.isEmpty(audio.title)) newsBean.title else audio.title) ?: ""), TextUtils.htmlEncode(audio.url ?: ""), TextUtils.htmlEncode((if (TextUtils.isEmpty(audio.title)
                            ) newsBean.title else audio.title) ?: "")
                        )
                    )
                }
            }
        }
        if (!TextUtils.isEmpty(newsBean.contentvideo)) {
            val type = object : TypeToken<List<ContentVideo>>() {}.type
            val contentVideos: List<ContentVideo> = Gson().fromJson(newsBean.contentvideo, type)
            for (contentVideo in contentVideos) {
                // Each video ref becomes html_video, filled with the HTML-encoded poster and then
                // the src.
                newsBean.Content = newsBean.Content.replace(
                    contentVideo.ref,
                    String.format(NewsDetailHtml.html_video, TextUtils.htmlEncode(contentVideo.poster ?: ""), TextUtils.htmlEncode(contentVideo.src ?: ""))
                )
            }
        }
        // 按 css_type 从缓存读取 css 样式和脚本
        val cssStyle = SharedPreferencesTools.getCssStyle(newsBean.css_type).run {
            if (ComposeBaseApplication.isChannelNine) {
                this!!.replace("/*font_face*/", NewsDetailHtml.FONT_FACE)
            } else {
                this
            }
        }
        val cssHeader = "<style type=\"text/css\">\n${cssStyle}\n</style>\n"
        val cssScript = SharedPreferencesTools.getCssScript(newsBean.css_type)
        // With no cached script for this css_type, the bundled newsDetailPlus.js asset is linked;
        // otherwise the cached script is inlined.
        val js = if (TextUtils.isEmpty(cssScript)) {
            "<script type=\"text/javascript\" src=\"file:///android_asset/newsDetailPlus.js\"></script>\n"
        } else {
            "<script type=\"text/javascript\">\n${cssScript}\n</script>\n"
        }
        val template = FileUtils.getConfigFromAsserts(
            ComposeBaseApplication.instance,
            "newsDetail.html"
        )
        // [content] is substituted after [app], [newsDetailCss] and [newDetailPlusJs], so those
        // tokens inside article text are left alone.
        val html = template!!
            .replace("[app]", context.getString(R.string.application_name))
            .replace("[newsDetailCss]", cssHeader)
            .replace("[newDetailPlusJs]", js)
            .replace("[content]", newsBean.Content)
        // The resource flag controls both video.js tokens; when it is false, both are replaced
        // with empty strings.
        val isShowVideoShare = resources.getBoolean(R.bool.is_share_news_detail_video)
        val htmll = html.replace(
            "[videoShareCss]",
            if (isShowVideoShare)
                "<link type=\"text/css\" rel=\"stylesheet\" href=\"file:///android_asset/video-js.css\">\n"
            else
                ""
        )
            .replace(
                "[videoShareJs]",
                if (isShowVideoShare)
                    "<script type=\"text/javascript\" src=\"file:///android_asset/video.min.js\"></script>\n" +
                            "<script type=\"text/javascript\">" + SharedPreferencesTools.getVideoScript() + "</script>\n"
                else
                    ""
            )
        updateWebViewContent(htmll)
    }

    private fun updateWebViewContent(html: String) {
        val composeView = this.composeView ?: ComposeView(context).also {
            this.composeView = it
            // Clears whatever the container held before the first ComposeView is added.
            binding.webviewContainer.removeAllViews()
            binding.webviewContainer.addView(it)

        }
        // Each render replaces the whole composition with the new HTML.
        composeView.setContent {
            XhnTheme {
                val activity = context as? Activity
                // The parent passed on is the first child of the activity's content root; it is
                // null when the context is not an Activity.
                val contentView = activity?.findViewById<View>(android.R.id.content) as? ViewGroup
                val parent = contentView?.getChildAt(0) as? ViewGroup
                vocWebViewComposable(
                    html = html,
                    refreshType = VocWebViewRefreshType.NONE,
                    parentView = parent,
                    isScrollEnabled = false,
                    shouldOverrideUrlLoading = remember {
                        { webView, webUrl ->
                            openExternalLink(webView, webUrl)
                        }
                    },
                    onPageFinished = remember(this) {
                        { url ->
                            onPageFinished(this, url)
                        }
                    }, // posts NewsDetailWebLoadFinish 100ms after the page has finished loading.
                    onHeightChanged = remember(this) {
                        { height ->
                            applyHeight(this, height)
                        }
                    }, // resizes the container to the content height.
                )
            }
        }
    }

    private fun notifyLoadFinish() {
        postWebLoadFinish()
    }

    private fun escapeJsString(value: String?): String {
        val text = value ?: return ""
        val sb = StringBuilder(text.length)
        for (c in text) {
            if (Character.isLetterOrDigit(c)) {
                sb.append(c)
            } else {
                sb.append(String.format("\\u%04x", c.code))
            }
        }
        return sb.toString()
    }

    /**
     * Returning true keeps the web view from loading http and https links itself and hands them to
     * openUrl instead; any other scheme returns false and loads in place.
     */
    private fun openExternalLink(view: WebView, url: String): Boolean {
        return if (url.startsWith("http://") || url.startsWith("https://")) {
            SPIInstance.umeng.openUrl(ComposeBaseApplication.instance, url)
            true
        } else {
            false
        }
    }

    private fun onPageFinished(newsDetailWebViewV1: NewsDetailWebViewV1, url: String) {
        // View.postDelayed runs the notification on the main thread once the delay has passed.
        newsDetailWebViewV1.postDelayed({
            notifyLoadFinish()
        }, 100)
    }

    private fun postWebLoadFinish() {
        RxBus.getDefault().post(NewsDetailWebLoadFinish())
    }

    /**
     * The height arrives in density-independent units: 500 at density 3 gives 1500 px. The width
     * is always the full screen width. With no display metrics, density defaults to 1 and the
     * width to 0.
     */
    private fun applyHeight(webView: NewsDetailWebViewV1, height: Float) {
        val displayMetrics = webView.resources?.displayMetrics
        val density = displayMetrics?.density ?: 1f
        val pixelWidth = displayMetrics?.widthPixels ?: 0
        val pixelHeight = (height * density).toInt()
        webView.binding.webviewContainer.layoutParams = LayoutParams(pixelWidth, pixelHeight)
        webView.onHeightChanged?.invoke(pixelHeight)
    }

    /**
     * A null model or detail does nothing. A record with the same ID and the same Content length
     * is not rendered again, even if its text differs. Because refreshView rewrites Content on the
     * stored record, the comparison uses the rewritten length.
     */
    fun setData(newsDetailWebViewModel: NewsDetailWebViewModel?) {
        newsDetailWebViewModel?.run {
            detail?.run {
                if (newsDetail?.ID == this.ID && newsDetail?.Content?.length == this.Content?.length) {
                    // 新闻没有变
                } else {
                    newsDetail = this
                    refreshView()
                }
            }
        }
    }
}
