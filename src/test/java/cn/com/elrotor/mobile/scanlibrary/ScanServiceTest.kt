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

/** The scan SPI (scheme openScan, JS scanCode) opens the scanner page. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ScanServiceTest {

    private val service = VocServiceLoader.load(IScanService::class.java)

    @Test
    fun startScanOpensTheScanner() {
        assertTrue(service is ScanService)
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        service.startScan(activity, true)
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(ScanActivity::class.java.name, started.component!!.className)
        assertTrue(started.getBooleanExtra(ScanActivity.EXTRA_IS_FRONT, false))
    }

    @Test
    fun noContextOpensNothingAndEmptyTextMakesNoCode() {
        service.startScan(null, false)
        assertNull(service.loadBitmap(""))
        assertNotNull(service.loadBitmap("https://example.org/a"))
    }
}
