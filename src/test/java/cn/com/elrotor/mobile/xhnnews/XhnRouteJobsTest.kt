/*
 * Opens the channel subscription panel through ARouter and checks how tapping channels moves them
 * between the subscribed grid and the other grid. It also checks what NewsSubscribeModel holds
 * once the panel is confirmed. setUp starts a fresh BackendServer, wires up the application and
 * routes, and turns the global ComposeBaseApplication.isChannelNine off, keeping its old value so
 * tearDown can restore it. openPanel is the shared first step of each test: it builds the panel
 * from the routed intent and polls until the second grid shows its two channels.
 */
package cn.com.elrotor.mobile.xhnnews

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.GridView
import androidx.recyclerview.widget.RecyclerView
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.CoreTestApp
import cn.com.elrotor.mobile.common.db.tables.Dingyue_list
import cn.com.elrotor.mobile.xhnnews.dingyue.DingyueActivity
import cn.com.elrotor.mobile.xhnnews.dingyue.views.TitleGridView
import cn.com.elrotor.mobile.xhnnews.main.news.NewsSubscribeModel
import com.alibaba.android.arouter.launcher.ARouter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import stubs.server.BackendServer
import java.time.Duration

/** The News tab's subscribe panel (/xhnnews/dingyue/panel, reached through the build's route tables), against the back-end stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class XhnRouteJobsTest {
    private lateinit var server: BackendServer
    /**
     * Holds isChannelNine as it was before the test, because that flag is global and would
     * otherwise leak into later tests.
     */
    private var channelNine = false

    @Before
    fun setUp() {
        server = CoreTestApp.startBackend()
        cn.com.elrotor.mobile.base.application.BaseApplication.INSTANCE = ComposeBaseApplication.instance
        CoreTestApp.routes(ComposeBaseApplication.instance as Application)
        // the app (appid 100, not the test app's 9) keeps its channels in the Dingyue_list table, which this panel edits
        channelNine = ComposeBaseApplication.isChannelNine
        ComposeBaseApplication.isChannelNine = false
    }

    @After
    fun tearDown() {
        ComposeBaseApplication.isChannelNine = channelNine
        server.stop()
    }

    private fun layOut(v: View) {
        // Fixed exact specs of 1080 by 4000, followed by running main-looper tasks, so the grid
        // cells exist when getChildAt and performItemClick look for them.
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        v.layout(0, 0, 1080, 4000)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Titles are read from the adapter rather than from the views, so items that are not laid out
     * still count; every item must be a Dingyue_list.
     */
    private fun titles(grid: GridView) = (0 until grid.adapter.count).map { (grid.adapter.getItem(it) as Dingyue_list).title }

    /** What the News tab's subscribe button does (startDingyue): the panel, once the server's channels are in. */
    private fun openPanel(): DingyueActivity {
        // navigation() is called without a context; the intent it starts is taken back from the
        // application's shadow on the next line.
        ARouter.getInstance().build("/xhnnews/dingyue/panel").navigation()
        val intent = shadowOf(ComposeBaseApplication.instance as Application).nextStartedActivity
        assertEquals(DingyueActivity::class.java.name, intent.component!!.className)
        val page = Robolectric.buildActivity(DingyueActivity::class.java, intent).setup().get()
        // Polls for up to 20 s, laying the page out again on each pass; a second grid holding two
        // items marks the server's channels as loaded.
        val deadline = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < deadline) {
            layOut(page.window.decorView)
            if (otherGrid(page)?.adapter?.count == 2) return page
            Thread.sleep(30)
        }
        throw AssertionError("the panel's channels did not load")
    }

    private fun myGrid(page: DingyueActivity) = page.findViewById<GridView>(R.id.dingyueGridView)
    private fun otherGrid(page: DingyueActivity) =
        (page.findViewById<RecyclerView>(R.id.title_grid_recycler_view_id).getChildAt(0) as? TitleGridView)?.gridView

    @Test
    fun aChannelTappedInTheOtherGridIsSubscribedWhenThePanelCloses() {
        val page = openPanel()
        assertEquals(listOf("要闻", "本地", "政务", "民生"), titles(myGrid(page)))
        val others = otherGrid(page)!!
        assertEquals(listOf("文旅", "教育"), titles(others))
        // Taps position 0 of the other grid, which is the first channel in its list.
        others.performItemClick(others.getChildAt(0), 0, 0)
        // idleFor advances the looper clock by one second, so tasks posted with a delay run before
        // the grids are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        layOut(page.window.decorView)
        assertEquals(listOf("要闻", "本地", "政务", "民生", "文旅"), titles(myGrid(page)))
        assertEquals(listOf("教育"), titles(otherGrid(page)!!))
        // Confirming finishes the panel, and the final assertion expects the moved channel stored
        // at the end of the subscribed list.
        page.findViewById<View>(R.id.sub_top_ok).performClick()
        assertTrue(page.isFinishing)
        assertEquals(listOf("要闻", "本地", "政务", "民生", "文旅"), NewsSubscribeModel.getSubscribedList().map { it.title })
    }

    @Test
    fun inEditModeAChannelIsNotRemovedWhenFiveOrFewerRemain() {
        val page = openPanel()
        // Switches the panel into edit mode, where a tap on a subscribed channel asks to remove
        // it.
        page.findViewById<View>(R.id.btn_modify).performClick()
        val mine = myGrid(page)
        // With only four channels subscribed, removing one is refused: a toast shows and the grid
        // keeps all four.
        mine.performItemClick(mine.getChildAt(1), 1, 1)
        assertEquals("至少保留五个栏目", ShadowToast.getTextOfLatestToast())
        assertEquals(listOf("要闻", "本地", "政务", "民生"), titles(mine))
        page.findViewById<View>(R.id.sub_top_ok).performClick()
        // After confirming, the stored list still has four entries, so the refused removal changed
        // nothing.
        assertEquals(4, NewsSubscribeModel.getSubscribedList().size)
    }
}
