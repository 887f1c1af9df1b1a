/*
 * Classifies a news id by its suffix; a null id never matches.
 */
package cn.com.elrotor.mobile.common.utils

/**
 * 新闻 id 的来源判断：以 "_media" 结尾的是自媒体（新湖南号）内容，走新湖南 api 服务
 */
object MediaUtil {
    private const val MEDIA_SUFFIX = "_media"

    @JvmStatic
    fun isMediaId(id: String?): Boolean = id != null && id.endsWith(MEDIA_SUFFIX)

    /**
     * Same test under another name.
     */
    @JvmStatic
    fun isXhnRmtNews(id: String?): Boolean = isMediaId(id)
}
