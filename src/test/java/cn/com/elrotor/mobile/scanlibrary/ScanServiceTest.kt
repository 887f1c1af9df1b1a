/*
 * Checks the IScanService implementation that VocServiceLoader finds. startScan opens ScanActivity
 * with the front-camera flag, and loadBitmap draws a QR code for non-empty text. The last test
 * runs the whole flow: the openScan scheme opens the scanner, its album button asks for a picture,
 * and a QR image of plain text is delivered as the result. The scanner must then decode the text,
 * open ScanResultActivity showing it, and finish itself.
 */
package cn.com.elrotor.mobile.scanlibrary

import android.app.Activity
import android.app.Application
import cn.com.elrotor.mobile.base.autoservice.VocServiceLoader
import cn.com.elrotor.mobile.common.services.scan.IScanService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.widget.TextView
import cn.com.elrotor.composebase.CoreTestApp
import cn.com.elrotor.mobile.common.webview.SchemeUtil
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream

/** The scan SPI (scheme openScan, JS scanCode) opens the scanner page. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ScanServiceTest {

    /**
     * Resolved once per test instance; the first test asserts that the implementation found is
     * ScanService.
     */
    private val service = VocServiceLoader.load(IScanService::class.java)

    @Test
    fun startScanOpensTheScanner() {
        assertTrue(service is ScanService)
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The Boolean passed here comes back as EXTRA_IS_FRONT on the started intent.
        service.startScan(activity, true)
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(ScanActivity::class.java.name, started.component!!.className)
        assertTrue(started.getBooleanExtra(ScanActivity.EXTRA_IS_FRONT, false))
    }

    @Test
    fun noContextOpensNothingAndEmptyTextMakesNoCode() {
        // With no context, startScan must return without throwing.
        service.startScan(null, false)
        // Empty text gives no bitmap, while any non-empty text gives one.
        assertNull(service.loadBitmap(""))
        assertNotNull(service.loadBitmap("https://example.org/a"))
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun openScanSchemeReadsACodeFromAnAlbumPictureAndShowsPlainTextOnTheResultPage() {
        // The app instance and its routes are set up first, because the scheme handler routes to
        // the scanner through them.
        CoreTestApp.install()
        cn.com.elrotor.mobile.base.application.BaseApplication.INSTANCE = cn.com.elrotor.composebase.ComposeBaseApplication.instance
        CoreTestApp.routes(cn.com.elrotor.composebase.ComposeBaseApplication.instance as Application)
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        assertTrue(SchemeUtil.handleScheme(host, Uri.parse("xhnscheme://openScan")))
        val opened = shadowOf(host).nextStartedActivity
        assertEquals(ScanActivity::class.java.name, opened.component!!.className)
        val scan = Robolectric.buildActivity(ScanActivity::class.java, opened).setup().get()
        // The album button starts a GET_CONTENT picker for a result, which is answered by hand
        // below.
        scan.findViewById<android.view.View>(R.id.scan_album).performClick()
        val pick = shadowOf(scan).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)

        // the album picture: a QR code of a plain text (no link), as the app's own QR maker draws it
        val png = ByteArrayOutputStream().also { service.loadBitmap("取件码 8848")!!.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val picture = Uri.parse("content://media/external/images/media/77")
        // Opening this content URI now returns the PNG bytes, so the scanner reads the picture as
        // if it came from the album.
        shadowOf(scan.contentResolver).registerInputStream(picture, ByteArrayInputStream(png.toByteArray()))
        shadowOf(scan).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(picture))

        // Drains the started activities until the result page appears; generateSequence stops at
        // the first null, and the result is null if the page was never started.
        val result = generateSequence { shadowOf(scan).nextStartedActivity }
            .firstOrNull { it.component?.className == ScanResultActivity::class.java.name }
        assertNotNull("no result page", result)
        // The scanner finishes itself once it has handed the decoded text to the result page.
        assertTrue(scan.isFinishing)
        val page = Robolectric.buildActivity(ScanResultActivity::class.java, result).setup().get()
        // Plain text without a link is shown exactly as encoded.
        assertEquals("取件码 8848", page.findViewById<TextView>(R.id.tv_result).text.toString())
    }
}
