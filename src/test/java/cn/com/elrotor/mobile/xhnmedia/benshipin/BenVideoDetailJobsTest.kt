/*
 * Checks on Robolectric that BenVideoDetailActivity's pager moves to the next video when one
 * finishes, and wraps to the first after the last. The test fills the page's list through the
 * activity's static accessors, sets the pager directly, and calls the play-state listener's
 * onCompletion as the player would. setUp starts the back-end server and wires the application.
 * tearDown releases the shared BenVideoPlayer if one was created, then stops the server.
 */
package cn.com.elrotor.mobile.xhnmedia.benshipin

import android.app.Application
import android.content.Intent
import android.os.Looper
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.CoreTestApp
import cn.com.elrotor.mobile.base.customview.BaseRouter
import cn.com.elrotor.mobile.common.beans.VideoPackage
import cn.com.elrotor.mobile.xhnmedia.videoplay.BenVideoPlayer
import com.evnedor.wxhn.newslist.newslistfragment.views.video.VideoViewModel
import com.evnedor.wxhn.newslist.willremove.wenzheng.BenTiktok2Adapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import stubs.server.BackendServer

/** The short-video detail page (BenVideoDetailActivity): at the end of a video its pager moves on to the next one. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BenVideoDetailJobsTest {
    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        server = CoreTestApp.startBackend()
        CoreTestApp.routes(ComposeBaseApplication.instance as Application)
        cn.com.elrotor.mobile.base.application.BaseApplication.INSTANCE = ComposeBaseApplication.instance
        // isChannelNine is a static flag, so it is set here and no value left over from another
        // test carries into the page.
        ComposeBaseApplication.isChannelNine = false
    }

    @After
    fun tearDown() {
        if (!BenVideoPlayer.isInstanceNull()) BenVideoPlayer.getInstance().release()
        server.stop()
    }

    /**
     * Builds a list item of class 101 whose video URL is registered with ShadowMediaPlayer as 10
     * 000 ms long with no preparation delay, so a player given that URL can prepare it.
     */
    private fun video(id: String) = VideoViewModel().apply {
        news_id = id
        ClassID = "101"
        title = "短视频$id"
        videoPackage = VideoPackage().apply { video = VideoPackage.Video().apply { url = "https://v.test/$id.mp4" } }
        router = BaseRouter().apply { newsId = id; classId = "101" }
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(videoPackage.video.url), ShadowMediaPlayer.MediaInfo(10_000, 0))
    }

    @Test
    fun aFinishedVideoMovesThePagerToTheNextVideoOfTheList() {
        val intent = Intent(ComposeBaseApplication.instance, BenVideoDetailActivity::class.java).putExtra("benVideoParams", """{"isSingle":true}""")
        val page = Robolectric.buildActivity(BenVideoDetailActivity::class.java, intent).setup().get()
        // a list of ten videos that pages no further, the ninth on screen: the pager holds only the pages within four of it (4..9)
        BenVideoDetailActivity.getVideoList(page).addAll((1..10).map { video("${1000 + it}") })
        BenVideoDetailActivity.getAdapter(page).notifyDataSetChanged()
        val pager = BenVideoDetailActivity.getViewBinding(page).viewPager
        pager.setCurrentItem(8, false)
        shadowOf(Looper.getMainLooper()).idle()
        // Exactly one attached page must have a holder reporting position 8. The single call fails
        // otherwise.
        val holder = (0 until pager.childCount).map { pager.getChildAt(it).tag as BenTiktok2Adapter.ViewHolder }.single { it.position == 8 }

        // the player tells the page's listener that the video (not looping, not full screen) has finished
        BenVideoPlayStateListener(holder, page).onCompletion()
        assertEquals(9, pager.currentItem)
        // The same holder's listener is called again, yet the pager goes from 9 to 0. The move
        // therefore follows the pager's current item and wraps after the last one.
        BenVideoPlayStateListener(holder, page).onCompletion()
        assertEquals(0, pager.currentItem)
    }
}
