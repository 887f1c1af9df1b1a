/*
 * Waits up to 20 s for AppConfigInstance to hold data from the back end, then checks the five
 * bottom tabs by name and order and that configVersion is not negative. No refresh is called; the
 * test only polls the instance.
 */
package cn.com.elrotor.mobile.common.basicdata.appconfig

import android.app.Application
import android.os.Looper
import cn.com.elrotor.composebase.CoreTestApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.BackendServer

/** The app config (app/getinfo) loads from the back end into AppConfigInstance: the bottom tabs come with it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppConfigInstanceTest {
    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        server = CoreTestApp.startBackend()
    }

    @After
    fun tearDown() {
        server.stop()
    }

    @Test
    fun loadsTabsFromAppGetinfo() {
        val config = AppConfigInstance.getInstance()
        val deadline = System.currentTimeMillis() + 20_000
        // Each round idles the main looper so results posted there are delivered, then sleeps 50
        // ms to let the request progress; the loop ends when data arrives or the deadline passes.
        while (config.appConfigData == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        val data = assertNotNullData(config.appConfigData)
        val tabs = data.tabs
        assertNotNull(tabs)
        assertEquals(listOf("新闻", "视听", "服务", "活动", "我的"), tabs!!.map { it.name })
        assertTrue(config.configVersion.value >= 0)
    }

    /**
     * When the load timed out, fails with a message naming the source; otherwise hands back the
     * value typed as non-null.
     */
    private fun <T> assertNotNullData(value: T?): T {
        assertNotNull("app config was not loaded from app/getinfo", value)
        return value!!
    }
}
