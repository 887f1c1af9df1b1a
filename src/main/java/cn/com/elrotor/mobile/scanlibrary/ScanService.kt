/*
 * Implements the scan service: it starts the scan screen, turns text into a QR code bitmap, stores
 * such a bitmap as a PNG in the shared image collection, and judges whether scanned text is a web
 * link with a host. saveBitmap chains the two middle steps. It encodes the text with loadBitmap
 * and, if that gave a bitmap, writes it with saveToGallery. The failed-save toast therefore covers
 * both empty text and a failed encode.
 */
package cn.com.elrotor.mobile.scanlibrary

import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.provider.MediaStore
import android.text.TextUtils
import android.widget.Toast
import cn.com.elrotor.mobile.common.services.scan.IScanService
import com.google.auto.service.AutoService
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter

/**
 * 扫一扫服务：打开扫码页，生成与保存二维码图片，检查扫到的链接
 */
@AutoService(IScanService::class)
class ScanService : IScanService {

    override fun startScan(context: Context?, isFront: Boolean?) {
        if (context == null) return
        val intent = Intent(context, ScanActivity::class.java)
            .putExtra(ScanActivity.EXTRA_IS_FRONT, isFront == true)
        // Starting an activity from a context that is not an Activity, such as the application,
        // needs a new task.
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    /**
     * 把文字（一般是链接）生成二维码图片；文字为空时返回 null
     */
    override fun loadBitmap(path: String?): Bitmap? {
        if (path.isNullOrEmpty()) return null
        return try {
            val size = QR_SIZE
            // UTF-8 lets non-ASCII text encode correctly, and the margin gives a quiet zone one
            // module wide around the code.
            val matrix = QRCodeWriter().encode(
                path, BarcodeFormat.QR_CODE, size, size,
                mapOf(EncodeHintType.CHARACTER_SET to "UTF-8", EncodeHintType.MARGIN to 1)
            )
            // 400 by 400 gives 160,000 pixels stored row by row, so module (x, y) lands at index y
            // * 400 + x and is black where the matrix bit is set.
            val pixels = IntArray(size * size)
            for (y in 0 until size) {
                for (x in 0 until size) {
                    pixels[y * size + x] = if (matrix.get(x, y)) Color.BLACK else Color.WHITE
                }
            }
            Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * 把文字生成的二维码保存到相册
     */
    override fun saveBitmap(context: Context?, bitmap: String?) {
        if (context == null) return
        val bmp = loadBitmap(bitmap)
        if (bmp == null) {
            Toast.makeText(context, R.string.scan_save_failed, Toast.LENGTH_SHORT).show()
            return
        }
        saveToGallery(context, bmp)
    }

    override fun saveToGallery(context: Context, bmp: Bitmap) {
        val saved = try {
            val values = ContentValues().apply {
                // The millisecond timestamp keeps successive saves from sharing a name.
                put(MediaStore.Images.Media.DISPLAY_NAME, "qrcode_${System.currentTimeMillis()}.png")
                put(MediaStore.Images.Media.MIME_TYPE, "image/png")
            }
            val uri: Uri? = context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
            // True only when the row was inserted, its stream opened and compress succeeded; a
            // null stream counts as a failure.
            uri != null && (context.contentResolver.openOutputStream(uri)?.use {
                bmp.compress(Bitmap.CompressFormat.PNG, 100, it)
            } ?: false)
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
        Toast.makeText(context, if (saved) R.string.scan_saved else R.string.scan_save_failed, Toast.LENGTH_SHORT).show()
    }

    /**
     * 只有 http / https 且带域名的链接算合法；其他（没有域名、其他协议）时回调 task
     */
    override fun checkResult(context: Context, url: String, task: () -> Unit) {
        val uri = try {
            Uri.parse(url.trim())
        } catch (e: Exception) {
            null
        }
        val scheme = uri?.scheme?.lowercase()
        val legal = (scheme == "http" || scheme == "https") && !TextUtils.isEmpty(uri?.host)
        if (!legal) task()
    }

    companion object {
        private const val QR_SIZE = 400
    }
}
