/*
 * Opens WebPageActivity on a backend page and calls its VocWebViewJavascriptInterface methods in
 * the order a page's scripts would. Each call's effect is then observed: the composed title text,
 * the system clipboard, the setUserInfo script evaluated in the WebView, and the activity
 * finishing. Most effects appear asynchronously, so ComposeHost.waitFor or ComposeHost.idle is
 * used before each assertion.
 */
package cn.com.elrotor.mobile.common.webview

import android.app.Application
import android.content.ClipboardManager
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.ComposeHost
import cn.com.elrotor.composebase.CoreTestApp
import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.common.webview.javascriptinterface.VocWebViewJavascriptInterface
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.BackendServer

/** The in-app web page's JS bridge ("vmobile", VocWebViewJavascriptInterface), called as the page's scripts call it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WebBridgeJobsTest {
    private lateinit var server: BackendServer

    /**
     * BaseApplication.INSTANCE must point to the compose app before the page is built.
     */
    @Before
    fun setUp() {
        server = CoreTestApp.startBackend()
        BaseApplication.INSTANCE = ComposeBaseApplication.instance
    }

    @After
    fun tearDown() = server.stop()

    /**
     * Depth-first search of the view tree that returns the first WebView, or null.
     */
    private fun webView(view: View): WebView? = when (view) {
        is WebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { webView(view.getChildAt(it)) }
        else -> null
    }

    /** The page's scripts set the title, copy a text, ask for the (signed-out) user and close the page. */
    @Test
    fun pageScriptsSetTheTitleCopyAskForTheUserAndClose() {
        val app = RuntimeEnvironment.getApplication()
        // start only records an intent here, and the next line builds the activity from it.
        WebPageActivity.start(app, server.baseUrl() + "h5/news/1001.html", "")
        val page = Robolectric.buildActivity(WebPageActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        // Waits because the WebView is composed after setup, not during it.
        val web = ComposeHost.waitFor { webView(page.window.decorView) }
        val bridge = shadowOf(web).getJavascriptInterface(VocWebView.JS_INTERFACE_NAME) as VocWebViewJavascriptInterface

        bridge.setTitle("活动报名")
        ComposeHost.waitFor { ComposeHost.texts(page).takeIf { "活动报名" in it } }
        bridge.copyText("报名码 2046")
        // Runs the queued work of copyText so the clipboard is written before it is read.
        ComposeHost.idle()
        assertEquals("报名码 2046", app.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text.toString())
        bridge.getUserInfo()
        // This bridge replies through evaluated JavaScript, not a loaded URL, so
        // lastEvaluatedJavascript is polled until the setUserInfo call appears.
        val script = ComposeHost.waitFor { shadowOf(web).lastEvaluatedJavascript?.takeIf { it.startsWith("setUserInfo(") } }
        // No one signs in during this test, so the reply carries status "0".
        assertTrue(script, script.contains("\"status\":\"0\""))
        bridge.closePage()
        // Passes once closePage has made the activity finish.
        ComposeHost.waitFor { page.isFinishing.takeIf { it } }
    }
}
