/*
 * Returns the URL unchanged, or an empty string for null. Clearing the cache does nothing and
 * always reports success.
 */
package cn.com.elrotor.mobile.videoplayer.util.cache

import android.content.Context

/**
 * The URL the players load for a video. No local caching proxy is in the build (its library is not
 * served), so a video is loaded from its own URL and there is no cache to clear.
 */
object ProxyVideoCacheManager {
    @JvmStatic
    fun getProxyUrl(url: String?): String = url ?: ""

    @JvmStatic
    fun clearAllCache(context: Context?): Boolean = true
}
