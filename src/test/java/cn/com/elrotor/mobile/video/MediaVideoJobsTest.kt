/*
 * Opens NewsDetailActivity for news 1035 as a video item and checks the VideoPlayer it places in
 * its fl_video box, with a BackendServer started for each test. setUp also sets the static
 * application instance and registers the route tables before any page is built. player() polls the
 * container until a VideoPlayer child appears. Both tests then press the player's buttons and read
 * the page's views or the favourites store.
 */
package cn.com.elrotor.mobile.video

import android.app.Application
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.ComposeHost
import cn.com.elrotor.composebase.CoreTestApp
import cn.com.elrotor.mobile.common.db.ShoucangUtil
import cn.com.elrotor.mobile.xhnnews.detail.NewsDetailActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.BackendServer

/**
 * The View-era video player (ARouter /video_player/service and /video_manager/service) as a video news page
 * (NewsDetailActivity, a list item of type 14) builds it over the stand-in's video package.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MediaVideoJobsTest {
    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        server = CoreTestApp.startBackend()
        // Set before the page is created, so code that reads BaseApplication.INSTANCE during
        // onCreate finds an application.
        cn.com.elrotor.mobile.base.application.BaseApplication.INSTANCE = ComposeBaseApplication.instance
        CoreTestApp.routes(ComposeBaseApplication.instance as Application)
    }

    @After
    fun tearDown() = server.stop()

    /**
     * Fills every extra the detail page reads for a list item; all values other than the id, class
     * and item type are blank or zero.
     */
    private fun openVideoNews(id: String): NewsDetailActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), NewsDetailActivity::class.java)
            .putExtra("newsID", id).putExtra("classid", "104").putExtra("channleId", "0").putExtra("title", "")
            .putExtra("pic", "").putExtra("Url", "").putExtra("zt", 0).putExtra("flag", 0).putExtra("isAtlas", 14)
            .putExtra("IsBigPic", 0).putExtra("BigPic", "").putExtra("from", "0")
        return Robolectric.buildActivity(NewsDetailActivity::class.java, intent).setup().get()
    }

    /**
     * Only direct children of fl_video are searched, so the player must sit straight inside that
     * box. The wait ends once the lambda yields a player, or after 10 s.
     */
    private fun player(page: NewsDetailActivity): VideoPlayer = ComposeHost.waitFor(10_000) {
        val box = page.findViewById<ViewGroup>(cn.com.elrotor.mobile.xhnnews.R.id.fl_video)
        (0 until box.childCount).map { box.getChildAt(it) }.filterIsInstance<VideoPlayer>().firstOrNull()
    }

    @Test
    fun aVideoNewsShowsThePlayerWithItsDefinitionsAndTheCloseUpFoldsIt() {
        val page = openVideoNews("1035")
        val player = player(page)
        // The duration is shown as hours, minutes and seconds: 65 seconds reads 00:01:05.
        assertEquals("00:01:05", player.findViewById<TextView>(R.id.tv_duration).text.toString())
        val definitions = player.findViewById<RecyclerView>(R.id.clarityRecyclerView).adapter!!
        // The clarity list's adapter must hold exactly two entries for this video.
        assertEquals(2, definitions.itemCount)
        assertEquals(View.VISIBLE, player.findViewById<View>(R.id.btn_close_up).visibility)

        player.findViewById<View>(R.id.btn_close_up).performClick()
        // Pressing the close-up button makes the page show its ll_video_open view.
        assertEquals(View.VISIBLE, page.findViewById<View>(cn.com.elrotor.mobile.xhnnews.R.id.ll_video_open).visibility)
    }

    @Test
    fun thePlayersFavouriteButtonStoresTheNews() {
        val page = openVideoNews("1035")
        val player = player(page)
        // isStore answers 0 before the news is stored; the wait below expects it to become 1.
        assertEquals(0, ShoucangUtil.isStore(page, "1035", "", "", ""))

        player.findViewById<View>(R.id.btn_fav).performClick()
        // takeIf turns any value other than 1 into null, so waitFor keeps polling until the store
        // reports the news as kept.
        ComposeHost.waitFor(10_000) { ShoucangUtil.isStore(page, "1035", "", "", "").takeIf { it == 1 } }
        // the page tells the player, whose button then shows the collected state
        val fav = player.findViewById<ImageButton>(R.id.btn_fav)
        // createdFromResId records which resource the drawable was loaded from, so the button's
        // state is checked by mipmap id and not by pixels.
        ComposeHost.waitFor(5_000) { shadowOf(fav.drawable).createdFromResId.takeIf { it == R.mipmap.btn_shoucang_ok } }
    }
}
