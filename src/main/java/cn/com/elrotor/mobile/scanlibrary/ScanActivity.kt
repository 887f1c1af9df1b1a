/*
 * Reads a QR code from a picture the user picks and sends its text on. The album button starts the
 * system picker, and its result arrives in onActivityResult. That method loads the image through
 * the content resolver, decodes it with ZXing and hands any text to handleResult. handleResult
 * uses the text's URI scheme to choose between opening it as a link and showing it on the result
 * page, then always closes this screen.
 */
package cn.com.elrotor.mobile.scanlibrary

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity
import cn.com.elrotor.mobile.base.util.ImmersedStatusbarUtils
import cn.com.elrotor.mobile.common.services.SPIInstance
import cn.com.elrotor.mobile.common.webview.SchemeUtil
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.zxing.BinaryBitmap
import com.google.zxing.MultiFormatReader
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer

/**
 * 扫一扫：扫到（或从相册图片中识别到）内容后，链接按 scheme 打开，其他文字进入扫描结果页。
 * 相机是设备：这里的预览区没有相机画面，只能从相册识别。
 */
@Route(path = "/scan/activity")
class ScanActivity : BaseSlideBackActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_scan)
        ImmersedStatusbarUtils.initAfterSetContentViewForActivity(this, true, false, findViewById(R.id.ll_main))
        initCommonTitleBar(getString(R.string.scan_title)) { v ->
            if (v.id == R.id.common_left) finish()
        }
        findViewById<View>(R.id.scan_album).setOnClickListener {
            val intent = Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
            startActivityForResult(intent, REQUEST_ALBUM)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results of other requests and a cancelled pick are ignored.
        if (requestCode != REQUEST_ALBUM || resultCode != RESULT_OK) return
        val text = data?.data?.let { decode(it) }
        if (text.isNullOrEmpty()) {
            Toast.makeText(this, R.string.scan_no_code, Toast.LENGTH_SHORT).show()
        } else {
            handleResult(text)
        }
    }

    private fun decode(uri: Uri): String? = try {
        // The inner decode(it) receives a Bitmap and so calls the Bitmap overload. A null stream,
        // a stream that is not an image, or any exception gives null.
        contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }?.let { decode(it) }
    } catch (e: Exception) {
        null
    }

    /**
     * 识别图片中的二维码，识别不到时返回 null
     */
    fun decode(bitmap: Bitmap): String? = try {
        // One int per pixel: a 4000 by 3000 photo needs 12,000,000 entries, about 48 MB, before
        // decoding starts.
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        val source = RGBLuminanceSource(bitmap.width, bitmap.height, pixels)
        // ZXing throws when no code is found, and the catch below turns that into null.
        MultiFormatReader().decode(BinaryBitmap(HybridBinarizer(source))).text
    } catch (e: Exception) {
        null
    }

    /**
     * 带协议的内容交给 scheme 处理（网页链接须通过域名检查；其他协议由 SchemeUtil 确认后打开）；
     * 其他内容显示在扫描结果页
     */
    fun handleResult(text: String) {
        val scheme = Uri.parse(text.trim()).scheme?.lowercase()
        var illegal = scheme.isNullOrEmpty()
        if (scheme == "http" || scheme == "https") {
            // The check reports a rejected link by calling the lambda, so it must call back before
            // illegal is read on the next line. Text with no scheme, such as "hello", skips the
            // check and goes straight to the result page.
            SPIInstance.scan.checkResult(this, text) { illegal = true }
        }
        if (illegal) {
            startActivity(Intent(this, ScanResultActivity::class.java).putExtra("result", text))
        } else {
            SchemeUtil.handleScheme(this, Uri.parse(text.trim()))
        }
        finish()
    }

    companion object {
        const val EXTRA_IS_FRONT = "isFront"
        private const val REQUEST_ALBUM = 1001
    }
}
