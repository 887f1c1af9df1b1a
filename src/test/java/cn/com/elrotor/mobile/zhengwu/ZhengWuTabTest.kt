package cn.com.elrotor.mobile.zhengwu

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import cn.com.elrotor.mobile.base.autoservice.VocServiceLoader
import cn.com.elrotor.mobile.common.services.zhengwu.WenZhengFragmentService
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.fragment.XZZWZFragment
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * The 政务 tab: the main page asks the SPI WenZhengFragmentService for its fragment class and shows a new instance
 * with the tab name as "title" (XhnCloudMainPageComposableModel.createZhengWuItem).
 */
@RunWith(RobolectricTestRunner::class)
class ZhengWuTabTest {

    companion object {
        private var server: stubs.server.BackendServer? = null

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            server = stubs.server.BackendServer.start(0)
            host.Backend.point(server!!.baseUrl())
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() {
            server?.stop()
        }
    }

    private fun showTab(title: String): Fragment {
        val service = VocServiceLoader.load(WenZhengFragmentService::class.java)
        assertNotNull("no SPI WenZhengFragmentService registered", service)
        val fragment = service.getFragmentClass().newInstance()
        fragment.arguments = Bundle().apply { putString("title", title) }
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val deadline = System.currentTimeMillis() + 5_000
        while (System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(50)
        }
        return fragment
    }

    @Test
    fun governmentTabShowsTheQuestionsPageWithTheTabName() {
        val fragment = showTab("政务")
        assertEquals(XZZWZFragment::class.java, fragment.javaClass)
        val title = fragment.requireView().findViewById<TextView>(R.id.fragment_jiandu_title)
        assertEquals("政务", title.text.toString())
    }
}
