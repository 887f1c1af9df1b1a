/*
 * Robolectric tests of GalleryActivity, the picture viewer with a title, a ViewPager of pictures
 * and a caption for the current page. setUp starts a BackendServer, points
 * BaseApplication.INSTANCE at the test application, initialises ARouter and applies the saved text
 * size step. Every gallery built is recorded in pages, so tearDown can close each one before
 * stopping the server. The tests switch the pager's current item and check that the caption
 * follows the page and stays with the activity that showed it.
 */
package cn.com.elrotor.mobile.xhnnews

import android.Manifest
import android.app.Application
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import cn.com.elrotor.composebase.ComposeHost
import cn.com.elrotor.composebase.CoreTestApp
import cn.com.elrotor.mobile.xhnnews.gallery.GalleryActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import stubs.server.BackendServer

/** News part A's View-era pages, against the back-end stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NewsAJobsTest {
    private lateinit var server: BackendServer
    /**
     * Filled by openTheAtlas and by the local open() of the second-gallery test, and emptied of
     * life only in tearDown.
     */
    private val pages = mutableListOf<ActivityController<GalleryActivity>>()

    @Before
    fun setUp() {
        server = CoreTestApp.startBackend()
        cn.com.elrotor.mobile.base.application.BaseApplication.INSTANCE = cn.com.elrotor.composebase.ComposeBaseApplication.instance
        // ARouter is initialised with the same application instance that BaseApplication.INSTANCE
        // points at.
        com.alibaba.android.arouter.launcher.ARouter.init(cn.com.elrotor.composebase.ComposeBaseApplication.instance as Application)
        // what BaseApplication.onCreate does: the text size step from the settings
        cn.com.elrotor.mobile.base.application.BaseApplication.updateTextSize(
            cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools.getTextSize(RuntimeEnvironment.getApplication()))
    }

    /** Each test's galleries are closed after it. */
    @After
    fun tearDown() {
        // Each controller goes through pause, stop and destroy in lifecycle order. This includes
        // galleries a test never looked at again, such as the second one opened over the first.
        pages.forEach { it.pause().stop().destroy() }
        server.stop()
    }

    private fun openTheAtlas(): GalleryActivity {
        val app = RuntimeEnvironment.getApplication()
        // Granted before the activity is built, so setup() already runs with READ_PHONE_STATE
        // held.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        val intent = Intent(app, GalleryActivity::class.java).putExtra("title", "本地非遗项目进校园").putExtra("ID", "1022")
            .putExtra("classid", "102").putExtra("zt", 0).putExtra("IsBigPic", 0).putExtra("serverFrom", "0")
        return Robolectric.buildActivity(GalleryActivity::class.java, intent).setup().also { pages += it }.get()
    }

    /** An atlas list item (IntentUtil's /xhnnews/gallery extras): the pictures and captions come from the news' detail. */
    @Test
    fun anAtlasItemOpensTheGalleryWithItsPicturesAndCaptions() {
        val page = openTheAtlas()
        val caption = page.findViewById<TextView>(R.id.txt_content)
        // The lambda yields null while the caption is empty, so only the first non-empty caption
        // ends the wait.
        ComposeHost.waitFor(10_000) { caption.text?.toString()?.takeIf { it.isNotEmpty() } }
        assertEquals("学生们跟着传承人学剪纸。", caption.text.toString())
        assertEquals("本地非遗项目进校园", page.findViewById<TextView>(R.id.txt_title).text.toString())
        // Moving to page index 1 must replace the caption with the second picture's text after the
        // looper idles.
        page.findViewById<ViewPager>(R.id.pager).currentItem = 1
        ComposeHost.idle(20)
        assertEquals("花鼓戏演员为学生表演经典选段。", caption.text.toString())
    }

    /** 下载 tapped before the atlas' pictures have come: nothing to save yet, and the page goes on loading them. */
    @Test
    fun downloadBeforeTheAtlasHasLoadedKeepsThePageOpen() {
        val page = openTheAtlas()
        // The tap comes right after setup(), before any answer has been handled. The test then
        // requires the page to go on and show the first caption.
        page.findViewById<View>(R.id.btn_download).performClick()
        val caption = page.findViewById<TextView>(R.id.txt_content)
        ComposeHost.waitFor(10_000) { caption.text?.toString()?.takeIf { it.isNotEmpty() } }
        assertEquals("学生们跟着传承人学剪纸。", caption.text.toString())
    }

    /** A second gallery opened over the first (a web page's pictures: from 1, the intent's own) leaves the first its pictures, captions and title. */
    @Test
    fun aSecondGalleryLeavesTheFirstItsOwnPictures() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        // Builds a gallery with "from" 1 whose pictures come from the "imgs" extra. Each caption
        // is derived from its picture name, so "a3" gets "a3 说明".
        fun open(title: String, vararg imgs: String) = Robolectric.buildActivity(GalleryActivity::class.java,
            Intent(app, GalleryActivity::class.java).putExtra("from", 1).putExtra("title", title).putExtra("imgs", arrayOf(*imgs))
                .putExtra("txts", imgs.map { "$it 说明" }.toTypedArray())).setup().also { pages += it }.get()
        val first = open("甲", "a1", "a2", "a3")
        open("乙", "b1")
        // Page index 2 of the first gallery is its third picture, "a3". Its caption and the title
        // "甲" must survive the second gallery, "乙", opened with one picture.
        first.findViewById<ViewPager>(R.id.pager).currentItem = 2
        ComposeHost.idle(20)
        assertEquals("a3 说明", first.findViewById<TextView>(R.id.txt_content).text.toString())
        assertEquals("甲", first.findViewById<TextView>(R.id.txt_title).text.toString())
    }
}
