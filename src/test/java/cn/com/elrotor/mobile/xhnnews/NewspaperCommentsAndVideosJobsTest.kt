/*
 * Checks three news pages reached through the app's link and route helpers: the newspaper page's
 * tabs and web views, the comment fragment the news service hands out, and the recommended-videos
 * page. Each test gets a fresh BackendServer and route setup, with the base application's INSTANCE
 * pointed at the Compose application first; tearDown stops the server afterwards. The main looper
 * is driven by hand. idleUntil polls with a wall-clock deadline, layOut forces a fixed-size
 * measure and layout so list rows get bound, and texts reads what is visible on screen.
 */
package cn.com.elrotor.mobile.xhnnews

import android.app.Application
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.CoreTestApp
import cn.com.elrotor.mobile.base.customview.BaseRouter
import cn.com.elrotor.mobile.common.router.IntentUtil
import cn.com.elrotor.mobile.common.router.RouteServiceManager
import cn.com.elrotor.mobile.common.router.xhnnews.INewsService
import cn.com.elrotor.mobile.common.x5webview.SchemeUtil
import cn.com.elrotor.mobile.xhnnews.api.xhnrmt.NewsPaperBean
import cn.com.elrotor.mobile.xhnnews.comment.CommentFragment
import cn.com.elrotor.mobile.xhnnews.newspaper.NewsPaperActivitV2
import cn.com.elrotor.mobile.xhnnews.recommendedVideos.RecommendedVideosActivity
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

/** The newspaper page (/newspaper/), the news service's comment page and the recommended-videos page, against the back-end stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NewspaperCommentsAndVideosJobsTest {
    /**
     * A new server is started for every test, so one test's server state never carries into the
     * next.
     */
    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        server = CoreTestApp.startBackend()
        // Assigned before routes(...) runs, so anything that reads BaseApplication.INSTANCE during
        // route setup finds the Compose application.
        cn.com.elrotor.mobile.base.application.BaseApplication.INSTANCE = ComposeBaseApplication.instance
        CoreTestApp.routes(ComposeBaseApplication.instance as Application)
    }

    @After
    fun tearDown() = server.stop()

    /**
     * Each pass runs the queued main-looper tasks, then checks done, then sleeps 20 ms so
     * background replies can post; after timeoutMs (15000 by default) it throws an AssertionError
     * that names what it was waiting for.
     */
    private fun idleUntil(what: String, timeoutMs: Long = 15_000, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out: $what")
    }

    private fun layOut(v: View) {
        // Fixed exact specs of 1080 by 2400; without a measure and layout pass a RecyclerView
        // binds no rows, so texts would find nothing.
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY))
        v.layout(0, 0, 1080, 2400)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * A hidden view is skipped together with its whole subtree, because the recursion stops at it;
     * views that are neither TextView nor ViewGroup add nothing, and the texts come out in
     * depth-first order.
     */
    private fun texts(v: View): List<String> = if (v.visibility != View.VISIBLE) emptyList() else when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /** The app's "openNewsPaperPage" link (x5webview SchemeUtil, which the news list's links go through): the newspaper page, one tab per paper of this app. */
    @Test
    fun theNewspaperLinkOpensThePapersOfThisApp() {
        // dispatchUri must report that it handled the link; the activity it asks for is only
        // queued, not run.
        assertTrue(SchemeUtil.dispatchUri(ComposeBaseApplication.instance, Uri.parse("xhnscheme://openNewsPaperPage")))
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(NewsPaperActivitV2::class.java.name, started.component!!.className)
        val page = Robolectric.buildActivity(NewsPaperActivitV2::class.java, started).setup().get()
        val tabs = page.mBinding.paperTabLayout
        // The tabs are added only after the paper list arrives from the server, so the test waits
        // until at least one exists.
        idleUntil("paper tabs") { tabs.childCount > 0 }
        // appid 9: the two papers for every app, not the one for app 7 only
        val urls = (0 until tabs.childCount).map { ((tabs.getChildAt(it) as RelativeLayout).tag as NewsPaperBean.NewsPaper).url }
        assertEquals(listOf("https://paper.newsapp.example/hnrb/index.html", "https://paper.newsapp.example/sxdsb/index.html"), urls)
        // the first paper is on screen; a tap on the second puts its page there instead
        assertEquals(1, page.mBinding.webViewContainer.childCount)
        val first = page.mBinding.webViewContainer.getChildAt(0)
        tabs.getChildAt(1).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, page.mBinding.webViewContainer.childCount)
        // The identity check proves the container's web view was replaced by a different view, not
        // merely reloaded in place.
        assertTrue(first !== page.mBinding.webViewContainer.getChildAt(0))
    }

    private fun commentPage(newsId: String): Pair<FragmentActivity, CommentFragment> {
        // The !! fails at once if no provider is registered at this path.
        val service = RouteServiceManager.getProvider(INewsService::class.java, "/xhnnews/news_list_fragment_service")!!
        // The cast fails if the service hands out a fragment of any other class.
        val fragment = service.createFragment() as CommentFragment
        // The arguments are set before the fragment is added, so they are already there when it
        // reads them on creation.
        fragment.arguments = Bundle().apply {
            putString("news_id", newsId)
            putString("title", "本地新闻")
        }
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // commitNow attaches the fragment synchronously into the activity's content frame, so
        // requireView() works right after this call.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        layOut(host.window.decorView)
        return host to fragment
    }

    /** The news service's fragment (/xhnnews/news_list_fragment_service): the news item's comments from the server, under 最新评论. */
    @Test
    fun theNewsServiceFragmentListsTheNewsComments() {
        val (host, fragment) = commentPage("1001")
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.comment_recyclerview)
        // layOut runs again on every poll, because rows bound from a reply that arrives late only
        // appear after another layout pass.
        idleUntil("comments") { layOut(host.window.decorView); texts(list).contains("为家乡点赞！") }
        val shown = texts(list)
        assertTrue(shown.toString(), shown.contains("期待项目早日建成。"))
        assertTrue(shown.toString(), shown.contains("最新评论"))
        assertEquals("本地新闻", fragment.requireView().findViewById<TextView>(R.id.tv_title).text.toString())
    }

    /** A news item nobody commented on: no rows, and neither the hot nor the latest-comments title shows. */
    @Test
    fun aNewsItemWithoutCommentsShowsNoRows() {
        val (host, fragment) = commentPage("1002")
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.comment_recyclerview)
        // No row text is expected here, so the wait ends when the refresh layout stops refreshing;
        // one more layout pass then binds whatever the last reply brought.
        idleUntil("loaded") { layOut(host.window.decorView); !fragment.requireView().findViewById<com.scwang.smartrefresh.layout.SmartRefreshLayout>(R.id.comment_smartLayout).isRefreshing }
        layOut(host.window.decorView)
        val shown = texts(list)
        // A single none check covers a comment text and both section titles, so a stray title
        // alone also fails the test.
        assertTrue(shown.toString(), shown.none { it.contains("期待项目早日建成") || it == "最新评论" || it == "热门评论" })
    }

    /** A list row of kind 4 (推荐视频) goes through IntentUtil to the recommended-videos page, which its back button closes. */
    @Test
    fun aRecommendedVideoRowOpensTheRecommendedVideosPage() {
        // The row kind isAtlas 4 selects the recommended-videos page, and newsId is passed on as
        // the intent's "newsId" extra.
        IntentUtil.navigate(ComposeBaseApplication.instance, BaseRouter().apply { isAtlas = 4; classId = "9"; newsId = "1035" })
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(RecommendedVideosActivity::class.java.name, started.component!!.className)
        assertEquals("1035", started.getStringExtra("newsId"))
        val page = Robolectric.buildActivity(RecommendedVideosActivity::class.java, started).setup().get()
        page.findViewById<View>(R.id.back_button).performClick()
        // isFinishing is set by finish(), so the back button must close the page itself rather
        // than navigate to another one.
        assertTrue(page.isFinishing)
    }
}
