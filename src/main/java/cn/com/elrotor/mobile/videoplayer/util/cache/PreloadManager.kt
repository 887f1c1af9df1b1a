/*
 * One process-wide instance records preload requests as URL-to-position entries, along with a
 * paused flag. getPlayUrl hands the raw URL to ProxyVideoCacheManager, which returns it unchanged,
 * or an empty string for null.
 */
package cn.com.elrotor.mobile.videoplayer.util.cache

import android.content.Context

/**
 * Keeps the list of videos queued for preloading around the current page of a video pager and
 * pauses or resumes it as the pager scrolls. Without a caching proxy in the build nothing is
 * fetched ahead; the play URL is the video's own URL.
 */
class PreloadManager private constructor() {
    /**
     * Keeps insertion order. Adding a URL that is already present updates its position but keeps
     * its original place.
     */
    private val tasks = LinkedHashMap<String, Int>()
    private var paused = false

    fun addPreloadTask(rawUrl: String?, position: Int) {
        if (rawUrl.isNullOrEmpty()) return
        tasks[rawUrl] = position
    }

    fun removePreloadTask(rawUrl: String?) {
        if (rawUrl == null) return
        tasks.remove(rawUrl)
    }

    fun removeAllPreloadTask() {
        tasks.clear()
    }

    fun pausePreload(position: Int, isReverseScroll: Boolean) {
        paused = true
    }

    fun resumePreload(position: Int, isReverseScroll: Boolean) {
        paused = false
    }

    fun getPlayUrl(rawUrl: String?): String = ProxyVideoCacheManager.getProxyUrl(rawUrl)

    companion object {
        @Volatile
        private var instance: PreloadManager? = null

        // Double-checked locking: the volatile field lets other threads see the instance built
        // inside the lock, and the second null check stops two threads from each creating one.
        @JvmStatic
        fun getInstance(context: Context?): PreloadManager =
            instance ?: synchronized(this) { instance ?: PreloadManager().also { instance = it } }
    }
}
