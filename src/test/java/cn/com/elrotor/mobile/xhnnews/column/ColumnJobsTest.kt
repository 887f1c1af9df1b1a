/*
 * Drives the column page end to end under Robolectric, starting from an openChannel link handed to
 * SchemeUtil. setUp starts the local back end, points BaseApplication.INSTANCE at the compose
 * application and registers routes, and it must finish before any link is handled. tearDown stops
 * the server, so each test gets a fresh one. open checks that the link starts ColumnActivity and
 * builds that activity from the recorded intent. shown then polls the laid-out view tree until an
 * expected text appears, and returns every visible text at that moment.
 */
package cn.com.elrotor.mobile.xhnnews.column

import android.app.Activity
import android.app.Application
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.CoreTestApp
import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.common.basicdata.channeltag.ChannelTagInstance
import cn.com.elrotor.mobile.common.webview.SchemeUtil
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
import org.robolectric.shadows.ShadowToast
import stubs.server.BackendServer

/** The column page (/xhnnews/cloumn/first), as the openChannel link of the app's scheme opens it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ColumnJobsTest {
    private lateinit var server: BackendServer
    /**
     * A getter rather than a stored value, so every access reads the application of the test that
     * is running now.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        server = CoreTestApp.startBackend()
        BaseApplication.INSTANCE = ComposeBaseApplication.instance
        CoreTestApp.routes(ComposeBaseApplication.instance as Application)
    }

    @After
    fun tearDown() = server.stop()

    /**
     * Pre-order walk that returns a view followed by all its descendants. A view that is not a
     * ViewGroup contributes only itself, so a layout holding two TextViews gives three entries.
     */
    private fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    private fun texts(activity: Activity): List<String> {
        val root = activity.window.decorView
        // Forces a measure and layout pass at a fixed 1080x1920 size. Rows added or changed since
        // the last pass, such as freshly loaded list items, are then in place before their texts
        // are read.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
        // isShown leaves out texts in GONE or INVISIBLE views and texts under hidden parents, such
        // as the content of tabs that are not selected.
        return views(root).filterIsInstance<TextView>().filter { it.isShown }.map { it.text.toString() }
    }

    private fun shown(activity: Activity, until: String): List<String> {
        // Wall-clock budget of 20 s for the server's data to reach the page.
        val deadline = System.currentTimeMillis() + 20_000
        var out = texts(activity)
        // Each round sleeps 50 ms so background request threads can run, idles the main looper so
        // posted UI updates land, and then reads the texts again.
        while (out.none { it.contains(until) } && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
            out = texts(activity)
        }
        // Checks once more after the loop, so a timeout fails with the last texts that were seen
        // in its message.
        assertTrue("no \"$until\" in $out", out.any { it.contains(until) })
        return out
    }

    /** Opens the link and the page it starts. */
    private fun open(link: String): Activity {
        // handleScheme must accept the link. Robolectric records the activity it starts instead of
        // launching it.
        assertTrue(SchemeUtil.handleScheme(app, Uri.parse(link)))
        shadowOf(Looper.getMainLooper()).idle()
        // nextStartedActivity removes the intent it returns from the shadow's queue, so each
        // started activity can be read only once.
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(ColumnActivity::class.java.name, intent.component!!.className)
        // setup() drives the activity through create, start, resume and visible, as a real launch
        // would.
        return Robolectric.buildActivity(ColumnActivity::class.java, intent).setup().get()
    }

    @Test
    fun aChannelLinkOpensTheColumnWithItsTitleTagsAndLists() {
        // Touching the instance starts tag loading. The loop waits up to 10 s for the tags of
        // class 101, so the page finds them when it starts.
        ChannelTagInstance.instance
        val deadline = System.currentTimeMillis() + 10_000
        while (ChannelTagInstance.instance.getTagList("101") == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(50); shadowOf(Looper.getMainLooper()).idle()
        }
        val page = open("xhnscheme://news/openChannel?classid=101&title=要闻")
        val first = shown(page, "江边步道改造后重新开放")
        // The header shows the link's title parameter, not a title fetched for the class.
        assertEquals("要闻", page.findViewById<TextView>(cn.com.elrotor.mobile.xhnnews.R.id.activity_coulumn_title).text.toString())
        // Both tag tabs of class 101 must be visible once the first list has loaded.
        assertTrue(first.toString(), first.containsAll(listOf("本地", "民生")))

        // Clicking the 民生 radio button switches the list; shown then waits for an item that only
        // that tag's list holds.
        views(page.window.decorView).filterIsInstance<RadioButton>().first { it.text == "民生" }.performClick()
        shown(page, "菜价总体平稳供应充足")
    }

    @Test
    fun aLinkWithoutAChannelClosesThePage() {
        // There is no classid in this link, so the page finishes itself during setup and leaves a
        // toast.
        val page = open("xhnscheme://news/openChannel?title=要闻")
        assertTrue(page.isFinishing)
        assertEquals("频道信息有误", ShadowToast.getTextOfLatestToast())
    }
}
