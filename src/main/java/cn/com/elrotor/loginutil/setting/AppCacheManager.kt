/*
 * Deletes the app's on-disk caches and measures their size for display. clearAllCaches runs six
 * private steps in a fixed order. Each step has its own try/catch that only logs, so a failing
 * step does not stop the ones after it. The directory steps share deleteDirectoryContents, which
 * empties a directory but keeps the directory itself. The size path walks the internal cache, the
 * external cache (when media is mounted) and the files directories, then turns the byte total into
 * text with formatSize. The Glide disk cache and the WebView databases are cleared but not counted
 * in that size.
 */
package cn.com.elrotor.loginutil.setting

import android.content.Context
import android.os.Environment
import cn.com.elrotor.mobile.base.autoservice.VocServiceLoader
import cn.com.elrotor.mobile.base.util.Logcat
import cn.com.elrotor.mobile.common.services.video.IVideoService
import com.bumptech.glide.Glide
import java.io.File
import java.util.Locale

/**
 * 负责清理 App 内各类缓存的统一管理器。
 * 清理顺序：Glide 缓存 → 内部缓存目录 → 外部缓存目录 → 应用文件目录 → WebView 数据库 → 视频缓存
 */
internal object AppCacheManager {

    /**
     * Prefix for every log message here, so all failures from this object can be filtered
     * together.
     */
    const val TAG = "AppCacheManager"

    /**
     * Returns nothing, so a caller cannot tell which steps failed except from the log.
     */
    @JvmStatic
    fun clearAllCaches(context: Context) {
        clearGlideCache(context)
        clearInternalCache(context)
        clearExternalCache(context)
        clearFilesDirCache(context)
        clearWebViewDb(context)
        clearVideoCache(context)
    }

    /** 清理 Glide 缓存 */
    private fun clearGlideCache(context: Context) {
        try {
            // Glide requires clearDiskCache to run off the main thread and throws otherwise; the
            // catch below only logs that, so the step is silently skipped.
            Glide.get(context).clearDiskCache()
        } catch (e: Exception) {
            Logcat.D("$TAG clearGlideCache error: ${e.message}")
        }
    }

    /** 清理 context.cacheDir（内部缓存目录） */
    private fun clearInternalCache(context: Context) {
        try {
            deleteDirectoryContents(context.cacheDir)
        } catch (e: Exception) {
            Logcat.D("$TAG clearInternalCache error: ${e.message}")
        }
    }

    /** 清理 context.externalCacheDir（外部缓存目录） */
    private fun clearExternalCache(context: Context) {
        try {
            // externalCacheDir can still be null when media is mounted, hence the ?.let.
            if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
                context.externalCacheDir?.let { deleteDirectoryContents(it) }
            }
        } catch (e: Exception) {
            Logcat.D("$TAG clearExternalCache error: ${e.message}")
        }
    }

    /** 清理 context.filesDir（应用内文件目录） */
    private fun clearFilesDirCache(context: Context) {
        try {
            deleteDirectoryContents(context.filesDir)
        } catch (e: Exception) {
            Logcat.D("$TAG clearFilesDir error: ${e.message}")
        }
    }

    /** 清理视频相关缓存 */
    private fun clearVideoCache(context: Context) {
        try {
            VocServiceLoader.load(IVideoService::class.java)?.openVideoPage(context)
        } catch (e: Exception) {
            Logcat.D("$TAG clearVideoCache error: ${e.message}")
        }
    }

    /** 清理 WebView 数据库文件 */
    private fun clearWebViewDb(context: Context) {
        try {
            // deleteDatabase returns false for a name that does not exist rather than throwing, so
            // missing files are harmless.
            context.deleteDatabase("WebView.db")
            context.deleteDatabase("WebViewCache.db")
        } catch (e: Exception) {
            Logcat.D("$TAG clearWebViewDb error: ${e.message}")
        }
    }

    /** 递归删除目录下所有文件和子目录内容（保留目录本身） */
    fun deleteDirectoryContents(dir: File?) {
        // Null, missing or non-directory input is a no-op, so callers can pass nullable
        // directories directly.
        if (dir == null || !dir.exists() || !dir.isDirectory) return
        try {
            // listFiles yields null on an I/O error, which makes this an empty pass; an exception
            // inside the loop skips only the remaining entries of this directory, since each
            // recursive call has its own catch.
            dir.listFiles()?.forEach { file ->
                if (file.isDirectory) {
                    deleteDirectoryContents(file)
                    // The child directory is removed only after it is emptied, because File.delete
                    // fails on a non-empty directory; the result is ignored, so leftovers stay in
                    // place.
                    file.delete()
                } else {
                    file.delete()
                }
            }
        } catch (e: Exception) {
            Logcat.D("$TAG deleteDirectoryContents error for ${dir.absolutePath}: ${e.message}")
        }
    }

    // ----------------------------------------------------------------
    // 缓存大小计算
    // ----------------------------------------------------------------

    /**
     * 获取 App 各缓存目录总大小，格式化为人类可读字符串。
     * 耗时操作，请在后台线程调用。
     */
    @JvmStatic
    fun getFormattedCacheSize(context: Context): String {
        val totalBytes = getCacheSizeInBytes(context)
        return formatSize(totalBytes)
    }

    /**
     * If an exception occurs, the partial sum gathered so far is returned.
     */
    @JvmStatic
    fun getCacheSizeInBytes(context: Context): Long {
        var totalSize = 0L
        try {
            totalSize += getDirectorySize(context.cacheDir)
            if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
                context.externalCacheDir?.let { totalSize += getDirectorySize(it) }
            }
            totalSize += getDirectorySize(context.filesDir)
        } catch (e: Exception) {
            Logcat.D("$TAG getCacheSizeInBytes error: ${e.message}")
        }
        return totalSize
    }

    fun getDirectorySize(dir: File?): Long {
        if (dir == null || !dir.exists() || !dir.isDirectory) return 0L
        var size = 0L
        try {
            // Only file lengths are added, not directory entries. For example, a 100-byte file
            // plus a subdirectory holding a 50-byte file gives 150.
            dir.listFiles()?.forEach { file ->
                size += if (file.isDirectory) getDirectorySize(file) else file.length()
            }
        } catch (e: Exception) {
            Logcat.D("$TAG getDirectorySize error for ${dir.absolutePath}: ${e.message}")
        }
        return size
    }

    @JvmStatic
    fun formatSize(bytes: Long): String {
        // Zero or negative input gives "0 KB", while 1 to 1023 bytes gives, for example, "500 B".
        if (bytes <= 0L) return "0 KB"
        val kb = 1024.0
        val mb = kb * 1024
        val gb = mb * 1024
        // The largest matching unit wins: 5,242,880 bytes gives "5.00 MB" and 2,048 gives "2 KB"
        // with no decimals. The default locale can change the decimal separator.
        return when {
            bytes >= gb -> String.format(Locale.getDefault(), "%.2f GB", bytes / gb)
            bytes >= mb -> String.format(Locale.getDefault(), "%.2f MB", bytes / mb)
            bytes >= kb -> String.format(Locale.getDefault(), "%.0f KB", bytes / kb)
            else -> "$bytes B"
        }
    }
}
