/*
 * Exercises the news-list code under Robolectric against a local BackendServer that is started
 * fresh for every test. Compose lists are hosted through ComposeHost, and their view model is then
 * fetched back by the same key the composable builds. View-era rows, fragments, converters and
 * adapters are instead built directly in an AppCompatActivity. setUp starts the server, points the
 * shared BaseApplication instance at the app and clears the user prefs. tearDown empties every
 * activity kept in shown and stops the server unless a test already did, as recorded in stopped.
 * Every wait either goes through ComposeHost.waitFor or polls, idling the main looper, measuring
 * the tree and collecting its texts until an expected string shows.
 */
package com.evnedor.wxhn.newslist

import android.app.Application
import android.content.Context
import androidx.lifecycle.ViewModelProvider
import cn.com.elrotor.composebase.utils.GsonUtils
import cn.com.elrotor.mobile.common.livedata.ChangeCityColumnLiveData
import com.evnedor.wxhn.newslist.home.newslistwithbanner.NewsListWithBannerComposableModel
import com.evnedor.wxhn.newslist.home.views.newsnormal.NewsNormalViewModel
import androidx.compose.runtime.mutableStateOf
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.ComposeHost
import cn.com.elrotor.composebase.CoreTestApp
import cn.com.elrotor.composebase.moshi.MoshiUtils
import cn.com.elrotor.composebase.mvvm.composablemodel.ComposableStatus
import cn.com.elrotor.composebase.newslist.basenewslist.NewsListParams
import cn.com.elrotor.composebase.newslist.composablemanager.NewsListComposableServiceManager
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.common.api.zimeitihao.XhnRmtNewsListBean
import cn.com.elrotor.mobile.common.api.zimeitihao.XhnRmtPageNewsListBean
import cn.com.elrotor.mobile.common.services.newslist.NewsListStringType
import com.evnedor.wxhn.newslist.home.XhnNewsListComposable
import com.evnedor.wxhn.newslist.home.utils.XhnRmtNewsModuleListConverterUtil
import com.evnedor.wxhn.newslist.home.views.banner.BannerComposable
import com.evnedor.wxhn.newslist.home.views.banner.BannerViewModel
import com.evnedor.wxhn.newslist.home.views.bigpicture.BigPictureViewModel
import com.evnedor.wxhn.newslist.home.views.defaultmodule.DefaultModuleComposableModel
import com.evnedor.wxhn.newslist.home.views.multiplepictures.MultiplePicturesViewModel
import com.evnedor.wxhn.newslist.home.views.nopicturenews.NoPictureViewModel
import com.evnedor.wxhn.newslist.home.views.pictureview.PictureViewModel
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import cn.com.elrotor.mobile.common.router.newslist.NewsListType
import com.evnedor.wxhn.newslist.newslistfragment.views.editorbanner.EditorBannerItemViewModel
import com.evnedor.wxhn.newslist.newslistfragment.views.editorview.EditorView
import com.evnedor.wxhn.newslist.newslistfragment.views.editorview.EditorViewModel
import com.evnedor.wxhn.newslist.newslistfragment.views.endview.EndView
import com.evnedor.wxhn.newslist.newslistfragment.views.endview.EndViewModel
import com.evnedor.wxhn.newslist.newslistfragment.views.titlelableview.TitleLabelView
import com.evnedor.wxhn.newslist.newslistfragment.views.titlelableview.TitleLabelViewModel
import org.robolectric.Robolectric
import cn.com.elrotor.composebase.mvvm.composablemodel.BaseComposableModel
import cn.com.elrotor.mobile.base.recyclerview.common.CommonBottomViewModel
import com.evnedor.wxhn.newslist.newslistfragment.views.newsnormal.NewsNormalView
import org.robolectric.Shadows.shadowOf
import com.evnedor.wxhn.newslist.home.views.cutdowntimer.CutdownTimerComposableModel
import com.evnedor.wxhn.newslist.home.views.morning.MorningViewModel
import com.evnedor.wxhn.newslist.home.views.jingxuan.JingXuanViewModel
import com.evnedor.wxhn.newslist.home.views.theme.ThemeContentViewModel
import com.evnedor.wxhn.newslist.home.views.service.ServiceComposableModel
import com.evnedor.wxhn.newslist.home.views.jingxuanvertical.JingXuanVerticalViewModel
import com.evnedor.wxhn.newslist.home.views.jingxuansmall.JingXuanSmallViewModel
import com.evnedor.wxhn.newslist.home.views.zhuanti.wenzhangkapian.ZhuantiArticalCardViewModel
import com.evnedor.wxhn.newslist.home.views.zhuantibigpicture.ZhuantiBigPicViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.server.BackendServer
import java.net.HttpURLConnection
import java.net.URL

/**
 * The News tab's channel list (XhnNewsListComposable, as NewsCategoryFragment shows it) loads a channel's module page from
 * the back-end stand-in and draws each item through its INewsListComposableService plugin; a missing page and an empty
 * list show the list's error and empty tips.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NewsListJobsTest {
    /**
     * Started anew in setUp. A test that needs a failing load stops it itself and then sets
     * stopped.
     */
    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        // Each test gets its own backend, so a server stopped by one test does not affect the
        // next.
        server = CoreTestApp.startBackend()
        // ComposeBaseApplication.onCreate makes the app the View-era BaseApplication.INSTANCE too (the list's head models read it)
        cn.com.elrotor.mobile.base.application.BaseApplication.INSTANCE = ComposeBaseApplication.instance
        // commit writes synchronously, so no login token or uid saved by an earlier test is
        // visible when this test starts.
        prefs().edit().clear().commit()
    }

    /**
     * Prevents tearDown from calling stop a second time on a server the test already stopped;
     * every test that stops the server sets it right after.
     */
    private var stopped = false

    // lists and items shown by a test: their compositions are disposed at its end, so a banner or carousel that goes on
    // scrolling doesn't run into the next test
    private val shown = mutableListOf<androidx.activity.ComponentActivity>()

    /**
     * Replacing the content with a bare View detaches whatever the activity showed. It serves both
     * at teardown and in the middle of a test, once a list's items have been read and the list is
     * no longer needed.
     */
    private fun close(activity: androidx.activity.ComponentActivity) = activity.setContentView(View(activity))

    @After
    fun tearDown() {
        // Runs for every activity a test added to shown, including ones the test already closed
        // itself.
        shown.forEach(::close)
        // Each stopping test sets the flag right after its own stop call, so each test stops its
        // server only once.
        if (!stopped) server.stop()
    }

    /**
     * The USER_INFO prefs of the running app. The !! relies on the app instance existing before
     * any test runs.
     */
    private fun prefs() = ComposeBaseApplication.instance!!
        .getSharedPreferences(SharedPreferencesTools.USER_INFO, Context.MODE_PRIVATE)

    /**
     * listId and channelId both take id, so a null id leaves both null, as the push and
     * read-history lists use it. Whoever reads the list model back must pass this same object,
     * because its JSON is part of the model's key.
     */
    private fun params(type: String, id: String?) = NewsListParams().apply {
        listType = type
        listId = id
        channelId = id
        channelName = "要闻"
    }

    /**
     * Hosts the composable with a status state already at ON_RESUMED and records the activity in
     * shown, so teardown clears it.
     */
    private fun showList(params: NewsListParams) =
        ComposeHost.show { XhnNewsListComposable(null, 0, false, params, mutableStateOf(ComposableStatus.ON_RESUMED)) }.also(shown::add)

    /**
     * Channel 101's page is expected to put a banner, a vote and at least nine normal news items
     * into the list model, each with a registered plugin.
     */
    @Test
    fun channelPageLoadsBannerVoteAndNewsForThePlugins() {
        val params = params(NewsListStringType.PAGE.value, "101")
        // The same params object is reused below to rebuild the view-model key.
        val activity = showList(params)
        // the list's view model, under the key XhnNewsListComposable gives it
        val model = ViewModelProvider(activity)[
            GsonUtils.toJson(params) + ChangeCityColumnLiveData.findClassIdByCity(), NewsListWithBannerComposableModel::class.java]
        // Polls until more than five items are displayed. toList takes a snapshot, so later reads
        // do not see items the list adds afterwards.
        val items = ComposeHost.waitFor { model.displayedItems.toList().takeIf { it.size > 5 } }
        // module 1 of the stand-in's page is the banner (news 1001, 1002, 1003), then the vote, then the channel's news
        val banner = items.first { it is BannerViewModel } as BannerViewModel
        // The tids are compared as strings, in the banner's order.
        assertEquals(listOf("1001", "1002", "1003"), banner.data.map { it.tid.toString() })
        // Plugins are looked up by the model's class name. This is the same key every test here
        // uses with the service manager.
        assertTrue(NewsListComposableServiceManager.getService(BannerViewModel::class.java.name) is BannerComposable)
        val news = items.filterIsInstance<NewsNormalViewModel>()
        // A lower bound only, so extra news on the page does not break the test.
        assertTrue(news.size >= 9)
        assertNotNull(NewsListComposableServiceManager.getService(NewsNormalViewModel::class.java.name))
    }

    @Test
    fun appSpecificListKeepsOneViewModelAcrossRecompositions() {
        // the app with id 122 (CoreTestApp's app is 9) marks its lists app-specific
        ComposeBaseApplication.instance!!.let { app ->
            app.javaClass.getDeclaredField("appId").apply { isAccessible = true }.set(app, "122")
        }
        // Built after appId has been changed through reflection, so the list is composed as
        // app-specific. The field is not reset afterwards.
        val params = params(NewsListStringType.PAGE.value, "101")
        // Reading pass.value inside the content lambda subscribes the composition to it.
        // Incrementing it forces XhnNewsListComposable to run again with the same params.
        val pass = mutableStateOf(0)
        val activity = ComposeHost.show { pass.value; XhnNewsListComposable(null, 0, false, params, mutableStateOf(ComposableStatus.ON_RESUMED)) }
            .also(shown::add)
        // Triggers the second composition; idle then lets it settle before the store is inspected.
        pass.value++
        ComposeHost.idle(100)
        // the list's view models are kept under its params' JSON
        val keys = activity.viewModelStore.keys()
        // Keys built from params JSON start with "{". Exactly one such key means the second
        // composition reused the stored view model instead of adding another. The key list is the
        // failure message.
        assertEquals(keys.toString(), 1, keys.count { it.startsWith("{") })
    }

    @Test
    fun emptyReadHistoryShowsTheEmptyTips() {
        // Logs in through the server's form endpoint to get a real token and uid for the
        // read-history request.
        val c = URL(server.baseUrl() + "user/login").openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
        c.outputStream.use { it.write("username=13800000000&password=123456".toByteArray()) }
        // The response JSON must carry auth and uid fields; a missing one fails on asString.
        val d = com.google.gson.JsonParser.parseString(c.inputStream.use { String(it.readBytes()) }).asJsonObject
        // Stored under the names the list reads for the user. setUp clears them before the next
        // test.
        prefs().edit().putString("oauth_token", d["auth"].asString).putString("uid", d["uid"].asString).commit()

        // A read-history list with a null id; the logged-in user's history is expected to come
        // back empty.
        val activity = showList(params(NewsListStringType.READ_HISTORY.value, null))
        // The wait is the whole check: the test succeeds once a text exactly equal to the empty
        // tip is shown.
        ComposeHost.waitFor { ComposeHost.texts(activity).firstOrNull { it == "暂无内容" } }
    }

    @Test
    fun eachUiTypeRendersThroughItsPlugin() {
        // Five format slots: tid, title, ui_type, the picture name and the page name. For example,
        // module("2", "大图的新闻", "2") yields tid 2, ui_type 2, /img/2.png and /h5/news/2.html.
        val item = """{"module_type":"0","title":"","data":{"tid":"%s","title":"%s","class_id":"101","class_name":"要闻",
            "news_type":"0","ui_type":"%s","picture_url":"/img/%s.png","thumb_pictures":["/img/a.png","/img/b.png","/img/c.png"],
            "url":"/h5/news/%s.html","comment_number":"0","read_number":"1"}}"""
        // tid fills three of the five slots, so each item's picture and URL follow its id.
        fun module(tid: String, title: String, ui: String) = item.format(tid, title, ui, tid, tid)
        // Four news modules with ui_type 0, 2, 1 and 3, followed by a module_type 999 entry that
        // has no data.
        val bean: XhnRmtPageNewsListBean = MoshiUtils.fromJson(
            """{"code":0,"data":{"total":"5","name":"要闻","totalpage":1,"data":[${module("1", "无图的新闻", "0")},
            ${module("2", "大图的新闻", "2")},${module("3", "单图的新闻", "1")},${module("4", "三图的新闻", "3")},
            {"module_type":"999","title":"新版本的模块"}]}}"""
        )
        // Converts with channel id 101, the same id the items carry as class_id.
        val list = XhnRmtNewsModuleListConverterUtil.convertPageBean(bean, "101")
        // ui_type 0 maps to no picture, 2 to big picture, 1 to single picture and 3 to three
        // pictures; the unknown module type becomes the default module. Order follows the page.
        assertEquals(
            listOf(NoPictureViewModel::class, BigPictureViewModel::class, PictureViewModel::class,
                MultiplePicturesViewModel::class, DefaultModuleComposableModel::class),
            list.map { it::class }
        )
        // One plugin per model, found by class name. All are checked non-null before any is
        // rendered, so the !! below holds.
        val services = list.map { NewsListComposableServiceManager.getService(it.javaClass.name) }
        services.forEachIndexed { i, s -> assertNotNull("no plugin for ${list[i].javaClass.simpleName}", s) }

        // Aligned with the list by index. null skips the text check for the single-picture row.
        // The default module is expected to show the upgrade tip rather than its own title.
        val titles = listOf("无图的新闻", "大图的新闻", null, "三图的新闻", "该功能需升级到最新版本")
        list.forEachIndexed { i, m ->
            val activity = ComposeHost.show { services[i]!!.ComposableItem(m) }
            // return@forEachIndexed ends only this index's step; later items are still rendered.
            val title = titles[i] ?: return@forEachIndexed
            // Matched with contains, because a title may share a text node with other words.
            val shown = ComposeHost.waitFor { ComposeHost.texts(activity).firstOrNull { it.contains(title) } }
            assertTrue(shown.contains(title))
        }
    }

    /** A list's version (a Long) past 2^53 is read exactly with the app's Moshi, sent as number or as string. */
    @Test
    fun aListVersionPast2To53IsReadExactly() {
        // The same value sent once as a bare number and once as a JSON string. 9007199254740993 is
        // 2^53 + 1, which a double cannot hold: it would round to 9007199254740992.
        for (v in listOf("9007199254740993", "\"9007199254740993\"")) {
            val bean: XhnRmtNewsListBean = MoshiUtils.fromJson("""{"code":0,"data":{"list_version":$v,"data":[]}}""")
            // data is expected to be present, since the JSON sends it; the !! fails otherwise.
            assertEquals(9007199254740993L, bean.data!!.listVersion)
        }
    }

    /**
     * Rebuilds the key XhnNewsListComposable uses: the params JSON followed by the current city
     * class id. ViewModelProvider then returns the model already stored under that key in the
     * activity.
     */
    private fun listModel(activity: androidx.activity.ComponentActivity, params: NewsListParams) = ViewModelProvider(activity)[
        GsonUtils.toJson(params) + ChangeCityColumnLiveData.findClassIdByCity(), NewsListWithBannerComposableModel::class.java]

    /** Draws one list item through the plugin registered for its model, and reads what it shows. */
    private fun <T : Any> render(m: BaseComposableModel, until: (List<String>) -> T?): T {
        // The !! fails fast when no plugin is registered for the model's class.
        val activity = NewsListComposableServiceManager.getService(m.javaClass.name)!!.let { s -> ComposeHost.show { s.ComposableItem(m) } }
        // until returns null to keep waiting and a value to stop. The activity is closed once a
        // value is returned, so its item stops drawing.
        return ComposeHost.waitFor { until(ComposeHost.texts(activity)) }.also { close(activity) }
    }

    /**
     * Channel 104's page must yield a featured card, a morning brief, a countdown and two topic
     * cards, each with its expected content and a registered plugin.
     */
    @Test
    fun channelModulesRenderThroughTheirPlugins() {
        // channel 104's page: a featured card (4), a morning brief (29), a countdown (25) and two topic cards (news_type 2), then its news
        val params = params(NewsListStringType.PAGE.value, "104")
        // The list activity is only needed until the items are read; it is closed below before the
        // checks.
        val list = showList(params)
        // Waits for the first normal news item. The page puts the news after its modules, so by
        // then the modules are already in the list.
        val items = listModel(list, params).let { m ->
            ComposeHost.waitFor { m.displayedItems.toList().takeIf { l -> l.any { it is NewsNormalViewModel } } }
        }
        close(list)
        // An exact class match, whereas filterIsInstance would also accept models of classes
        // derived from JingXuanViewModel.
        val featured = items.single { it.javaClass == JingXuanViewModel::class.java } as JingXuanViewModel
        assertEquals(listOf("1035", "1036"), featured.jingXuanItems.map { it.newsId })
        assertNotNull(NewsListComposableServiceManager.getService(JingXuanViewModel::class.java.name))
        val morning = items.filterIsInstance<MorningViewModel>().single()
        // Only the file name after the last '/' is compared, so the host part of each picture URL
        // does not matter.
        assertEquals(listOf("n1033.png", "n1034.png"), morning.items.map { it.pic!!.substringAfterLast('/') })
        assertNotNull(NewsListComposableServiceManager.getService(MorningViewModel::class.java.name))
        val countdown = items.filterIsInstance<CutdownTimerComposableModel>().single()
        // The countdown links to news 1034 through its router.
        assertEquals("1034", countdown.router!!.newsId)
        assertEquals("距新管网通水还有", countdown.title)
        assertNotNull(NewsListComposableServiceManager.getService(CutdownTimerComposableModel::class.java.name))
        // topic 7001 as a big picture card, 7002 as an article card, each listing its tags' news
        render(items.filterIsInstance<ZhuantiBigPicViewModel>().single()) { t -> t.takeIf { it.any { s -> "全市重点项目集中开工" in s } } }
        render(items.filterIsInstance<ZhuantiArticalCardViewModel>().single()) { t -> t.takeIf { it.any { s -> "春季招聘会提供岗位两万余个" in s } } }

    }

    @Test
    fun aContentThemeOnAChannelPageShowsItsTitleCountAndNews() {
        // channel 104's page carries theme 301 (news_type 13) with news 1035 and 1036
        val params = params(NewsListStringType.PAGE.value, "104")
        val list = showList(params)
        val theme = listModel(list, params).let { m ->
            ComposeHost.waitFor { m.displayedItems.toList().filterIsInstance<ThemeContentViewModel>().singleOrNull() }
        }
        // The list is closed before the theme card is drawn alone through its plugin. The texts
        // are joined so a phrase can be found inside one merged node.
        close(list)
        // the card is one click target: its title and count read as one node
        render(theme) { t -> t.takeIf { listOf("湘江新区观察", "12篇", "社区医院开设夜间门诊").all { s -> it.joinToString("|").contains(s) } } }
    }

    @Test
    fun aSmallFeaturedCardOnAChannelPageShowsItsTitleAndNews() {
        // channel 104's page carries a small featured card (module 4, class_type 2) of news 1033 and 1034
        val params = params(NewsListStringType.PAGE.value, "104")
        // The list view model is fetched by key exactly as in the other channel-104 tests.
        val list = showList(params)
        val card = listModel(list, params).let { m ->
            ComposeHost.waitFor { m.displayedItems.toList().filterIsInstance<JingXuanSmallViewModel>().singleOrNull() }
        }
        close(list)
        // Two news ids, in page order.
        assertEquals(listOf("1033", "1034"), card.jingXuanItems.map { it.newsId })
        // The card's title and "更多" must equal whole text nodes, while the news title only needs
        // to occur within a text.
        render(card) { t -> t.takeIf { it.containsAll(listOf("民生速览", "更多")) && it.any { s -> "菜价总体平稳供应充足" in s } } }
    }

    @Test
    fun aVerticalFeaturedCardOnAChannelPageShowsItsTitleAndNews() {
        // channel 104's page carries a vertical featured card (module 4, class_type 5) of news 1035 and 1036
        val params = params(NewsListStringType.PAGE.value, "104")
        // Loads the same page again, this time for the vertical card.
        val list = showList(params)
        val card = listModel(list, params).let { m ->
            ComposeHost.waitFor { m.displayedItems.toList().filterIsInstance<JingXuanVerticalViewModel>().singleOrNull() }
        }
        close(list)
        // The same check as for the small card, but with the vertical card's title.
        render(card) { t -> t.takeIf { it.containsAll(listOf("民生竖看", "更多")) && it.any { s -> "社区医院开设夜间门诊" in s } } }
    }

    @Test
    fun aServiceGridOnAChannelPageShowsItsServicesAndTheFirstOnesNews() {
        // channel 104's page carries a service grid (module 26): 社保查询 (news 1033, 1034) and 公积金 (news 1035)
        val params = params(NewsListStringType.PAGE.value, "104")
        // The grid's model is read from the list, then drawn alone.
        val list = showList(params)
        val grid = listModel(list, params).let { m ->
            ComposeHost.waitFor { m.displayedItems.toList().filterIsInstance<ServiceComposableModel>().singleOrNull() }
        }
        close(list)
        // The grid's title, both service names, the first service's two news titles and the more
        // link. The second service's news is not listed.
        val shown = listOf("便民服务", "社保查询", "公积金", "菜价总体平稳供应充足", "供暖季前管网检修完成", "了解更多")
        // Joining with "|" lets a word be found even when it shares a node with other text.
        render(grid) { t -> t.takeIf { shown.all { s -> it.joinToString("|").contains(s) } } }
    }

    @Test
    fun aFailedPushListShowsTheNetworkTips() {
        // Stopped before the list is shown, so its very first load fails.
        server.stop()
        stopped = true
        val activity = showList(params(NewsListStringType.YAO_WEN_TUI_SONG.value, null))
        // The network tip must equal a whole text node.
        ComposeHost.waitFor { ComposeHost.texts(activity).firstOrNull { it == "网络不给力，请稍后重试" } }
    }

    /**
     * Measures at exactly 1080 wide and at most 1920 high, then lays the view out at its measured
     * size, so the tree has real bounds before texts are read.
     */
    private fun measure(v: View) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        v.layout(0, 0, v.measuredWidth, v.measuredHeight)
    }

    /**
     * Depth-first in child order, so the returned order follows the layout; the push-list order
     * check relies on this. TextView subclasses count, other leaves give nothing.
     */
    private fun viewTexts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { viewTexts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /** Puts a View-era list page in an activity as NewsCategoryFragmentAdapter does (its params as JSON) and waits for [until]. */
    private fun openListPage(page: com.evnedor.wxhn.newslist.newslistfragment.NewsListFragment, listType: NewsListType, until: String): List<String> {
        // A fresh activity for each call, so pages opened one after another in a test do not share
        // a window.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The router's NewsListParams, a different class from the one the Compose lists take; only
        // its title and list type are set.
        val params = cn.com.elrotor.mobile.common.router.newslist.NewsListParams().apply {
            title = "列表"
            this.listType = listType.value
        }
        // The fragment reads its params as JSON under this argument key.
        page.arguments = android.os.Bundle().apply { putString("NewsListFragmentParams", GsonUtils.toJson(params)) }
        // commitNow attaches the fragment synchronously, so requireView works in the loop.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        var shown = emptyList<String>()
        // A 20-second limit. Each pass sleeps 50 ms so background loads can progress, runs queued
        // main-thread work, then re-measures and re-reads the texts.
        val deadline = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < deadline && shown.none { it.contains(until) }) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
            measure(page.requireView())
            shown = viewTexts(page.requireView())
        }
        // Returns the last texts read even when until never appeared, so callers make the
        // assertion.
        return shown
    }

    /** The Compose push list (YAO_WEN_TUI_SONG) shows the server's pushed news, latest first, each through the pushed item's plugin. */
    @Test
    fun thePushListShowsThePushedNewsLatestFirst() {
        // The Compose push list takes a null id.
        val params = params(NewsListStringType.YAO_WEN_TUI_SONG.value, null)
        val activity = showList(params)
        val model = listModel(activity, params)
        // Waits up to 10 seconds for exactly three ReWen rows; a fourth row would keep the wait
        // going.
        val rows = ComposeHost.waitFor(10_000) { model.displayedItems.filterIsInstance<com.evnedor.wxhn.newslist.newslistfragment.views.rewen.ReWenViewModel>().takeIf { it.size == 3 } }
        // Each row wraps a NewsNormalViewModel. Ids 1001, 1003 and 1009 must come in this order.
        assertEquals(listOf("1001", "1003", "1009"), rows.map { (it.item as NewsNormalViewModel).newsId })
        val titles = listOf("全市重点项目集中开工", "新版城市总体规划公开征求意见", "科技创新大会发布十项成果")
        // All three titles must also appear as whole text nodes in the drawn list.
        ComposeHost.waitFor { ComposeHost.texts(activity).takeIf { it.containsAll(titles) } }
    }

    /** Waits until the activity's View tree shows [until] and returns its texts. */
    private fun viewTextsOf(activity: android.app.Activity, until: String): List<String> {
        // The same polling loop as openListPage, applied to the activity's whole decor view.
        var shown = emptyList<String>()
        val deadline = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < deadline && shown.none { it.contains(until) }) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
            measure(activity.window.decorView)
            shown = viewTexts(activity.window.decorView)
        }
        return shown
    }

    /** What My tab 内容主题 does: xhnscheme://openContentTheme through SchemeUtil, then the page it starts. */
    private fun openContentThemes(): android.app.Activity {
        val app = ComposeBaseApplication.instance as android.app.Application
        // Routes are set up before the scheme is handled.
        CoreTestApp.routes()
        // Handled on the application context; the started intent is read from the app's shadow.
        cn.com.elrotor.mobile.common.webview.SchemeUtil.handleScheme(app, android.net.Uri.parse("xhnscheme://openContentTheme"))
        // Robolectric only records the started intent, so the page is built from it below.
        val intent = shadowOf(app).nextStartedActivity
        // The scheme must resolve to ContentThemeActivity.
        assertEquals(com.evnedor.wxhn.newslist.home.views.theme.activitys.ContentThemeActivity::class.java.name, intent.component?.className)
        // setup drives the page through create, start and resume with the scheme's intent.
        return Robolectric.buildActivity(com.evnedor.wxhn.newslist.home.views.theme.activitys.ContentThemeActivity::class.java, intent).setup().get()
    }

    /** The content-theme page lists the server's themes (channel nine loads them; other app ids load none). */
    @Test
    fun theContentThemeLinkOpensThePageWithTheServersThemes() {
        // Reset in finally, so later tests see false even when an assertion here fails.
        ComposeBaseApplication.isChannelNine = true
        try {
            val shown = viewTextsOf(openContentThemes(), "乡村振兴进行时")
            // The page title, a theme name, that theme's combined stats line and a second theme,
            // each as a whole text. The full list is the failure message.
            assertTrue(shown.toString(), shown.containsAll(listOf("内容主题", "湘江新区观察", "12稿件 3400浏览 56互动", "乡村振兴进行时")))
        } finally {
            ComposeBaseApplication.isChannelNine = false
        }
    }

    /** With the server down the content-theme page toasts the load error and lists no theme. */
    @Test
    fun aFailedContentThemeLoadToastsTheErrorAndListsNoTheme() {
        server.stop()
        stopped = true
        // Set as in the success case, so the page does attempt the load.
        ComposeBaseApplication.isChannelNine = true
        try {
            val page = openContentThemes()
            // Waits up to 10 seconds for any toast; its text is not checked.
            ComposeHost.waitFor(10_000) { org.robolectric.shadows.ShadowToast.getTextOfLatestToast() }
            // Read once, right after the toast, without re-measuring.
            assertTrue(viewTexts(page.window.decorView).none { it.contains("湘江新区观察") })
        } finally {
            ComposeBaseApplication.isChannelNine = false
        }
    }

    /** My tab 收藏 (INewsListFragmentService.openFavorites) lists a favourite stored the way the detail page stores it. */
    @Test
    fun aStoredFavouriteShowsOnTheMyTabFavouritesPage() {
        // Stored directly in the favourites table with an item type built from zeros, through the
        // same call the test's doc names.
        cn.com.elrotor.mobile.common.db.ShoucangUtil.add_shoucang(ComposeBaseApplication.instance, "", cn.com.elrotor.mobile.common.db.tables.Shoucang().apply {
            newsID = "1005"; title = "全民健身中心正式向市民开放"; ClassID = "101"; ClassCn = "长沙"; PublishTime = 1767171600L; Url = ""
            itemType = cn.com.elrotor.mobile.common.db.tables.News_list.getFavItemType(0, 0, 0)
        }, null)
        val app = ComposeBaseApplication.instance as android.app.Application
        // The started intent is used to build ReadHistoryActivity, which is added to shown for
        // teardown.
        cn.com.elrotor.mobile.common.services.SPIInstance.newsListFragment.openFavorites()
        val page = Robolectric.buildActivity(com.evnedor.wxhn.newslist.readhistory.ReadHistoryActivity::class.java, shadowOf(app).nextStartedActivity)
            .setup().get().also(shown::add)
        // A contains match, because the row's title may share a node with other text.
        ComposeHost.waitFor(10_000) { ComposeHost.texts(page).firstOrNull { it.contains("全民健身中心正式向市民开放") } }
    }

    /** The push list page (PushListFragment, which NewsCategoryFragmentAdapter makes for listType PushList) shows the server's pushed news, latest push first. */
    @Test
    fun pushListPageShowsThePushedNewsFromTheServerLatestFirst() {
        // Waits for the last expected title, so the earlier ones should already be in the texts.
        val shown = openListPage(com.evnedor.wxhn.newslist.newslistfragment.PushListFragment(), NewsListType.PushList, "科技创新大会发布十项成果")
        val order = listOf("全市重点项目集中开工", "新版城市总体规划公开征求意见", "科技创新大会发布十项成果")
            .map { t -> shown.indexOfFirst { it.contains(t) } }
        // All three must be found, and their indices must not decrease: [3, 7, 12] passes, [7, 3,
        // 12] fails.
        assertTrue(shown.toString(), order.all { it >= 0 } && order == order.sorted())
        // pushed news only: the channel's other news is not on the page
        assertTrue(shown.toString(), shown.none { it.contains("春季招聘会提供岗位两万余个") })
    }

    /**
     * The favourites page (ShoucangFragment, listType ShouChang) lists what the user stored in news.db, the read-history page (listType
     * ReadHistory) what ReadHistoryImpl stored; with the server down the push list shows the retry tip.
     */
    @Test
    fun favouritesAndHistoryPagesListTheStoredNewsAndAFailedPushListOffersARetry() {
        // Unlike the favourite above, this one sets no itemType and no Url.
        cn.com.elrotor.mobile.common.db.ShoucangUtil.add_shoucang(ComposeBaseApplication.instance, "", cn.com.elrotor.mobile.common.db.tables.Shoucang().apply {
            newsID = "1005"; title = "全民健身中心正式向市民开放"; ClassID = "101"; ClassCn = "长沙"; PublishTime = 1767171600L
        }, null)
        // ShoucangFragment is expected to read the table directly.
        val favourites = openListPage(com.evnedor.wxhn.newslist.newslistfragment.ShoucangFragment(), NewsListType.ShouChang, "全民健身中心正式向市民开放")
        assertTrue(favourites.toString(), favourites.any { it.contains("全民健身中心正式向市民开放") })

        // History is saved as the JSON of one News_list built by news().
        SharedPreferencesTools.saveReadHistory(GsonUtils.toJson(listOf(news("1007", "图书馆延长夜间开放时间", 0))))
        val history = openListPage(com.evnedor.wxhn.newslist.newslistfragment.NewsListFragment(), NewsListType.ReadHistory, "图书馆延长夜间开放时间")
        assertTrue(history.toString(), history.any { it.contains("图书馆延长夜间开放时间") })
        // The favourite must not show on the history page, so the two pages read separate stores.
        assertTrue(history.toString(), history.none { it.contains("全民健身中心正式向市民开放") })

        // The server stays up for the two stored-data pages and is stopped only before the push
        // list.
        server.stop()
        stopped = true
        // The failed page waits for the retry tip instead of a title.
        val failed = openListPage(com.evnedor.wxhn.newslist.newslistfragment.PushListFragment(), NewsListType.PushList, "点击重试")
        assertTrue(failed.toString(), failed.any { it.contains("点击重试") })
        // No pushed news may be shown after the failure.
        assertTrue(failed.toString(), failed.none { it.contains("全市重点项目集中开工") })
    }

    @Test
    fun viewEraRowsShowTitleEditorPicksAndEndAndMoreOpensTheEditorList() {
        // the rows a View-era list (comment page, news detail) puts under its content: a title label, the editor's picks, the end
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // All three rows are built with false as their second argument, then stacked in one
        // vertical column.
        val label = TitleLabelView(activity, false)
        val editor = EditorView(activity, false)
        val end = EndView(activity, false)
        val column = LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            addView(label); addView(editor); addView(end)
        }
        activity.setContentView(column)
        // Two picks, one per id; their titles are spannable, as the row model expects.
        val picks = EditorViewModel()
        listOf("1001" to "主编推荐的第一条", "1002" to "主编推荐的第二条").forEach { (id, t) ->
            picks.items.add(EditorBannerItemViewModel().apply { newsID = id; title = android.text.SpannableStringBuilder(t) })
        }
        label.setData(TitleLabelViewModel("相关新闻", false, false))
        editor.setData(picks)
        end.setData(EndViewModel())
        // Idling first lets posted bindings run, so the measured tree shows the data.
        shadowOf(Looper.getMainLooper()).idle()
        measure(column)

        val shown = viewTexts(column)
        // The end row shows "已经到底了" with a default EndViewModel.
        assertTrue(shown.toString(), shown.containsAll(listOf("相关新闻", "主编推荐的第一条", "已经到底了")))
        // one indicator dot per pick
        assertEquals(2, editor.dataBinding.editorBannerView.findViewById<LinearLayout>(R.id.indicator_ll).childCount)

        // The more link starts an activity on the row's activity; the intent is read from its
        // shadow.
        editor.dataBinding.getMoreLayout.performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(NewsListActivity::class.java.name, next.component!!.className)
        // The list type travels as the int extra "what". An absent extra reads 0.
        assertEquals(NewsListType.EDITOR_LIST.value, next.getIntExtra("what", 0))
        assertEquals("主编推荐", next.getStringExtra("title"))
    }

    @Test
    fun editorRowWithoutPicksShowsThePlaceholderAndALaterLoadFillsIt() {
        // The editor row is built alone with an empty model.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val editor = EditorView(activity, false)
        activity.setContentView(editor)
        editor.setData(EditorViewModel())
        shadowOf(Looper.getMainLooper()).idle()
        val banner = editor.dataBinding.editorBannerView
        // With no picks, the banner's placeholder is visible.
        assertEquals(View.VISIBLE, banner.findViewById<View>(R.id.banner_null).visibility)

        // the related-news load answers with a list: it replaces the banner's items and redraws it
        editor.onSuccess(listOf(EditorBannerItemViewModel().apply { newsID = "1003"; title = android.text.SpannableStringBuilder("后来加载的推荐") }))
        // A non-list answer that follows leaves the loaded item shown, as the checks below see.
        editor.onSuccess("not a list")
        // Runs the redraw posted by the updates before measuring.
        shadowOf(Looper.getMainLooper()).idle()
        measure(editor)
        assertEquals(View.GONE, banner.findViewById<View>(R.id.banner_null).visibility)
        assertTrue(viewTexts(editor).contains("后来加载的推荐"))
    }

    @Test
    fun newsRowShowsItsNewsAndATapCountsTheReadAndMarksItRead() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // A View-era normal news row with a null third argument.
        val row = NewsNormalView(activity, false, null)
        activity.setContentView(row)
        val news = com.evnedor.wxhn.newslist.newslistfragment.views.newsnormal.NewsNormalViewModel().apply {
            // title is appended rather than assigned, so it starts empty on a new model.
            newsId = "2001"; classId = "101"; title.append("列表里的一条新闻")
            newsListString = """{"newsID":"2001","title":"列表里的一条新闻"}"""
            bottomViewModel = CommonBottomViewModel().apply { readNumber = "5" }
        }
        // Bound, then idled and measured before its texts are read.
        row.setData(news)
        shadowOf(Looper.getMainLooper()).idle()
        measure(row)
        assertTrue(viewTexts(row).contains("列表里的一条新闻"))

        // A tap on the row's root raises the read count from 5 to 6 in both the shown text and the
        // model, and writes true under the news id in the read-history prefs.
        row.dataBinding.root.performClick()
        assertEquals("6", row.dataBinding.commonBottomView.readNumberText.text.toString())
        assertEquals("6", news.bottomViewModel.readNumber)
        assertTrue(activity.getSharedPreferences(BaseComposableModel.SP_NEWS_READ_HISTORY, Context.MODE_PRIVATE).getBoolean("2001", false))

        // the big-picture row of the same list: its title and a tap that marks it read
        val big = com.evnedor.wxhn.newslist.newslistfragment.views.bigpicture.BigPictureView(activity, false)
        // Replacing the content detaches the news row; the big-picture row is checked on its own.
        activity.setContentView(big)
        big.setData(com.evnedor.wxhn.newslist.newslistfragment.views.bigpicture.BigPictureViewModel().apply {
            newsId = "2002"; title.append("大图新闻"); isBigPic = true
            bottomViewModel = CommonBottomViewModel().apply { readNumber = "1" }
        })
        shadowOf(Looper.getMainLooper()).idle()
        measure(big)
        assertTrue(viewTexts(big).contains("大图新闻"))
        // Only the read mark is checked for this row, not its count.
        big.dataBinding.root.performClick()
        assertTrue(activity.getSharedPreferences(BaseComposableModel.SP_NEWS_READ_HISTORY, Context.MODE_PRIVATE).getBoolean("2002", false))
    }

    private fun news(id: String, title: String, atlas: Int, bigPic: Int = 0) = cn.com.elrotor.mobile.common.db.tables.News_list().apply {
        newsID = id; this.title = title; IsAtlas = atlas; IsBigPic = bigPic; ClassID = "101"; ClassCn = "长沙"
        pic = "http://127.0.0.1/$id.png"; ImageUrl1 = pic; ImageUrl2 = pic; ImageUrl3 = pic
    }

    /**
     * Swaps the row in as content, idles, measures and returns its texts, for the converter test's
     * rows.
     */
    private fun show(activity: AppCompatActivity, row: View): List<String> {
        activity.setContentView(row)
        shadowOf(Looper.getMainLooper()).idle()
        measure(row)
        return viewTexts(row)
    }

    @Test
    fun viewEraConverterPicksARowPerNewsTypeAndTheRowsShowThem() {
        // A shared holder read as nullable; it gets 0f only when unset, before any row is created.
        val textSize = cn.com.elrotor.mobile.base.application.BaseApplication.sTextSizeProgress
        if (textSize.get() == null) textSize.set(0f)
        // Routes are set up before rows are built and tapped.
        CoreTestApp.routes()
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val list = listOf(
            news("3001", "普通新闻", 0),
            news("3002", "图集新闻", 1),
            news("3003", "见证新闻", 21),
            news("3004", "话题新闻", 20),
            news("3005", "大图新闻", 0, bigPic = 1),
            news("3006", "精选", 99).apply {
                // The featured card's news is given as a JSON string holding one news item of
                // class 株洲.
                channel = """[{"NewsID":"3100","title":"精选里的新闻","ClassID":"102","ClassCn":"株洲","IsPic":0,"Pic":"","IsAtlas":0,"Url":""}]"""
            },
            news("3007", "滚动", 26).apply { data = listOf(news("3201", "滚动头条一", 0), news("3202", "滚动头条二", 0)) },
        )
        // Converted with channel id 101, the same class id news() gives every entry.
        val items = com.evnedor.wxhn.newslist.newslistfragment.utils.NewsListConverterUtil.toViewModels(list, "101")
        // One row model per entry, in input order; the big-picture flag wins over IsAtlas 0.
        assertEquals(listOf("NewsNormalViewModel", "TujiViewModel", "WitnessViewModel", "HuatiViewModel", "BigPictureViewModel",
            "JingXuanViewModel", "GcdtViewModel"), items.map { it.javaClass.simpleName })

        val tuji = com.evnedor.wxhn.newslist.newslistfragment.views.tuji.TujiView(activity, false)
        tuji.setData(items[1] as com.evnedor.wxhn.newslist.newslistfragment.views.tuji.TujiViewModel)
        // The picture-set row shows its title and its class name.
        assertTrue(show(activity, tuji).containsAll(listOf("图集新闻", "长沙")))
        // a tap on the picture-set row marks that news read
        tuji.dataBinding.root.performClick()
        assertTrue(activity.getSharedPreferences(BaseComposableModel.SP_NEWS_READ_HISTORY, Context.MODE_PRIVATE).getBoolean("3002", false))

        val witness = com.evnedor.wxhn.newslist.newslistfragment.views.witnessview.WitnessView(activity, false)
        witness.setData(items[2] as com.evnedor.wxhn.newslist.newslistfragment.views.witnessview.WitnessViewModel)
        assertTrue(show(activity, witness).contains("见证新闻"))

        val huati = com.evnedor.wxhn.newslist.newslistfragment.views.huati.HuatiView(activity, false)
        huati.setData(items[3] as com.evnedor.wxhn.newslist.newslistfragment.views.huati.HuatiViewModel)
        assertTrue(show(activity, huati).contains("话题新闻"))

        val jingxuan = com.evnedor.wxhn.newslist.newslistfragment.views.jingxuan.JingXuanView(activity)
        jingxuan.setData(items[5] as com.evnedor.wxhn.newslist.home.views.jingxuan.JingXuanViewModel)
        // "进入株洲频道" comes from the inner news's class 株洲, not from the outer entry's 长沙.
        assertTrue(show(activity, jingxuan).containsAll(listOf("精选", "精选里的新闻", "进入株洲频道")))

        val gcdt = com.evnedor.wxhn.newslist.newslistfragment.views.gcdt.GcdtView(activity, false)
        gcdt.setData(items[6] as com.evnedor.wxhn.newslist.newslistfragment.views.gcdt.GcdtViewModel)
        // The scrolling row feeds its children's titles to the marquee in order.
        assertEquals(listOf("滚动头条一", "滚动头条二"), gcdt.dataBinding.marqueeView.messages.map { it.toString() })
    }

    /** A news page that the server answers without data ends the load as failed, so the list shows its error tips. */
    @Test
    fun aNewsPageWithoutDataEndsTheLoadAsFailed() {
        // Built with an empty first and last argument and channel 101. No request is sent:
        // onSuccess is called directly below.
        val model = com.evnedor.wxhn.newslist.newslistfragment.model.apimodels.NewsModel("", "101", "")
        var failed = false
        // Only onLoadFail records anything, so a successful finish leaves failed false.
        val listener = object : cn.com.elrotor.mobile.base.mvvm.model.IBaseModelListener<List<cn.com.elrotor.mobile.base.customview.BaseViewModel>> {
            override fun onLoadFinish(m: cn.com.elrotor.mobile.base.mvvm.model.MvvmBaseModel<*, *>, data: List<cn.com.elrotor.mobile.base.customview.BaseViewModel>?,
                                      vararg pagingResult: cn.com.elrotor.mobile.base.mvvm.model.PagingResult) {}
            override fun onLoadFail(m: cn.com.elrotor.mobile.base.mvvm.model.MvvmBaseModel<*, *>, message: String?,
                                    vararg pagingResult: cn.com.elrotor.mobile.base.mvvm.model.PagingResult) { failed = true }
        }
        model.register(listener)
        // A bean built from zeros and an empty string, standing for an answer without data. The
        // call is synchronous, so the flag can be read right after.
        model.onSuccess(cn.com.elrotor.mobile.common.beans.NewsListBean(0, 0, ""), false)
        assertTrue(failed)
    }

    /**
     * NewsItem is an inner class, so it is created from a throwaway outer bean; publishTime is a
     * fixed value.
     */
    private fun bannerEntry(tid: String, title: String) = cn.com.elrotor.mobile.common.beans.NewsListBean(0, 0, "").NewsItem().apply {
        tId = tid; this.title = title; isAtlas = "0"; publishTime = 1767222000L
    }

    /** A banner entry (IsAtlas 27) in a list converted without a channel id, as the editor list does, becomes the banner row. */
    @Test
    fun viewEraConverterMakesTheBannerRowOfAListWithoutChannel() {
        // A banner entry followed by a normal one, converted without a channel id.
        val list = listOf(
            news("5001", "轮播", 27).apply { bannerData = listOf(bannerEntry("5101", "轮播第一条")) },
            news("5002", "普通新闻", 0),
        )
        val items = com.evnedor.wxhn.newslist.newslistfragment.utils.NewsListConverterUtil.toViewModels(list)
        // The banner row comes first, then the normal row.
        assertEquals(listOf("BannerViewModel", "NewsNormalViewModel"), items.map { it.javaClass.simpleName })
        val banner = items[0] as cn.com.elrotor.mobile.common.views.banner.BannerViewModel
        // Each banner entry's title becomes its ADName.
        assertEquals(listOf("轮播第一条"), banner.newsList.map { it.ADName })
    }

    /** A banner entry with an empty tid (a link, not a news) still makes the channel's banner row, next to a news entry. */
    @Test
    fun viewEraConverterKeepsABannerEntryWithoutNewsId() {
        // One banner entry holding two children: a link with an empty tid and a news item.
        val list = listOf(news("5003", "轮播", 27).apply { bannerData = listOf(bannerEntry("", "活动链接"), bannerEntry("5102", "轮播新闻")) })
        val items = com.evnedor.wxhn.newslist.newslistfragment.utils.NewsListConverterUtil.toViewModels(list, "101")
        // single: the one entry yields exactly one banner row.
        val banner = items.single() as cn.com.elrotor.mobile.common.views.banner.BannerViewModel
        assertEquals(listOf("活动链接", "轮播新闻"), banner.newsList.map { it.ADName })
        // The empty tid becomes 0 and "5102" becomes 5102; neither entry is dropped.
        assertEquals(listOf(0, 5102), banner.newsList.map { it.tid })
    }

    @Test
    fun viewEraConverterDropsEmptyCardsAndFillsEditorPicksAndListCards() {
        // Two entries without children and two with, to show which kinds survive empty.
        val list = listOf(
            news("4001", "空的滚动", 26),
            news("4002", "空的主编推荐", 29),
            news("4003", "主编推荐", 29).apply { data = listOf(news("4101", "推荐一", 0), news("4102", "推荐二", 0)) },
            news("4004", "卡片", 32).apply { data = listOf(news("4201", "卡片一", 0), news("4202", "卡片二", 0)) },
        )
        // Converted with channel id 101, as a channel list would be.
        val items = com.evnedor.wxhn.newslist.newslistfragment.utils.NewsListConverterUtil.toViewModels(list, "101")
        // a scrolling-headlines or editor entry without children is dropped; a list card is kept
        assertEquals(listOf("EditorViewModel", "ListcardViewModel"), items.map { it.javaClass.simpleName })
        val editor = items[0] as EditorViewModel
        // The picks keep their children's order and titles.
        assertEquals(listOf("推荐一", "推荐二"), editor.items.map { (it as EditorBannerItemViewModel).title.toString() })
        val card = items[1] as com.evnedor.wxhn.newslist.newslistfragment.views.listcard.ListcardViewModel
        val cardItems = card.cardItems.map { it as com.evnedor.wxhn.newslist.newslistfragment.views.listcard.ListcardItemViewModel }
        assertEquals(listOf("卡片一", "卡片二"), cardItems.map { it.title.toString() })
        // in a type-32 card only the first entry is marked first
        assertEquals(listOf(true, false), cardItems.map { it.isFirst })
        // By this count the editor row and the card together give 1.
        assertEquals(1, com.evnedor.wxhn.newslist.newslistfragment.utils.NewsListConverterUtil.countContentItems(items))
    }

    @Test
    fun aRecycledVideoRowIsStartedOnlyByTheVideoItShows() {
        // Routes are set up on the application before the video rows are built.
        CoreTestApp.routes(ComposeBaseApplication.instance as Application)
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val videos = listOf("3001", "3002").map { id -> com.evnedor.wxhn.newslist.newslistfragment.views.video.VideoViewModel().apply { news_id = id; title = "视频$id" } }
        // The adapter holds two video models; only one holder is created, for item 0's view type.
        val adapter = com.evnedor.wxhn.newslist.basenewslist.BaseNewsListRecyclerViewAdapter(videos)
        val parent = LinearLayout(activity).also(activity::setContentView)
        val holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(0))
        parent.addView(holder.itemView)
        // one row shows the first video, then, scrolled and recycled, the second
        adapter.onBindViewHolder(holder, 0)
        adapter.onBindViewHolder(holder, 1)
        // Starting the video the row no longer shows must not create a player for the video it
        // shows now.
        videos[0].isPlay.set(true)
        assertEquals(null, videos[1].videoPlayer)
        // Only the shown video's own play flag creates its player.
        videos[1].isPlay.set(true)
        assertNotNull(videos[1].videoPlayer)
    }
}
