/*
 * Builds the full HTML page for a news-detail WebView from a stored article record, and keeps
 * recent results. generateHtml looks in an access-ordered cache first, using the key from
 * buildCacheKey. On a miss it collects token-to-HTML pairs for images, audio and video parsed from
 * the record's JSON fields. applyContentReplacements splices all of them into the content in one
 * pass. The result is then dropped into a template read once from assets, together with CSS, JS
 * and the app name. Cache reads and writes both lock on the map itself.
 */
package cn.com.elrotor.mobile.xhnnews.detail.webview

import android.content.Context
import android.text.TextUtils
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.utils.GsonUtils
import cn.com.elrotor.mobile.base.util.FileUtils
import cn.com.elrotor.mobile.common.db.tables.News_detail
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.common.utils.Base64Utils
import cn.com.elrotor.mobile.xhnnews.R
import cn.com.elrotor.mobile.xhnnews.detail.NewsDetailModel
import cn.com.elrotor.mobile.xhnnews.detail.bean.NewsDetailPackage.Audio
import cn.com.elrotor.mobile.xhnnews.detail.bean.ContentVideo
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlin.LazyThreadSafetyMode

object NewsDetailHtmlGenerator {
    private val newsDetailModel = NewsDetailModel()

    /**
     * PUBLICATION mode lets several threads run readTemplateAsset at the same time on first use,
     * but only the first finished value is kept and returned to all of them.
     */
    private val templateLazy = lazy(LazyThreadSafetyMode.PUBLICATION) {
        readTemplateAsset()
    }

    private const val maxCacheSize = 8

    // 按访问顺序排列的LRU缓存，超过容量时移除最久未使用的条目
    private val htmlCache = object : LinkedHashMap<String, String>(maxCacheSize, 0.75f, true) {
        // Called after each put; returning true once size passes 8 drops the least recently
        // accessed entry, so the map never holds more than 8 pages.
        override fun removeEldestEntry(eldest: MutableMap.MutableEntry<String, String>?): Boolean {
            return size > maxCacheSize
        }
    }

    private fun readTemplateAsset(): String {
        return FileUtils.getConfigFromAsserts(ComposeBaseApplication.instance, "newsDetail.html")
    }

    fun getElementTemplate(): String {
        return templateLazy.value
    }

    /**
     * Finds every occurrence of every non-empty token, then rebuilds the string once. For example,
     * "aXbX" with token "X" replaced by "<i>" gives matches at 1 and 3 and yields "a<i>b<i>".
     * Returns the input unchanged when there is nothing to do.
     */
    fun applyContentReplacements(content: String, replacements: List<ContentReplacement>): String {
        if (content.isEmpty() || replacements.isEmpty()) return content
        val matches = ArrayList<ReplacementMatch>(replacements.size)
        replacements.forEach { replacement ->
            if (replacement.token.isEmpty()) return@forEach
            var index = content.indexOf(replacement.token)
            while (index >= 0) {
                matches.add(
                    ReplacementMatch(
                        start = index,
                        end = index + replacement.token.length,
                        replacement = replacement.replacement
                    )
                )
                // The search resumes after the whole token, so one token's matches never overlap:
                // "aa" in "aaaa" matches at 0 and 2, not at 1.
                index = content.indexOf(replacement.token, index + replacement.token.length)
            }
        }
        if (matches.isEmpty()) return content

        // 按起始位置排序，起点相同时较长的匹配优先；与前一匹配重叠的会被跳过
        matches.sortWith(compareBy<ReplacementMatch> { it.start }.thenByDescending { it.end - it.start })

        // Counts only the growth from each replacement, so the builder's capacity is enough for
        // the output; a replacement that shrinks adds zero.
        var extra = 0
        matches.forEach {
            extra += (it.replacement.length - (it.end - it.start)).coerceAtLeast(0)
        }
        val sb = StringBuilder(content.length + extra)
        var lastIndex = 0
        matches.forEach { match ->
            if (match.start < lastIndex) return@forEach
            sb.append(content, lastIndex, match.start)
            sb.append(match.replacement)
            lastIndex = match.end
        }
        if (lastIndex < content.length) {
            sb.append(content, lastIndex, content.length)
        }
        return sb.toString()
    }

    /**
     * Any change to the content or to the image, audio or video JSON changes a hash code, so an
     * edited article gets a new key instead of an old page.
     */
    fun buildCacheKey(news: News_detail): String {
        // 加入内容及图片、音频、视频的哈希，避免命中旧缓存
        return news.ID.toString() + "#" + news.title + "#" + news.css_type + "#" + news.Content.hashCode() +
            "#" + news.img.hashCode() + "#" + news.audio.hashCode() + "#" + news.contentvideo.hashCode()
    }

    /**
     * Two threads that miss the cache together both build the page, and the later put overwrites
     * the earlier one with the same text.
     */
    fun generateHtml(context: Context, news: News_detail): String {
        val cacheKey = buildCacheKey(news)
        synchronized(htmlCache) {
            htmlCache[cacheKey]?.let { return it }
        }

        val replacements = ArrayList<ContentReplacement>()

        //img
        val imgs = newsDetailModel.parseImgList(news.img)
        //获取所有图片传递给H5用作预览
        if (!imgs.isNullOrEmpty()) {
            // The list of all image URLs is JSON-encoded and then Base64-encoded, so it can sit
            // inside a single-quoted JS argument without further escaping.
            val imgArray =
                GsonUtils.toJson(imgs.map {
                    it.url
                }.toTypedArray())
            val imgArrayBase64 =
                Base64Utils.encode(imgArray.toByteArray())
            imgs.forEachIndexed { index, img ->
                val imgUrl = img.url
                val imgTitle = news.title
                val Hits = news.Hits
                val imgHtml = buildString {
                    // The title is JS-escaped first and HTML-escaped second, because the browser
                    // decodes the attribute before running the onclick script.
                    append("<img src=\"").append(escapeHtmlAttribute(imgUrl)).append("\" onclick=\"vmobile.onClickImage(")
                        .append(index).append(", '").append(imgArrayBase64).append("', '")
                        .append(escapeHtmlAttribute(escapeJsString(imgTitle))).append("', ").append(Hits).append(")\">")
                }
                // img.ref is the literal marker in Content that this img tag replaces.
                replacements.add(ContentReplacement(img.ref, imgHtml))
            }
        }

        //音频
        if (!TextUtils.isEmpty(news.audio)) {
            val listType = object : TypeToken<List<Audio?>?>() {}.type
            // Gson returns null for a JSON null, which the check below skips.
            val audios: List<Audio>? = Gson().fromJson(news.audio, listType)
            if (audios != null) {
                audios.forEachIndexed { index, audio ->
                    var title = audio.title
                    // An audio item with an empty title shows the article title instead.
                    if (TextUtils.isEmpty(title)) {
                        title = news.title
                    }
                    val audioHtml = String.format(
                        NewsDetailHtml.audioBoxHtml,
                        escapeHtmlAttribute(title)
                    )
                    replacements.add(ContentReplacement(audio.ref, audioHtml))
                }
            }
        }
        //视频
        if (!TextUtils.isEmpty(news.contentvideo)) {
            val listType = object : TypeToken<List<ContentVideo?>?>() {}.type
            val videos: List<ContentVideo> = Gson().fromJson(news.contentvideo, listType)
            for (video in videos) {
                // poster and src fill the template's two format slots in that order.
                val videoHtml = String.format(NewsDetailHtml.videoHtmlTemplate, escapeHtmlAttribute(video.poster), escapeHtmlAttribute(video.src))
                replacements.add(ContentReplacement(video.ref, videoHtml))
            }
        }
        
        // Running all replacements in one pass means HTML already inserted is never searched again
        // for other markers.
        val replacedContent = applyContentReplacements(news.Content, replacements)

        //css
        var cssContent: String? = SharedPreferencesTools.getNewsDetailCss(news.css_type.toString())
        if (ComposeBaseApplication.instance?.isTablet == true) {
            cssContent = cssContent!!.replace("/*font_face*/", NewsDetailHtml.fontFaceCss)
        }
        cssContent = "<style type=\"text/css\">\n$cssContent\n</style>\n"

        //js content
        var jsContent: String? = SharedPreferencesTools.getNewsDetailJs(news.css_type.toString())
        // If no JS is stored for this css_type, the page falls back to loading the bundled asset
        // script by URL.
        if (TextUtils.isEmpty(jsContent)) {
            jsContent =
                "<script type=\"text/javascript\" src=\"file:///android_asset/newsDetailPlus.js\"></script>\n"
        } else {
            jsContent = "<script type=\"text/javascript\">\n$jsContent\n</script>\n"
        }

        // Each String.replace swaps every occurrence. Article content goes in last, so bracketed
        // text inside it is not treated as a placeholder by the earlier steps.
        val template = getElementTemplate()

        //替换app名字
        var html = template.replace("[app]", context.getString(R.string.application_name))
            //替换css
            .replace("[newsDetailCss]", cssContent)
            //替换js
            .replace("[newDetailPlusJs]", jsContent)
            //替换content
            .replace("[content]", replacedContent)


        // When this resource flag is false, both video-share placeholders become empty strings and
        // are removed from the page.
        val isShareNewsDetailVideo = context.resources.getBoolean(R.bool.is_share_news_detail_video)

        //分享视频播放特殊处理
        html = html.replace(
            "[videoShareCss]",
            if (isShareNewsDetailVideo) "<link type=\"text/css\" rel=\"stylesheet\" href=\"file:///android_asset/video-js.css\">\n" else ""
        )
            .replace(
                "[videoShareJs]",
                if (isShareNewsDetailVideo) "<script type=\"text/javascript\" src=\"file:///android_asset/video.min.js\"></script>\n<script type=\"text/javascript\">" + SharedPreferencesTools.getVideoShareJs() + "</script>\n" else ""
            )

        // Storing the page may evict the least recently used entry.
        synchronized(htmlCache) {
            htmlCache[cacheKey] = html
        }
        return html
    }

    /**
     * A null value becomes empty. The five escaped characters cannot end a quoted attribute or
     * open a tag; for example a"b becomes a&quot;b.
     */
    private fun escapeHtmlAttribute(value: String?): String {
        if (value == null) return ""
        val sb = StringBuilder(value.length + 16)
        for (c in value) {
            when (c) {
                '&' -> sb.append("&amp;")
                '"' -> sb.append("&quot;")
                '\'' -> sb.append("&#39;")
                '<' -> sb.append("&lt;")
                '>' -> sb.append("&gt;")
                else -> sb.append(c)
            }
        }
        return sb.toString()
    }

    private fun escapeJsString(value: String?): String {
        if (value == null) return ""
        val sb = StringBuilder(value.length + 16)
        for (c in value) {
            when (c) {
                '\\' -> sb.append("\\\\")
                '\'' -> sb.append("\\'")
                '"' -> sb.append("\\\"")
                '\n' -> sb.append("\\n")
                '\r' -> sb.append("\\r")
                '<' -> sb.append("\\u003c")
                '>' -> sb.append("\\u003e")
                '&' -> sb.append("\\u0026")
                '\u2028' -> sb.append("\\u2028")
                '\u2029' -> sb.append("\\u2029")
                else -> sb.append(c)
            }
        }
        return sb.toString()
    }

    /**
     * The token is matched as literal text, and empty tokens are ignored.
     */
    data class ContentReplacement(
        val token: String,
        val replacement: String
    )

    /**
     * start is inclusive and end is exclusive, as offsets into the original content.
     */
    data class ReplacementMatch(
        val start: Int,
        val end: Int,
        val replacement: String
    )
}
