/*
 * Checks WebPageActivity: start() records an intent, open() builds the activity from it and waits
 * for the composed WebView. The tests then check which URL was loaded and which title the composed
 * nodes show. A fixed title is shown as passed; with an empty title, the title the page reports
 * through the WebChromeClient is shown.
 */
package cn.com.elrotor.mobile.common.webview

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import cn.com.elrotor.composebase.ComposeHost
import cn.com.elrotor.composebase.ComposeHost.text
import cn.com.elrotor.composebase.CoreTestApp
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.BackendServer

/** The in-app web page: WebPageActivity.start opens it, its VocWebViewComposable loads the page's URL. */
@RunWith(RobolectricTestRunner::class)
class WebPageActivityTest {
    /**
     * A single backend server for the whole class, started before the first test and stopped after
     * the last.
     */
    companion object {
        private lateinit var server: BackendServer

        @BeforeClass @JvmStatic fun up() { server = CoreTestApp.startServer() }

        @AfterClass @JvmStatic fun down() = server.stop()
    }

    private fun open(url: String, title: String): WebPageActivity {
        val app = RuntimeEnvironment.getApplication()
        WebPageActivity.start(app, url, title)
        val intent = shadowOf(app).nextStartedActivity
        val activity = Robolectric.buildActivity(WebPageActivity::class.java, intent).setup().get()
        ComposeHost.waitFor { webView(activity.window.decorView) } // the page's content is composed a moment later
        return activity
    }

    /**
     * Depth-first search of the view tree that returns the first WebView, or null.
     */
    private fun webView(view: View): WebView? = when (view) {
        is WebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { webView(view.getChildAt(it)) }
        else -> null
    }

    /**
     * Every text shown by a composed node in the window; the title is searched for in this list.
     */
    private fun titles(activity: WebPageActivity) = ComposeHost.nodes(activity.window.decorView).mapNotNull { it.text() }

    @Test
    fun opensThePageWithItsFixedTitle() {
        val url = server.baseUrl() + "h5/news/1001.html"
        val activity = open(url, "新闻详情")
        // The WebView loads the exact URL given to start.
        assertEquals(url, shadowOf(webView(activity.window.decorView)!!).lastLoadedUrl)
        assertTrue(titles(activity).contains("新闻详情"))
    }

    @Test
    fun withoutAFixedTitleThePagesOwnTitleIsShown() {
        val activity = open(server.baseUrl() + "h5/news/1002.html", "")
        val web = webView(activity.window.decorView)!!
        // Stands in for the page reporting its own title, which is what the empty fixed title
        // falls back on.
        shadowOf(web).webChromeClient.onReceivedTitle(web, "湖南日报")
        // Gives the composition time to show the new title before it is read.
        ComposeHost.idle(100)
        assertTrue(titles(activity).contains("湖南日报"))
    }
}
