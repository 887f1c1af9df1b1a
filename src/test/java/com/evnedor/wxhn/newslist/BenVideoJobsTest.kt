/*
 * Tests the short-video pager: VideoViewModel entries are paged by BenTiktok2Adapter inside a
 * ViewPager in a plain activity, and each page's ViewHolder is found through its view's tag to
 * check its binding, where the player puts its view, and likes. setUp starts a fresh back end and
 * clears the USER_INFO preferences so no login carries over between tests. tearDown releases the
 * player singleton only if one exists. Likes are read back from the back end's getcontent answer,
 * which proves a tap reached it exactly once.
 */
package com.evnedor.wxhn.newslist

import android.app.Application
import android.content.Context
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.ViewPager
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.ComposeHost
import cn.com.elrotor.composebase.CoreTestApp
import cn.com.elrotor.mobile.base.customview.BaseRouter
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.common.beans.VideoPackage
import cn.com.elrotor.mobile.xhnmedia.videoplay.BenVideoPlayer
import com.evnedor.wxhn.newslist.newslistfragment.views.video.VideoViewModel
import com.evnedor.wxhn.newslist.willremove.wenzheng.BenTiktok2Adapter
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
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
import java.net.URL

/**
 * The short-video pager (BenTiktok2Adapter, as the short-video detail page pages it) shows each video in a
 * BenVideoDetailViewV3 page; the Ben player plays a page's video in the page's container; a like on the page counts on
 * the back-end stand-in, once.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BenVideoJobsTest {
    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        server = CoreTestApp.startBackend()
        cn.com.elrotor.mobile.base.application.BaseApplication.INSTANCE = ComposeBaseApplication.instance
        ComposeBaseApplication.instance!!.getSharedPreferences(SharedPreferencesTools.USER_INFO, Context.MODE_PRIVATE)
            .edit().clear().commit()
    }

    @After
    fun tearDown() {
        // isInstanceNull avoids creating a player just to release it in tests that never played
        // anything.
        if (!BenVideoPlayer.isInstanceNull()) BenVideoPlayer.getInstance().release()
        server.stop()
    }

    /**
     * support is the like count as a string, and the second video passes an empty one. The video
     * URL is built from the id, so it matches the media source registered for 1001.
     */
    private fun video(id: String, title: String, likes: String) = VideoViewModel().apply {
        news_id = id
        ClassID = "101"
        this.title = title
        support = likes
        absContent = "江风里的早班轮渡"
        issupport = 1
        isreply = 1
        videoPackage = VideoPackage().apply { video = VideoPackage.Video().apply { url = "https://v.test/$id.mp4" } }
        router = BaseRouter().apply { newsId = id; classId = "101" }
    }

    private fun pager(vararg videos: VideoViewModel): ViewPager {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val pager = ViewPager(activity)
        activity.setContentView(pager)
        // The false argument is passed to the adapter's constructor as is.
        pager.adapter = BenTiktok2Adapter(arrayListOf(*videos), false)
        // Runs pending main-thread work so the pager creates its pages before holder() looks for
        // them.
        shadowOf(Looper.getMainLooper()).idle()
        return pager
    }

    /**
     * ViewPager keeps only the pages around the current one as children. single throws if no
     * child, or more than one, holds the position asked for.
     */
    private fun holder(pager: ViewPager, position: Int) = (0 until pager.childCount)
        .map { pager.getChildAt(it).tag as BenTiktok2Adapter.ViewHolder }.single { it.position == position }

    /**
     * Reads data.support_number from the back end's getcontent answer for the news id.
     */
    private fun storedLikes(id: String): Int = JsonParser.parseString(URL(server.baseUrl() + "v5/news/getcontent?tid=$id").readText())
        .asJsonObject.getAsJsonObject("data").get("support_number").asInt

    @Test
    fun pageShowsTheVideoAndItsLikesPlaysItAndALikeCountsOnTheStandIn() {
        val pager = pager(video("1001", "湘江边的清晨", "12"), video("1002", "第二条短视频", ""))
        val page = holder(pager, 0)
        val binding = page.videoView.dataBinding
        assertEquals("湘江边的清晨", binding.tvTitle.text.toString())
        assertEquals("12", binding.tvZan.text.toString())
        assertEquals(View.VISIBLE, binding.zanLl.visibility)
        // the abstract (common-ui's expandable text) keeps its text when tapped open, and the info area then fills the page
        assertEquals("江风里的早班轮渡", binding.lvItemContent1.text.toString())
        binding.lvItemContent1.performClick()
        assertEquals("江风里的早班轮渡", binding.lvItemContent1.text.toString())
        assertEquals(android.view.ViewGroup.LayoutParams.MATCH_PARENT, binding.bottomLayout.layoutParams.height)

        // the media player stand-in (Robolectric's) plays a source it is told of
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("https://v.test/1001.mp4"), ShadowMediaPlayer.MediaInfo(10_000, 0))
        BenVideoPlayer.getInstance().startVideo(page, video("1001", "湘江边的清晨", "12"))
        // Playing moves the singleton's video view into the container of the given page.
        assertSame(page.container, BenVideoPlayer.getInstance().videoView!!.parent)

        val before = storedLikes("1001")
        // The tap raises the shown count from 12 to 13 and disables the button at once. The back
        // end's count and the stored liked flag are then awaited separately, because they update
        // asynchronously.
        binding.ivZan.performClick()
        assertEquals("13", binding.tvZan.text.toString())
        assertFalse(binding.ivZan.isEnabled)
        // Exactly before + 1 is awaited, so a doubled request would never match and the wait would
        // fail.
        ComposeHost.waitFor { storedLikes("1001").takeIf { it == before + 1 } }
        ComposeHost.waitFor { SharedPreferencesTools.isNewsZan("1001").takeIf { it } }
    }

    @Test
    fun aVideoLikedBeforeShowsLikedAndCannotBeLikedAgain() {
        // The like is saved before the pager binds, so the page reads it while it is being built.
        SharedPreferencesTools.saveNewsZan("1001")
        val page = holder(pager(video("1001", "湘江边的清晨", "12")), 0)
        val binding = page.videoView.dataBinding
        // the stored count plus this user's like
        assertEquals("13", binding.tvZan.text.toString())
        assertFalse(binding.ivZan.isEnabled)
        val before = storedLikes("1001")
        // a disabled like button sends nothing
        binding.ivZan.performClick()
        assertEquals("13", binding.tvZan.text.toString())
        // The back end's count is unchanged after tapping the disabled button.
        assertEquals(before, storedLikes("1001"))
    }
}
