/*
 * Robolectric tests that open the live pages and check what their lists show. The pages are
 * LiveHomeActivity, LiveNoticeActivity, VideoLivingActivity and BenVideoLiveHomeFragment, each
 * getting its data from a BackendServer that is started before every test and stopped after it.
 * Each test builds the page, polls the main looper with idleUntil until the RecyclerView has
 * content, and sometimes measures and lays out the list by hand. It then compares each row's
 * TextView texts, which texts() collects depth-first in child order, with the expected titles,
 * headers and times.
 */
package cn.com.elrotor.mobile.xhnmedia.live

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.evnedor.wxhn.newslist.newslistfragment.views.video.VideoViewModel
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.CoreTestApp
import cn.com.elrotor.mobile.xhnmedia.R
import cn.com.elrotor.mobile.xhnmedia.live.ui.home.LiveHomeActivity
import cn.com.elrotor.mobile.xhnmedia.live.ui.home.benshipin.BenVideoLiveHomeFragment
import cn.com.elrotor.mobile.xhnmedia.live.ui.living.LiveRvAdapter
import cn.com.elrotor.mobile.xhnmedia.live.ui.living.VideoLivingActivity
import cn.com.elrotor.mobile.xhnmedia.live.ui.notice.LiveNoticeActivity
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
import stubs.server.BackendServer

/**
 * The live home (直播) as MediaService.startLiveHomeActivity opens it: LiveHomeActivity with a module id, its
 * VideoLiveHomeFragment loading live/getLiveHomeData from the stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MediaLiveJobsTest {
    /**
     * Started in setUp for each test and stopped in tearDown; the retry-cover test stops it before
     * the page is opened.
     */
    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        // The backend is started first, then routes are registered on the same
        // ComposeBaseApplication instance that the intents are built from, and
        // BaseApplication.INSTANCE is pointed at that instance too.
        server = CoreTestApp.startBackend()
        CoreTestApp.routes(ComposeBaseApplication.instance as Application)
        cn.com.elrotor.mobile.base.application.BaseApplication.INSTANCE = ComposeBaseApplication.instance
    }

    @After
    fun tearDown() {
        server.stop()
    }

    /**
     * Polls for up to 20 seconds. Each pass runs whatever is queued on the main looper, then
     * checks done(). If the check never passes, it fails with an AssertionError naming what it
     * waited for, instead of hanging.
     */
    private fun idleUntil(what: String, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            // idle() only runs tasks already queued on the main looper, so the loop sleeps 20 ms
            // of real time between passes to give work on other threads time to post its results.
            Thread.sleep(20)
        }
        throw AssertionError("timed out waiting for $what")
    }

    /**
     * Hidden views are included, since visibility is not checked. A TextView subclass such as a
     * Button or EditText counts as text, and any view that is neither a TextView nor a ViewGroup
     * adds nothing.
     */
    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * setup() takes the activity through create, start and resume, so the fragment's first request
     * is already under way when this returns.
     */
    private fun openLiveHome(moduleId: String): LiveHomeActivity =
        Robolectric.buildActivity(LiveHomeActivity::class.java,
            Intent(ComposeBaseApplication.instance, LiveHomeActivity::class.java).putExtra("module_id", moduleId)).setup().get()

    @Test
    fun liveHomeShowsTheModulesUpcomingRunningAndReplayLives() {
        val page = openLiveHome("301")
        val list = page.findViewById<RecyclerView>(R.id.recyclerView)
        idleUntil("the live list") { (list.adapter?.itemCount ?: 0) >= 5 }
        // Robolectric does not lay out this list on its own here, so the list is measured and laid
        // out at 1080×1920. Without this, childCount stays 0 and rows would be empty.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(5, list.adapter!!.itemCount)
        // One entry per attached child in screen order. This covers every row only because all
        // five fit within the 1920-pixel height.
        val rows = (0 until list.childCount).map { texts(list.getChildAt(it)) }
        assertEquals(listOf("直播预告", "共1场", "湖南两会开幕直播  2099-03-01 09:00:00"), rows[0])
        assertEquals(listOf("正在直播", "共1场", "湘江新区发布会  2024-01-01 09:00:00"), rows[1])
        assertEquals("直播回顾", rows[2][0])
        // replays of module 301 only, latest first, two to a grid row
        assertEquals(listOf(listOf("张家界云海实况"), listOf("岳麓书院开讲")), rows.drop(3))
        // The same top and a left-to-right order without overlap show that the two replay cells
        // share one grid row.
        assertEquals(list.getChildAt(3).top, list.getChildAt(4).top)
        assertTrue(list.getChildAt(3).right <= list.getChildAt(4).left)
    }

    @Test
    fun liveHomeWithoutAnAnswerShowsTheRetryCover() {
        // Stopping the server before the activity is built means the first request already finds
        // nothing listening.
        server.stop()
        val page = openLiveHome("")
        // The whole window is searched, since the retry cover is not inside the RecyclerView.
        idleUntil("the error cover") { texts(page.window.decorView).any { it.endsWith("点击重试") } }
        assertEquals(0, page.findViewById<RecyclerView>(R.id.recyclerView).adapter!!.itemCount)
    }

    @Test
    fun liveNoticePageListsTheModulesUpcomingLives() {
        // as LiveNoticeComposable's 直播预告 title opens it: from the application, a new task, the module id
        val intent = Intent(ComposeBaseApplication.instance, LiveNoticeActivity::class.java)
            .putExtra("module_id", "301").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val page = Robolectric.buildActivity(LiveNoticeActivity::class.java, intent).setup().get()
        val list = page.findViewById<RecyclerView>(R.id.recyclerView)
        idleUntil("the upcoming lives") { list.childCount > 0 }
        assertEquals(1, list.adapter!!.itemCount)
        assertEquals(listOf("湖南两会开幕直播", "开播时间  2099-03-01 09:00:00"), texts(list.getChildAt(0)))
        assertTrue("直播预告" in texts(page.window.decorView))
    }

    @Test
    fun livingPageListsTheModulesRunningLivesAsVideos() {
        // as LiveLivingComposable's 正在直播 title opens it
        val intent = Intent(ComposeBaseApplication.instance, VideoLivingActivity::class.java)
            .putExtra("module_id", "301").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val page = Robolectric.buildActivity(VideoLivingActivity::class.java, intent).setup().get()
        val list = page.findViewById<RecyclerView>(R.id.recyclerView)
        idleUntil("the running lives") { list.childCount > 0 }
        val rows = (list.adapter as LiveRvAdapter).mItems.map { it as VideoViewModel }
        assertEquals(listOf("湘江新区发布会"), rows.map { it.title })
        assertTrue(rows[0].videoPackage.video.url.endsWith("/media/live-3.wav"))
        assertEquals(2, rows[0].liveStatus)
        assertTrue("正在直播" in texts(page.window.decorView))
    }

    @Test
    fun benVideoLiveHomeListsTheRunningLives() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // commitNow attaches the fragment synchronously, so its view, including R.id.recyclerView,
        // can be found on the next line.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, BenVideoLiveHomeFragment()).commitNow()
        val list = host.findViewById<RecyclerView>(R.id.recyclerView)
        idleUntil("the running lives") {
            // The layout runs inside the predicate so that each pass lays out rows for whatever
            // data has arrived by then; childCount only grows after such a pass.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 1920)
            list.childCount > 0
        }
        assertEquals(1, list.adapter!!.itemCount)
        assertEquals(listOf("湘江新区发布会"), texts(list.getChildAt(0)))
    }
}
