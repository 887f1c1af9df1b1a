/*
 * Caches welcome videos on disk, naming each file by the MD5 of its URL so the same URL always
 * maps to the same file. downloadVideos queues a job on one background thread, which fetches the
 * missing files one after another. getLocalPath and deleteVideo use the same naming to find or
 * remove a file. Each download is written to a .tmp file first and renamed to its final name after
 * the copy.
 */
package cn.com.elrotor.mobile.common.basicdata.welcome

import android.content.Context
import android.util.Log
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.mobile.common.basicdata.welcome.bean.WelcomeVideo
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.security.MessageDigest
import java.util.concurrent.Executors

/**
 * 启动页视频预下载：视频存到 files/welcome_video/，文件名为地址的 MD5，旧版启动页只播放已下载的视频。
 */
class DownloadManager private constructor() {
    private val client = OkHttpClient()
    /**
     * A single thread, so later batches wait for earlier ones and two downloads of one URL never
     * overlap.
     */
    private val executor = Executors.newSingleThreadExecutor()

    /** 视频大小（字节）在上限以内才预下载 */
    fun isVideoSizeAllowed(videoSize: Int): Boolean {
        // The allowed range is 1 to 52428800 bytes inclusive. For example, 52428800 passes while
        // 52428801, 0 or a negative size fails.
        return videoSize in 1..MAX_VIDEO_SIZE
    }

    /** 在后台依次下载还没有下载过的视频 */
    fun downloadVideos(context: Context, videos: List<WelcomeVideo>) {
        // The directory is resolved and created on the caller's thread, before the job is queued.
        val dir = videoDir(context)
        executor.execute {
            for (video in videos) {
                if (video.videoUrl.isEmpty()) continue
                val target = File(dir, fileName(video.videoUrl))
                // An existing final file counts as complete, since a file gets that name only
                // through the rename after its copy.
                if (target.exists()) continue
                try {
                    val tmp = File(dir, target.name + ".tmp")
                    client.newCall(Request.Builder().url(video.videoUrl).build()).execute().use { response ->
                        val body = response.body
                        // A reply that is not successful, or one with no body, skips this video
                        // without writing anything.
                        if (!response.isSuccessful || body == null) return@use
                        tmp.outputStream().use { out -> body.byteStream().copyTo(out) }
                        tmp.renameTo(target)
                    }
                } catch (e: Exception) {
                    // An error on one video is logged and the loop moves on to the next.
                    Log.e(TAG, "download failed: " + video.videoUrl, e)
                }
            }
        }
    }

    /** 删除已下载的视频 */
    fun deleteVideo(videoUrl: String) {
        // Does nothing when there is no application instance.
        val context = ComposeBaseApplication.instance ?: return
        File(videoDir(context), fileName(videoUrl)).delete()
    }

    companion object {
        private const val TAG = "WelcomeDownload"
        private const val MAX_VIDEO_SIZE = 50 * 1024 * 1024

        @JvmField
        val instance = DownloadManager()

        /** 已下载的视频的本地路径；没有下载时为 null */
        @JvmStatic
        fun getLocalPath(videoUrl: String): String? {
            // Also returns null when there is no application instance.
            val context = ComposeBaseApplication.instance ?: return null
            val file = File(videoDir(context), fileName(videoUrl))
            return if (file.exists()) file.absolutePath else null
        }

        private fun videoDir(context: Context): File {
            val dir = File(context.filesDir, "welcome_video")
            if (!dir.exists()) {
                dir.mkdirs()
            }
            return dir
        }

        private fun fileName(url: String): String {
            val digest = MessageDigest.getInstance("MD5").digest(url.toByteArray())
            // Each digest byte becomes two lowercase hex digits, which gives a 32-character name.
            return digest.joinToString("") { "%02x".format(it) }
        }
    }
}
