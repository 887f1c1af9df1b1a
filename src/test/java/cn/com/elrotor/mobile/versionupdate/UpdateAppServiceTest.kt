package cn.com.elrotor.mobile.versionupdate

import android.app.Application
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import cn.com.elrotor.composebase.CoreTestApp
import cn.com.elrotor.mobile.base.autoservice.VocServiceLoader
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.common.services.UpdateAppService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubs.server.BackendServer

/** Version check through the UpdateAppService SPI: the stand-in offers the release in extras.json (4.2.0). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UpdateAppServiceTest {

    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        server = CoreTestApp.startBackend()
    }

    @After
    fun tearDown() = server.stop()

    private fun activity(): AppCompatActivity {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        return controller.setup().get()
    }

    private fun check(activity: AppCompatActivity) {
        val service = VocServiceLoader.load(UpdateAppService::class.java)
        assertTrue(service is UpdateAppServiceImpl)
        service.startAppUpdate(activity, false, false, true, true)
    }

    /** Idles the main looper until the answer has been handled (the HTTP call runs on another thread). */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun newerVersionIsOfferedInTheUpdateDialog() {
        val activity = activity()
        check(activity)
        waitFor { ShadowDialog.getLatestDialog() != null }
        val dialog = ShadowDialog.getLatestDialog()
        assertNotNull(dialog)
        val des = dialog.findViewById<TextView>(R.id.tv_des).text.toString()
        assertTrue(des, des.startsWith("版本号：V4.2.0"))
        assertEquals("4.2.0", SharedPreferencesTools.getNewVersion(activity)[0])
        assertEquals(false, SharedPreferencesTools.ifTheLatestVersion(activity))
    }

    @Test
    fun sameVersionOffersNothing() {
        val activity = activity()
        shadowOf(activity.packageManager).getInternalMutablePackageInfo(activity.packageName).versionCode = 2026050101
        check(activity)
        waitFor { ShadowToast.getLatestToast() != null }
        assertEquals("没有新版本", ShadowToast.getTextOfLatestToast())
        assertNull(ShadowDialog.getLatestDialog())
        assertEquals("", SharedPreferencesTools.getNewVersion(activity)[0])
    }
}
