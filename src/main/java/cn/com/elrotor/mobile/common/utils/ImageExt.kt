/*
 * Writes a stream into the shared image collection through MediaStore. It creates the row first,
 * then copies the bytes into it. An exception during the copy deletes the row again, so no empty
 * entry is left.
 */
package cn.com.elrotor.mobile.common.utils

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import java.io.File
import java.io.InputStream

/**
 * 保存图片到系统相册（Pictures 目录）
 */
object ImageExt {
    /**
     * @param fileName 相册里的文件名
     * @param relativePath Pictures 下的子目录；为空时直接放在 Pictures 下
     * @return 保存后的图片 Uri，失败时为 null
     */
    @JvmStatic
    fun saveToAlbum(input: InputStream, context: Context, fileName: String, relativePath: String?): Uri? {
        val dir = if (relativePath.isNullOrEmpty()) Environment.DIRECTORY_PICTURES
        else Environment.DIRECTORY_PICTURES + File.separator + relativePath
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
            // The MIME type is always png, whatever the stream holds.
            put(MediaStore.Images.Media.MIME_TYPE, "image/png")
            // RELATIVE_PATH exists only from Android 10 (Q), so on older versions the row is
            // inserted without a folder.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                put(MediaStore.Images.Media.RELATIVE_PATH, dir)
            }
        }
        val resolver = context.contentResolver
        val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return null
        return try {
            // use closes the output stream after the copy. The input stream is not closed here and
            // stays the caller's to close.
            resolver.openOutputStream(uri)?.use { out -> input.copyTo(out) } ?: return null
            uri
        } catch (e: Exception) {
            resolver.delete(uri, null, null)
            null
        }
    }
}
