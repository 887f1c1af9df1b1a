/*
 * Drives channel 104's list through the compose host against a stub backend. itemOf renders
 * XhnNewsListComposable and takes the list's view model from the activity's ViewModelProvider. It
 * then waits until an item of the wanted class is displayed. showAndTap renders that single item
 * through the plugin service registered for its class, waits for its texts and clicks a matching
 * node. started scans Robolectric's queue of started activities for the one the tap opened. setUp
 * must run first because the backend, the static application instance and the routes are shared.
 */
package com.evnedor.wxhn.newslist

import android.app.Application
import android.content.Intent
import android.view.View
import androidx.activity.ComponentActivity
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.semantics.SemanticsActions
import androidx.lifecycle.ViewModelProvider
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.ComposeHost
import cn.com.elrotor.composebase.CoreTestApp
import cn.com.elrotor.composebase.mvvm.composablemodel.BaseComposableModel
import cn.com.elrotor.composebase.mvvm.composablemodel.ComposableStatus
import cn.com.elrotor.composebase.newslist.basenewslist.NewsListParams
import cn.com.elrotor.composebase.newslist.composablemanager.NewsListComposableServiceManager
import cn.com.elrotor.composebase.utils.GsonUtils
import cn.com.elrotor.mobile.common.livedata.ChangeCityColumnLiveData
import cn.com.elrotor.mobile.common.services.newslist.NewsListStringType
import cn.com.elrotor.mobile.common.webview.WebPageActivity
import cn.com.elrotor.mobile.xhnnews.detail.NewsDetailActivity
import com.evnedor.wxhn.newslist.home.XhnNewsListComposable
import com.evnedor.wxhn.newslist.home.newslistwithbanner.NewsListWithBannerComposableModel
import com.evnedor.wxhn.newslist.home.views.duanshipin.DuanShiPinViewModel
import com.evnedor.wxhn.newslist.home.views.laping.JinRiLaPingComposableModel
import com.evnedor.wxhn.newslist.home.views.zhuantitimeline.ZhuantiTimeLineViewModel
import com.evnedor.wxhn.newslist.newslistfragment.views.video.VideoViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.BackendServer

/**
 * Channel 104's module page (v5/xhn/geth5data) as the News tab's list loads it: the short-video card (module 21), today's
 * reviews (module 24), a topic drawn as a timeline (topic_ui_type 6) and a video news item (news_type 5) show through their
 * plugins, and a tap opens their target.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NewsListPluginsJobsTest {
    /**
     * Started fresh in every setUp and stopped in tearDown, so each test gets its own stub
     * backend.
     */
    private lateinit var server: BackendServer
    /**
     * Every activity shown during a test, kept so that tearDown can replace their content
     * afterwards.
     */
    private val shown = mutableListOf<ComponentActivity>()

    @Before
    fun setUp() {
        server = CoreTestApp.startBackend()
        // Points the base layer's static application at the compose application, so both layers
        // work on one instance; routes are registered after this.
        cn.com.elrotor.mobile.base.application.BaseApplication.INSTANCE = ComposeBaseApplication.instance
        CoreTestApp.routes()
    }

    @After
    fun tearDown() {
        // Swapping in a blank View detaches each activity's Compose content before the next test.
        shown.forEach { it.setContentView(View(it)) }
        server.stop()
    }

    private val app get() = ComposeBaseApplication.instance as Application

    /** The list of channel 104 as the News tab shows it; returns its first item of [type]. */
    private fun <T : Any> itemOf(type: Class<T>): T {
        val params = NewsListParams().apply {
            listType = NewsListStringType.PAGE.value; listId = "104"; channelId = "104"; channelName = "民生"
        }
        val list = ComposeHost.show { XhnNewsListComposable(null, 0, false, params, mutableStateOf(ComposableStatus.ON_RESUMED)) }
            .also(shown::add)
        // The key is the params' JSON plus the city's class id. The lookup reaches the list's own
        // model, and its loaded items, only if this key matches the one the list uses.
        val model = ViewModelProvider(list)[GsonUtils.toJson(params) + ChangeCityColumnLiveData.findClassIdByCity(),
            NewsListWithBannerComposableModel::class.java]
        // The list is copied with toList before filtering. The block gives null until an item of
        // type is displayed, then its first such item.
        return ComposeHost.waitFor { model.displayedItems.toList().filterIsInstance(type).firstOrNull() }
    }

    /** Draws [item] through the plugin registered for its model, waits for [texts], then taps the node showing [tap]. */
    private fun showAndTap(item: BaseComposableModel, texts: List<String>, tap: String) {
        // The plugin is looked up by the model's class name; !! fails the test at once if no
        // plugin is registered for it.
        val service = NewsListComposableServiceManager.getService(item.javaClass.name)!!
        val activity = ComposeHost.show { service.ComposableItem(item) }.also(shown::add)
        // The texts are joined with "|" so each expected text is a substring test on one string.
        // takeIf gives null until all of them are present.
        ComposeHost.waitFor { ComposeHost.texts(activity).joinToString("|").takeIf { t -> texts.all { it in t } } }
        // The node must both contain tap and carry an OnClick action. A matching text without a
        // click action is skipped, and first throws if no node qualifies.
        ComposeHost.click(ComposeHost.nodes(activity).first { n ->
            with(ComposeHost) { n.text().orEmpty().contains(tap) } && n.config.contains(SemanticsActions.OnClick)
        })
    }

    /**
     * The sequence ends at the first null, when the queue is empty. Started activities of other
     * classes are consumed and dropped along the way.
     */
    private fun started(className: String): Intent = ComposeHost.waitFor {
        generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == className }
    }

    @Test
    fun theShortVideoCardShowsItsVideosAndMoreOpensItsPage() {
        showAndTap(itemOf(DuanShiPinViewModel::class.java), listOf("短视频", "清晨的江边步道", "街角老店的米粉"), "更多")
        // For example, tapping 更多 must start WebPageActivity with url set to the backend's base
        // URL plus h5/shortvideo/list.html.
        assertEquals(server.baseUrl() + "h5/shortvideo/list.html", started(WebPageActivity::class.java.name).getStringExtra("url"))
    }

    /** A short-video card with neither a more link nor videos: 更多 opens nothing. */
    @Test
    fun theShortVideoCardWithoutLinkOrVideosOpensNothingOnMore() {
        // The card comes from the real list, then loses its link and its videos, so nothing
        // remains behind 更多.
        val card = itemOf(DuanShiPinViewModel::class.java).apply { moreUrl = null; witnesses.clear() }
        // count() forces the whole sequence, which empties the started-activity queue. The
        // assertNull below therefore sees only what the tap starts.
        generateSequence { shadowOf(app).nextStartedActivity }.count()
        showAndTap(card, listOf("短视频"), "更多")
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun todaysReviewsShowTheReviewAndItOpensTheReviewedNews() {
        showAndTap(itemOf(JinRiLaPingComposableModel::class.java), listOf("今日辣评", "测试用户", "3星辣度"), "开工只是第一步")
        // The review item links to news 1001, which must arrive as the newsID extra of
        // NewsDetailActivity.
        assertEquals("1001", started(NewsDetailActivity::class.java.name).getStringExtra("newsID"))
    }

    /** A review with no news id and no related news: its 我来跟评 opens nothing. */
    @Test
    fun aReviewWithoutItsNewsOpensNothingOnFollowUp() {
        val reviews = itemOf(JinRiLaPingComposableModel::class.java)
        // Clearing subtitle and relatedModel on every item leaves the follow-up action no news to
        // open.
        reviews.items.forEach { it.subtitle = null; it.relatedModel = null }
        generateSequence { shadowOf(app).nextStartedActivity }.count()
        showAndTap(reviews, listOf("今日辣评", "测试用户"), "我来跟评")
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun aTimelineTopicShowsItsNewsAndANodeOpensThatNews() {
        // The timeline node's text serves both as proof of rendering and as the tap target.
        showAndTap(itemOf(ZhuantiTimeLineViewModel::class.java), listOf("城市更新专题", "全市重点项目集中开工"), "全市重点项目集中开工")
        assertEquals("1001", started(NewsDetailActivity::class.java.name).getStringExtra("newsID"))
    }

    @Test
    fun aVideoNewsShowsAsAVideoRowAndItsTitleOpensTheVideoNews() {
        showAndTap(itemOf(VideoViewModel::class.java), listOf("便民市场完成升级改造"), "便民市场完成升级改造")
        // The video row's own news is 1042, distinct from the 1001 that the other items open.
        assertEquals("1042", started(NewsDetailActivity::class.java.name).getStringExtra("newsID"))
    }
}
