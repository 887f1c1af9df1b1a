/*
 * Builds the HTML page for a news article and shows it in a Compose-hosted web view inside a
 * custom view. setDataToView compares the incoming News_detail with the current one by their JSON
 * forms and calls refreshView only when they differ. refreshView rewrites the article Content in
 * place, swapping image, audio and video placeholders for markup, then fills an asset template
 * with CSS, scripts and that content. The finished string goes to vocWebViewComposable, whose
 * callbacks post a load-finished event, pass http(s) links to the web view service and resize the
 * container to the reported content height.
 */
package cn.com.elrotor.mobile.xhnnews.detail.webview

import android.app.Activity
import android.content.Context
import android.text.TextUtils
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
import cn.com.elrotor.mobile.base.customview.BaseCustomView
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
 * Custom view bound to NewsDetailItemWebviewBinding; newsDetail and dataBinding must be non-null
 * before refreshView runs, as both are dereferenced with !!.
 */
class NewsDetailWebView(context: Context?) : BaseCustomView<NewsDetailItemWebviewBinding?, NewsDetailWebViewModel>(context) {
    var newsDetail: News_detail? = null
    val logTag = "NewsDetailWebView"
    var imgList: List<IMG>? = null
    var imgUrls: Array<String?>? = null
    var audioList: List<Audio>? = null
    val model = NewsDetailModel()

    /**
     * Each run writes the rewritten markup back into newsDetail.Content, so the object passed to
     * setDataToView is changed too.
     */
    fun refreshView() {
        //新闻内图片处理  开始
        imgList = model.parseImgList(newsDetail!!.img)
        if (imgList != null && imgList!!.isNotEmpty()) {
            // imgUrls keeps every image URL in list order, so index i in the click handler points
            // at the matching URL.
            imgUrls = arrayOfNulls(imgList!!.size)
            for (i in imgUrls!!.indices) {
                imgUrls!![i] = imgList!![i].url
            }
            for (i in imgList!!.indices) {
                val img = imgList!![i]
                val imgUrl = img.url
                // The onclick passes the image index, the Base64 of the JSON URL array, the title
                // and Hits. The title is escaped for a single-quoted JS string first, then
                // HTML-encoded because it sits inside an attribute; for the third image i is 2.
                val imgHtml = "<img src=\"" + htmlText(imgUrl) + "\" " +
                        "onclick=\"vmobile.onClickImage(" + i + ", '" +
                        Base64Utils.encode(GsonUtils.toJson(imgUrls).toByteArray())
                        + "', '" + htmlText(jsText(newsDetail!!.title)) + "', " + newsDetail!!.Hits + ")\">"
                // replace swaps every occurrence of ref; if ref is absent, Content stays the same.
                newsDetail!!.Content = newsDetail!!.Content.replace(img.ref, imgHtml)
            }
        }
        //处理audio
        if (!TextUtils.isEmpty(newsDetail!!.audio)) {
            // The audio field is read as a JSON array of Audio objects.
            audioList = Gson().fromJson<List<Audio>>(newsDetail!!.audio,
                    object : TypeToken<List<Audio>?>() {}.type)
            if (audioList!!.size > 0) {
                for (i in audioList!!.indices) {
                    val audio = audioList?.get(i)
                    // An audio entry with an empty title takes the article title, which then fills
                    // both title slots of the audio box.
                    if (audio != null && TextUtils.isEmpty(audio.title)) {
                        audio.title = newsDetail!!.title
                    }
                    // Arguments fill html_audio in order: index, title, URL, title, each
                    // HTML-encoded.
                    val audioBox: String = String.format(NewsDetailHtml.html_audio, i, htmlText(audio?.title), htmlText(audio?.url), htmlText(audio?.title))

                    // Entries without a placeholder leave the content as it is
                    newsDetail!!.Content = audio?.ref?.let { newsDetail!!.Content.replace(it, audioBox) }
                            ?: newsDetail!!.Content

                }
            }
        }
        //新闻内图片处理  结束

        //处理contentvideo
        if (!TextUtils.isEmpty(newsDetail!!.contentvideo)) {
            val contentVideos: List<ContentVideo> = Gson().fromJson<List<ContentVideo>>(newsDetail!!.contentvideo,
                    object : TypeToken<List<ContentVideo>?>() {}.type)
            if (contentVideos.size > 0) {
                for (i in contentVideos.indices) {
                    val video = contentVideos[i]
                    // Poster and source are HTML-encoded before going into html_video.
                    val videoBox: String = String.format(NewsDetailHtml.html_video, htmlText(video.poster), htmlText(video.src))
                    newsDetail!!.Content = newsDetail!!.Content.replace(video.ref, videoBox)
                }
            }
        }
        // The stylesheet is picked from preferences by the article's css_type.
        var cssContent: String? = SharedPreferencesTools.getNewsDetailCss(newsDetail!!.css_type)
        if (ComposeBaseApplication.isChannelNine) {
            // On channel-nine builds the placeholder comment in the CSS becomes the font-face
            // rule; cssContent must be non-null here.
            cssContent = cssContent!!.replace("/*font_face*/", NewsDetailHtml.FONT_FACE)
        }
        val css = "<style type=\"text/css\">\n$cssContent\n</style>\n"
        val newDetailPlusJs = SharedPreferencesTools.getNewsDetailPlusJs(newsDetail!!.css_type)
        // With no stored script the bundled newsDetailPlus.js asset is linked; otherwise the
        // stored script is inlined.
        val newsDetailPlus: String = if (TextUtils.isEmpty(newDetailPlusJs)) {
            "<script type=\"text/javascript\" src=\"file:///android_asset/newsDetailPlus.js\"></script>\n"
        } else "<script type=\"text/javascript\">\n" +
                newDetailPlusJs +
                "\n</script>\n"
        var html: String = FileUtils.getConfigFromAsserts(ComposeBaseApplication.instance, "newsDetail.html")
        html = html.replace("[app]", context.getString(R.string.application_name))
        html = html.replace("[newsDetailCss]", css)
        html = html.replace("[newDetailPlusJs]", newsDetailPlus)
        // Content is inserted before the video-share tokens are replaced, so those bracket tokens
        // inside article text are replaced too.
        html = html.replace("[content]", newsDetail!!.Content)
        // Both video-share entries depend on the same boolean resource; when it is false they
        // become empty strings.
        html = html.replace("[videoShareCss]", if (resources.getBoolean(R.bool.is_share_news_detail_video)) "<link type=\"text/css\" rel=\"stylesheet\" href=\"file:///android_asset/video-js.css\">\n" else "")
        html = html.replace("[videoShareJs]", if (resources.getBoolean(R.bool.is_share_news_detail_video)) "<script type=\"text/javascript\" src=\"file:///android_asset/video.min.js\"></script>\n" + "<script type=\"text/javascript\">\n" +
                SharedPreferencesTools.getVideoShareJs() +
                "</script>\n" else "")


        // A new ComposeView is built on each refresh; the container is cleared below so only the
        // newest one stays.
        val composeView = ComposeView(context)
        composeView.setContent {
            XhnTheme {
                // First child of the activity's content frame
                val rootView = ((composeView.context as Activity).findViewById<View>(android.R.id.content) as? ViewGroup)
                        ?.getChildAt(0) as ViewGroup
                vocWebViewComposable(
                    htmlString = html,
                    refreshType = VocWebViewRefreshType.NONE,
                    onPageFinished = remember(this@NewsDetailWebView) {
                        { _: String ->
                            dataBinding!!.webviewContainer.postDelayed({
                                // The load-finished event is posted 100 ms after the page reports
                                // it has finished.
                                RxBus.getInstance().post(NewsDetailWebLoadFinish())
                            }, 100)
                        }
                    },
                    shouldOverrideUrlLoading = remember {
                        { _: WebView, url: String ->
                            // http(s) links are opened by the web view service instead of inside the article
                            var handled = false
                            // Returning true marks the link as handled; other schemes return false
                            // and are left to the web view.
                            if (url.startsWith("http://") || url.startsWith("https://")) {
                                SPIInstance.webViewService.openUrl(ComposeBaseApplication.instance, url)
                                handled = true
                            }
                            handled
                        }
                    },
                    compress = false,
                    onContentHeightChanged = remember(this@NewsDetailWebView, composeView) {
                        { contentHeightDp: Float ->
                            val webView = dataBinding!!.webviewContainer
                            val displayMetrics = composeView.resources?.displayMetrics
                            val widthPx = displayMetrics?.widthPixels ?: 0
                            val density = displayMetrics?.density ?: 0f
                            // Dp are converted to pixels by density; for example 500 dp at density
                            // 3 gives 1500 px. Width is the full screen width, and missing metrics
                            // give a size of 0.
                            val heightPx = (contentHeightDp * density).toInt()
                            webView.layoutParams = LinearLayout.LayoutParams(widthPx, heightPx)
                        }
                    },
                    rootView = rootView
                )
            }
        }
        dataBinding!!.webviewContainer.removeAllViews()
        dataBinding!!.webviewContainer.addView(composeView)
    }


    override fun setViewLayoutId(): Int {
        return R.layout.news_detail_item_webview
    }


    override fun setDataToView(data: NewsDetailWebViewModel?) {
        // Null data or a null newsDetail is ignored. The JSON strings are compared ignoring case.
        // Because refreshView changes the same object, passing that object again compares equal
        // and causes no refresh.
        if (data?.newsDetail != null && !GsonUtils.toJson(data.newsDetail).equals(GsonUtils.gson.toJson(newsDetail), true)) {
            newsDetail = data.newsDetail
            refreshView()
        }
    }

    override fun onRootClick(view: View?) {

    }

    /**
     * Null stays null; otherwise characters such as < and & become HTML entities.
     */
    private fun htmlText(s: String?): String? = s?.let { TextUtils.htmlEncode(it) }

    /**
     * Escapes text for a single-quoted JS string literal. The backslash goes first so later
     * escapes aren't doubled; for example It's becomes It\'s and a newline becomes \n.
     */
    private fun jsText(s: String?): String? = s?.let {
        it.replace("\\", "\\\\").replace("'", "\\'").replace("\"", "\\\"")
                .replace("\n", "\\n").replace("\r", "\\r")
                .replace("\u2028", "\\u2028").replace("\u2029", "\\u2029")
    }

}
