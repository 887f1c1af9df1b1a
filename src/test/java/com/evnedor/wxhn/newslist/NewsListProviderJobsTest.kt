/*
 * Opens pages the way the app does: through ARouter routes, a direct NewsListActivity intent, or
 * the INewsListFragmentService provider, all against the stub backend. The page's content is read
 * by laying out its window and collecting the visible TextViews. shown polls the main looper until
 * a text appears or 20 seconds pass, so data loaded in the background can arrive. setUp starts the
 * backend, points BaseApplication.INSTANCE at the compose application and registers routes;
 * tearDown resets sIsXinhunan, which one test turns on.
 */
package com.evnedor.wxhn.newslist

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.CoreTestApp
import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.common.router.RouteServiceManager
import cn.com.elrotor.mobile.common.basicdata.channeltag.ChannelTagInstance
import cn.com.elrotor.mobile.common.db.ShoucangUtil
import cn.com.elrotor.mobile.common.db.tables.Shoucang
import cn.com.elrotor.mobile.common.router.newslist.INewsListFragmentService
import cn.com.elrotor.mobile.common.router.newslist.NewsListParams
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter
import androidx.recyclerview.widget.RecyclerView
import com.evnedor.wxhn.newslist.newslistfragment.adapter.Hot24NewsAdapter
import com.evnedor.wxhn.newslist.newslistfragment.views.hot24newsviews.Hot24NewsNormalView
import com.evnedor.wxhn.newslist.newslistfragment.views.hot24newsviews.Hot24NewsNormalViewModel
import com.evnedor.wxhn.newslist.newslistfragment.views.webview.NewsListWebview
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

/** Pages that ask the /newslist provider (NewsListFragmentService) for a list: it hands out NewsCategoryFragment, whose pages show the lists. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NewsListProviderJobsTest {
    private lateinit var server: BackendServer
    /**
     * Read on each use, so it always returns the application of the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        server = CoreTestApp.startBackend()
        BaseApplication.INSTANCE = ComposeBaseApplication.instance
        CoreTestApp.routes(ComposeBaseApplication.instance as Application)
    }

    @After
    fun tearDown() {
        BaseApplication.sIsXinhunan = false
        server.stop()
    }

    /**
     * Depth-first, with each parent before its children and v itself first in the list.
     */
    private fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    private fun texts(activity: Activity): List<String> {
        val root = activity.window.decorView
        // Measures and lays out the whole window at a fixed 1080x1920 before each read, so
        // RecyclerViews create their visible rows. Only TextViews that are shown are kept.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
        return views(root).filterIsInstance<TextView>().filter { it.isShown }.map { it.text.toString() }
    }

    /** Waits until the page shows [until] and returns its texts. */
    private fun shown(activity: Activity, until: String): List<String> {
        // Twenty seconds in all. Each round sleeps 50 ms for background work, runs the main
        // looper's queued tasks, then reads the texts again.
        val deadline = System.currentTimeMillis() + 20_000
        var out = texts(activity)
        while (out.none { it.contains(until) } && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
            out = texts(activity)
        }
        // On timeout the message carries every text seen, so a failure shows what the page did
        // display.
        assertTrue("no \"$until\" in $out", out.any { it.contains(until) })
        return out
    }

    /** Follows a route as the app's buttons do and opens the page it starts. */
    private fun open(path: String, extras: Postcard.() -> Postcard = { this }): Activity {
        // The extras block defaults to identity. navigation() records the started intent, and the
        // next line takes it from the shadow application.
        ARouter.getInstance().build(path).extras().navigation()
        val intent = shadowOf(app).nextStartedActivity
        // The route's target class is loaded by name and built with setup(), which creates, starts
        // and resumes it.
        @Suppress("UNCHECKED_CAST")
        return Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
    }

    /**
     * For each title, gives the index of the first text containing it, or -1. Equality with
     * sorted() checks display order: [2, 5, 9] passes, while [5, 2, 9] fails.
     */
    private fun order(texts: List<String>, vararg titles: String) = titles.map { t -> texts.indexOfFirst { it.contains(t) } }

    @Test
    fun thePushListAndFavouritesPagesShowTheirListsThroughTheProvider() {
        // The wait is on the last expected title, so the earlier ones are normally already shown.
        val push = shown(open("/xhnnews/pushlist"), "科技创新大会发布十项成果")
        val at = order(push, "全市重点项目集中开工", "新版城市总体规划公开征求意见", "科技创新大会发布十项成果")
        assertEquals(at.sorted(), at)
        // This news belongs to other lists and must not leak into the push list.
        assertTrue(push.toString(), push.none { it.contains("春季招聘会提供岗位两万余个") })

        // The favourite is written straight to the database before the favourites page opens, and
        // the page must then list it.
        ShoucangUtil.add_shoucang(app, "", Shoucang().apply {
            newsID = "1005"; title = "全民健身中心正式向市民开放"; ClassID = "101"; ClassCn = "长沙"; PublishTime = 1767171600L
        }, null)
        shown(open("/shoucang/act"), "全民健身中心正式向市民开放")
    }

    /** The 24-hour page (a list card's 查看全部): the news of the last 24 hours, by day; only the Xinhunan build's model asks the server for it. */
    @Test
    fun the24HourPageListsTheDaysNewsInItsTimelineRows() {
        // tearDown resets this flag, so later tests run with it off.
        BaseApplication.sIsXinhunan = true
        val page = open("/xhnnews/channel") { withString("keyword", "hour24") }
        val list = shown(page, "新版城市总体规划公开征求意见")
        val at = order(list, "全市重点项目集中开工", "春季招聘会提供岗位两万余个", "新版城市总体规划公开征求意见")
        assertEquals(at.sorted(), at)
        assertTrue(views(page.window.decorView).any { it is Hot24NewsNormalView })
        // the rows: the news up to a day before the newest, each with its day (the sticky headers group by it)
        val rows = views(page.window.decorView).filterIsInstance<RecyclerView>().mapNotNull { it.adapter as? Hot24NewsAdapter }.single().items
            .filterIsInstance<Hot24NewsNormalViewModel>()
        // Rows must be exactly news 1001 through 1009 in this order.
        assertEquals((1001..1009).map { it.toString() }, rows.map { it.itemViewModel.newsId })
        // Exactly two distinct day labels, so the rows span two days.
        assertEquals(2, rows.map { it.dateText }.distinct().size)
    }

    /** A channel with tags (NewsListActivity, as an editor row's 更多 opens it): its tag bar, each tag's news list. */
    @Test
    fun aChannelWithTagsShowsItsTagBarAndEachTagsList() {
        // Touching the instance starts its tag loading. The loop then waits up to 10 seconds for
        // channel 101's tags before the page is built.
        ChannelTagInstance.instance
        val deadline = System.currentTimeMillis() + 10_000
        while (ChannelTagInstance.instance.getTagList("101") == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(50); shadowOf(Looper.getMainLooper()).idle()
        }
        val page = Robolectric.buildActivity(NewsListActivity::class.java,
            Intent(app, NewsListActivity::class.java).putExtra("title", "要闻").putExtra("id", "101")).setup().get()
        val first = shown(page, "江边步道改造后重新开放")
        // The tag bar shows both tags, while the first tag's list must not yet contain the 民生
        // tag's news.
        assertTrue(first.toString(), first.containsAll(listOf("本地", "民生")))
        assertTrue(first.toString(), first.none { it.contains("菜价总体平稳供应充足") })

        // Clicking the 民生 radio button switches tags, and its list's news must then appear.
        views(page.window.decorView).filterIsInstance<RadioButton>().first { it.text == "民生" }.performClick()
        shown(page, "菜价总体平稳供应充足")
    }

    /** A web column (class type 1 with its page's url) shows that page in the list's web view instead of lists. */
    @Test
    fun aWebColumnShowsItsPageInsteadOfLists() {
        val params = NewsListParams().apply { title = "专题"; classType = 1; columnUrl = server.baseUrl() + "h5/news/1003.html" }
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The provider is fetched by interface and route path; !! fails the test if it is not
        // registered.
        val fragment = RouteServiceManager.getProvider(INewsListFragmentService::class.java, "/newslist/news_list_fragment_service")!!
            .newNewsListFragment(params)
        // commitNow attaches the fragment synchronously, so its views can be searched right after.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val web = views(host.window.decorView).filterIsInstance<NewsListWebview>().single()
        val inner = views(web).filterIsInstance<android.webkit.WebView>().single()
        // The inner WebView must have loaded exactly columnUrl. The absence of any RadioButton
        // shows that no tag bar was built.
        assertEquals(params.columnUrl, shadowOf(inner).lastLoadedUrl)
        assertTrue(views(host.window.decorView).none { it is RadioButton })
    }
}
