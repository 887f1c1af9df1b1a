package cn.com.elrotor.mobile.wxhn.splash

import android.app.Activity
import androidx.activity.ComponentActivity
import androidx.compose.ui.semantics.SemanticsActions
import androidx.lifecycle.ViewModelProvider
import cn.com.elrotor.composebase.ComposeHost
import cn.com.elrotor.composebase.ComposeHost.text
import cn.com.elrotor.composebase.CoreTestApp
import cn.com.elrotor.composebase.splashactivity.SplashViewModel
import org.junit.AfterClass
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import stubs.server.BackendServer

/** The first start after the signature check: privacy agreed, then the main page with the app config's tabs. */
@RunWith(RobolectricTestRunner::class)
class MainPageJobsTest {

    companion object {
        private lateinit var server: BackendServer

        @BeforeClass @JvmStatic fun up() { server = CoreTestApp.startServer() }

        @AfterClass @JvmStatic fun down() = server.stop()
    }

    /** Begins at the privacy task, behind the signature check (which stays in force). */
    private fun launch(): ComponentActivity {
        val controller = Robolectric.buildActivity(SplashActivity::class.java).create()
        ViewModelProvider(controller.get())[SplashViewModel::class.java].taskIndex.value = 1
        controller.start().postCreate(null).resume().visible()
        ComposeHost.idle(100)
        return controller.get()
    }

    private fun nodes(activity: Activity) = (ShadowDialog.getShownDialogs().filter { it.isShowing }.mapNotNull { it.window?.decorView } +
        activity.window.decorView).flatMap { ComposeHost.nodes(it) }

    private fun texts(activity: Activity) = nodes(activity).mapNotNull { it.text() }

    @Test
    fun afterThePrivacyAgreementTheMainPageShowsTheConfiguredTabs() {
        val activity = launch()
        ComposeHost.click(nodes(activity).first { it.text() == "同意" && it.config.contains(SemanticsActions.OnClick) })
        val shown = ComposeHost.waitFor(15000) { texts(activity).takeIf { it.containsAll(listOf("新闻", "服务", "我的")) } }
        assertTrue(shown.toString(), "视听" in shown)
        assertFalse(shown.toString(), "活动" in shown) // is_show false in the config
    }
}
