/*
 * Keeps play positions in one LRU cache in the companion, shared by every instance. Saving 0
 * removes the entry instead of storing it, and a missing or empty URL reads as 0, so 0 always
 * means start from the beginning. Beyond 100 entries, the least recently used one is dropped.
 */
package cn.com.elrotor.mobile.videoplayer.util.cache

import android.util.LruCache
import xyz.doikki.videoplayer.player.ProgressManager

/**
 * Remembers the play position of the last 100 videos in memory, keyed by URL, so a video resumes
 * where it stopped.
 */
class ProgressManagerImpl : ProgressManager() {
    override fun saveProgress(url: String?, progress: Long) {
        if (url.isNullOrEmpty()) return
        if (progress == 0L) {
            clearSavedProgressByUrl(url)
            return
        }
        cache.put(url.hashCode(), progress)
    }

    override fun getSavedProgress(url: String?): Long {
        if (url.isNullOrEmpty()) return 0
        return cache.get(url.hashCode()) ?: 0
    }

    fun clearAllSavedProgress() {
        cache.evictAll()
    }

    fun clearSavedProgressByUrl(url: String) {
        cache.remove(url.hashCode())
    }

    companion object {
        private val cache = LruCache<Int, Long>(100)
    }
}
