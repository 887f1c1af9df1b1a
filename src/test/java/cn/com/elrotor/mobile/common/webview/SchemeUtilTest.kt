/*
 * Sends app-scheme links through SchemeUtil.handleScheme and checks its Boolean answer and side
 * effects. A channel link is observed through a Tabs subscriber on the default RxBus, which
 * records the classId of every JumpNewsChannelEvent. Each call idles the main looper so that
 * events posted by the handler arrive before the assertions run.
 */
package cn.com.elrotor.mobile.common.webview

import android.net.Uri
import android.os.Looper
import cn.com.elrotor.composebase.CoreTestApp
import cn.com.elrotor.composebase.rxbus.RxBus
import cn.com.elrotor.composebase.rxbus.Subscribe
import cn.com.elrotor.mobile.common.rxbusevent.JumpNewsChannelEvent
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.BackendServer

/** Deep links of the app's own scheme (xhnscheme://...) route to their targets. */
@RunWith(RobolectricTestRunner::class)
class SchemeUtilTest {
    /**
     * A single backend server for the whole class, started before the first test and stopped after
     * the last.
     */
    companion object {
        private lateinit var server: BackendServer

        @BeforeClass @JvmStatic fun up() { server = CoreTestApp.startServer() }

        @AfterClass @JvmStatic fun down() = server.stop()
    }

    class Tabs {
        val channels = mutableListOf<String>()

        @Subscribe
        fun onJump(e: JumpNewsChannelEvent) { channels += e.classId }
    }

    /**
     * Returns whether the link was handled, after running any main-looper work the handler queued.
     */
    private fun open(link: String) = SchemeUtil.handleScheme(RuntimeEnvironment.getApplication(), Uri.parse(link))
        .also { shadowOf(Looper.getMainLooper()).idle() }

    @Test
    fun newsChannelLinkAsksTheMainPageToJump() {
        val tabs = Tabs()
        RxBus.getDefault().register(tabs)
        // The try/finally unregisters the subscriber even when an assertion fails, so it doesn't
        // stay on the shared default bus for later tests.
        try {
            open("xhnscheme://jumpNewsChannel?classid=5")
            open("xhnscheme://jumpNewsChannel")
            assertEquals(listOf("5", "0"), tabs.channels) // no classid: the first channel
        } finally {
            RxBus.getDefault().unregister(tabs)
        }
    }

    @Test
    fun foreignSchemesAndLinksWithoutATargetAreNotHandled() {
        assertFalse(open("weixin://dl/chat"))
        // The scheme is the app's own, but without a host there is no target, so it is not
        // handled.
        assertFalse(open("xhnscheme://"))
        // A comment-detail link whose id is not a number is rejected.
        assertFalse(open("xhnscheme://openCommentDetail?id=abc"))
    }
}
