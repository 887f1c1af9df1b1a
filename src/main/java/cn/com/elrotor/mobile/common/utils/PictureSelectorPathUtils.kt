package cn.com.elrotor.mobile.common.utils

import android.content.Context
import android.net.Uri
import com.luck.picture.lib.entity.LocalMedia
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream

/**
 * PictureSelector 路径提取工具类
 *
 * content:// 或 file:// URI 会被复制到 App 缓存目录，返回缓存文件的绝对路径。
 */
object PictureSelectorPathUtils {

    const val TAG = "PictureSelectorPath"

    /**
     * 提取 LocalMedia 里最靠谱的文件路径
     * content:// 或 file:// URI 会被复制到 cacheDir，返回绝对路径
     */
    fun getMediaPath(context: Context, media: LocalMedia): String? {
        // 优先用处理后的沙盒路径
        val androidPath = media.sandboxPath
        // sandboxPath is only used when it names an existing, readable file; otherwise it is
        // skipped without any attempt to copy it.
        if (!androidPath.isNullOrEmpty()) {
            val f = File(androidPath)
            if (f.exists() && f.canRead()) {
                return androidPath
            }
        }

        // 其次用压缩后路径
        val compressPath = media.compressPath
        // Once compressPath is non-empty it decides the result: a readable plain path is returned,
        // anything else goes to copyToCacheFile, and path is not consulted even if that copy
        // returns null.
        if (!compressPath.isNullOrEmpty()) {
            // 已经是绝对路径
            if (!compressPath.startsWith("content://") && !compressPath.startsWith("file://")) {
                val f = File(compressPath)
                if (f.exists() && f.canRead()) {
                    return compressPath
                }
            }
            // content:// 或 file:// 都复制到缓存目录
            return copyToCacheFile(context, compressPath, media.mimeType)
        }

        // 最后用原始路径
        val originalPath = media.path
        if (!originalPath.isNullOrEmpty()) {
            if (!originalPath.startsWith("content://") && !originalPath.startsWith("file://")) {
                val f = File(originalPath)
                if (f.exists() && f.canRead()) {
                    return originalPath
                }
            }
            return copyToCacheFile(context, originalPath, media.mimeType)
        }

        return null
    }

    /**
     * 批量提取路径
     */
    fun getMediaPaths(context: Context, mediaList: List<LocalMedia>): List<String> {
        // Entries that cannot be resolved are dropped, so the result can be shorter than mediaList
        // and its indices need not line up with it.
        return mediaList.mapNotNull { getMediaPath(context, it) }
    }

    /**
     * 把 content:// 或 file:// URI 复制到 App 缓存目录，返回绝对路径
     * 使用 contentResolver 读取
     */
    private fun copyToCacheFile(
        context: Context,
        uriString: String,
        mimeType: String?
    ): String? {
        try {
            // 先规范化为 Uri 类型
            val uri = when {
                uriString.startsWith("content://") -> Uri.parse(uriString)
                uriString.startsWith("file://") -> Uri.parse(uriString)
                else -> return null
            }

            // 根据 MIME 类型决定扩展名
            val extension = when {
                mimeType?.contains("image/jpeg") == true -> "jpg"
                mimeType?.contains("image/png") == true -> "png"
                mimeType?.contains("image/gif") == true -> "gif"
                mimeType?.contains("image/webp") == true -> "webp"
                // Any MIME type containing "video" maps to mp4, whatever the actual container is.
                mimeType?.contains("video/mp4") == true || mimeType?.contains("video") == true -> "mp4"
                mimeType?.contains("image") == true -> "jpg"
                // 取最后一个点之后的部分；含路径分隔符时不是扩展名
                else -> uriString.substringAfterLast(".", "tmp").takeIf { !it.contains('/') } ?: "tmp"
            }

            val cacheDir = context.cacheDir
            // createTempFile makes the name unique after the "picker_" prefix, so repeated calls
            // for the same URI write separate files.
            val file = File.createTempFile("picker_", ".$extension", cacheDir)

            val inputStream: InputStream = context.contentResolver.openInputStream(uri) ?: return null
            inputStream.use { input ->
                java.io.FileOutputStream(file).use { output ->
                    input.copyTo(output)
                }
            }

            // A copy that produced zero bytes counts as failure: the empty temp file is removed
            // and null is returned.
            if (file.exists() && file.length() > 0) {
                return file.absolutePath
            } else {
                file.delete()
                return null
            }
        } catch (e: Exception) {
            // Any exception while parsing, opening or copying is swallowed and reported only as
            // null.
            return null
        }
    }

    /**
     * 把路径转换为可直接读取的文件路径
     * - 如果是 content:// 或 file:// URI → 复制到缓存，返回绝对路径
     * - 如果是可读的绝对路径 → 直接返回
     */
    fun resolvePath(context: Context, filePath: String): String? {
        if (filePath.isEmpty()) return null

        // 已经是绝对文件路径，可读时直接返回
        if (!filePath.startsWith("content://") && !filePath.startsWith("file://")) {
            val f = File(filePath)
            // An unreadable plain path falls through to copyToCacheFile, which returns null for
            // it.
            if (f.exists() && f.canRead()) return filePath
        }

        // content:// 或 file:// URI → 复制到缓存
        return copyToCacheFile(context, filePath, null)
    }
}
