/*
 * Tests the News tab's cards: channelList composes a channel's list and fetches its model, itemOf
 * waits for the first item of a type, show composes that one item through its registered plugin,
 * tap clicks the nearest clickable node around some text, and started waits for an intent to a
 * given activity. Every composed activity is recorded in shown and its content replaced in
 * tearDown, so compositions end before the server stops. Each test reads its card data from the
 * channel lists of a fresh back end.
 */
package com.evnedor.wxhn.newslist

import android.app.Application
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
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
import cn.com.elrotor.mobile.xhnnews.Hot24News.Hot24NewsListActivity
import cn.com.elrotor.mobile.xhnnews.detail.NewsDetailActivity
import cn.com.elrotor.mobile.xhnnews.gallery.GalleryActivity
import cn.com.elrotor.mobile.xhnnews.xinhunanhao.XinHuNanHaoPersonalActivity
import com.evnedor.wxhn.newslist.home.XhnNewsListComposable
import com.evnedor.wxhn.newslist.home.newslistwithbanner.NewsListWithBannerComposableModel
import com.evnedor.wxhn.newslist.home.views.gcdt.GcdtViewModel
import com.evnedor.wxhn.newslist.home.views.govdeptpublish.GovDeptPublishViewModel
import com.evnedor.wxhn.newslist.home.views.vote.VoteComposableModel
import com.evnedor.wxhn.newslist.home.views.xiangwen.XiangwenComposeModel
import com.evnedor.wxhn.newslist.home.views.xinhunanhao.recommend.XinHuNanHaoRecommendViewModel
import com.evnedor.wxhn.newslist.home.views.zhuanti.dantuhenghua.ZhuantiSinglePictureHorizontalScrollViewModel
import com.evnedor.wxhn.newslist.home.views.zhuanti.duotuhenghua.ZhuantiMultiplePictureHorizontalScrollViewModel
import com.evnedor.wxhn.newslist.home.views.zhuanti.kuaisuzhuanti.ZhuantiQuickViewModel
import com.evnedor.wxhn.newslist.home.views.zhuanti.wenzhangdatu.ZhuantiArticalBigPicViewModel
import com.evnedor.wxhn.newslist.home.views.zhuanti.wenzhangkapian.ZhuantiArticalCardViewModel
import com.evnedor.wxhn.newslist.newslistfragment.views.editor.EditorSubView
import com.evnedor.wxhn.newslist.newslistfragment.views.editorview.EditorViewModel
import com.evnedor.wxhn.newslist.newslistfragment.views.endview.EndViewModel
import com.evnedor.wxhn.newslist.newslistfragment.views.listcard.ListcardViewModel
import com.evnedor.wxhn.newslist.newslistfragment.views.tuji.TujiViewModel
import com.evnedor.wxhn.newslist.readhistory.ReadHistoryActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.BackendServer

/**
 * Cards of the News tab's channel lists (v5/xhn/geth5data) that come in through their registered plugins: the vote of
 * channel 101, the topic scroll cards (topic_ui_type 4 and 5) and article big-picture card (3) and a picture set (news_type 1) of channel 104, and the list's end marker;
 * in channel 103 the 高层动态 card (module 15), the 24-hour list card (17) and the departments' publish card (30); in channel 105
 * the 湘问 card (28), the 新湖南号 recommendation (22), a quick topic (news_type 11) and the editor picks (18) with their 更多 list.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NewsListCardsJobsTest {
    private lateinit var server: BackendServer
    /**
     * Every activity composed by the helpers or built in a test is collected here so tearDown can
     * empty it.
     */
    private val shown = mutableListOf<ComponentActivity>()

    @Before
    fun setUp() {
        server = CoreTestApp.startBackend()
        cn.com.elrotor.mobile.base.application.BaseApplication.INSTANCE = ComposeBaseApplication.instance
        CoreTestApp.routes()
    }

    @After
    fun tearDown() {
        // Replacing the content view detaches the compose content, ending its work such as banner
        // scrolling.
        shown.forEach { it.setContentView(View(it)) }
        server.stop()
    }

    private val app get() = ComposeBaseApplication.instance as Application

    /** The list model of [channel] as the News tab shows it. */
    private fun channelList(channel: String): NewsListWithBannerComposableModel {
        val params = NewsListParams().apply {
            // PAGE list type, with the channel used as both list id and channel id.
            listType = NewsListStringType.PAGE.value; listId = channel; channelId = channel; channelName = "频道"
        }
        val list = ComposeHost.show { XhnNewsListComposable(null, 0, false, params, mutableStateOf(ComposableStatus.ON_RESUMED)) }
            .also(shown::add)
        // ViewModelProvider returns the model already stored under a key or creates a new one. The
        // key here is the params' JSON followed by the city's class id, and any other key would
        // yield a fresh, empty model instead of the one the list filled.
        return ViewModelProvider(list)[GsonUtils.toJson(params) + ChangeCityColumnLiveData.findClassIdByCity(),
            NewsListWithBannerComposableModel::class.java]
    }

    /** The first item of [type] in [channel]'s list; the list is closed then, so its banner stops scrolling. */
    private fun <T : Any> itemOf(channel: String, type: Class<T>): T =
        channelList(channel).let { m -> ComposeHost.waitFor { m.displayedItems.toList().filterIsInstance(type).firstOrNull() } }
            .also { shown.last().let { a -> a.setContentView(View(a)) } }

    /** Draws [item] through the plugin registered for its model and waits for [texts]. */
    private fun show(item: BaseComposableModel, texts: List<String>): ComponentActivity {
        // The plugin is looked up by the model's class name. The !! fails if no plugin is
        // registered for it.
        val service = NewsListComposableServiceManager.getService(item.javaClass.name)!!
        val activity = ComposeHost.show { service.ComposableItem(item) }.also(shown::add)
        // All texts are joined with "|" and each expected string must be a substring of the
        // result. An empty expectation list matches on the first try.
        ComposeHost.waitFor { ComposeHost.texts(activity).joinToString("|").takeIf { t -> texts.all { it in t } } }
        return activity
    }

    /** Taps the click target that shows [text] (the node itself or the nearest one around it; of the [last] such node). */
    private fun tap(activity: ComponentActivity, text: String, last: Boolean = false) = ComposeHost.click(
        ComposeHost.nodes(activity).filter { n -> with(ComposeHost) { n.text().orEmpty().contains(text) } }
            .mapNotNull { n -> generateSequence(n) { it.parent }.firstOrNull { it.config.contains(SemanticsActions.OnClick) } }
            .let { if (last) it.last() else it.first() })

    /**
     * Drains started intents until the queue is empty, discarding those for other classes. waitFor
     * repeats this until an intent for className shows up.
     */
    private fun started(className: String): Intent = ComposeHost.waitFor {
        generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == className }
    }

    @Test
    fun theVoteCardVotesAndShowsTheCountsAfter() {
        val activity = show(itemOf("101", VoteComposableModel::class.java), listOf("您最关心规划中的哪方面？", "交通出行", "生态环境"))
        tap(activity, "交通出行")
        tap(activity, "投票")
        // v5/vote/setVote counted it: the card shows each option's votes
        ComposeHost.waitFor { ComposeHost.texts(activity).firstOrNull { it.startsWith("交通出行13票") } }
    }

    @Test
    fun theTopicScrollCardsShowTheirNewsAndANewsOpensIt() {
        // Each of the three topic cards opens NewsDetailActivity with the tapped news's id in the
        // newsID extra.
        val single = show(itemOf("104", ZhuantiSinglePictureHorizontalScrollViewModel::class.java), listOf("湘江保护行动", "新版城市总体规划公开征求意见"))
        tap(single, "新版城市总体规划公开征求意见")
        assertEquals("1003", started(NewsDetailActivity::class.java.name).getStringExtra("newsID"))
        val multi = show(itemOf("104", ZhuantiMultiplePictureHorizontalScrollViewModel::class.java), listOf("乡村振兴在湖南", "春季招聘会提供岗位两万余个"))
        tap(multi, "春季招聘会提供岗位两万余个")
        assertEquals("1002", started(NewsDetailActivity::class.java.name).getStringExtra("newsID"))
        val big = show(itemOf("104", ZhuantiArticalBigPicViewModel::class.java), listOf("城市更新专题", "全市重点项目集中开工", "高铁站改造工程完成主体施工", "查看全部"))
        tap(big, "高铁站改造工程完成主体施工")
        assertEquals("1004", started(NewsDetailActivity::class.java.name).getStringExtra("newsID"))
    }

    /** A topic article card (topic_ui_type 2) whose topic has no news draws nothing. */
    @Test
    fun aTopicArticleCardWithoutNewsDrawsNothing() {
        // Emptying the topic's news list simulates a topic without news. show then has nothing to
        // wait for, and the drawn card must hold no text at all.
        val card = itemOf("104", ZhuantiArticalCardViewModel::class.java).apply { topic.news.clear() }
        assertEquals(emptyList<String>(), ComposeHost.texts(show(card, emptyList())))
    }

    @Test
    fun aPictureSetShowsItsTitleAndATapOpensItsGallery() {
        val activity = show(itemOf("104", TujiViewModel::class.java), listOf("学校食堂实行明厨亮灶"))
        tap(activity, "学校食堂实行明厨亮灶")
        // A picture set opens GalleryActivity, with its id in the ID extra instead of newsID.
        assertEquals("1041", started(GalleryActivity::class.java.name).getStringExtra("ID"))
    }

    /**
     * Unlike the compose helpers, this collects classic TextView strings, because the end marker
     * is looked for in the decor view's Android views.
     */
    private fun viewTexts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { viewTexts(v.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun theListEndsWithTheEndMarkerPastItsLastPage() {
        val model = channelList("104")
        // Waits for the first page to be shown and the refresh to have settled before paging on.
        ComposeHost.waitFor { model.displayedItems.isNotEmpty().takeIf { it && model.model?.isRefreshing() == false } }
        // what the list's end does (LoadMoreListHandler), until a page comes back empty
        val end = ComposeHost.waitFor(20_000) {
            if (model.model?.isRefreshing() == false) model.loadNextPage()
            model.displayedItems.lastOrNull() as? EndViewModel
        }
        val service = NewsListComposableServiceManager.getService(end.javaClass.name)!!
        val activity = ComposeHost.show { service.ComposableItem(end) }.also(shown::add)
        ComposeHost.waitFor { viewTexts(activity.window.decorView).firstOrNull { it == "已经到底了" } }
    }

    @Test
    fun theLeadersCardShowsTwoNewsAndATitleOpensIt() {
        val activity = show(itemOf("103", GcdtViewModel::class.java), listOf("政务服务中心推行一窗通办", "不动产登记实现当日办结"))
        // Several nodes contain this title, and the last matching one is tapped.
        tap(activity, "政务服务中心推行一窗通办", true)
        assertEquals("1023", started(NewsDetailActivity::class.java.name).getStringExtra("newsID"))
    }

    @Test
    fun the24HourCardListsItsNewsAndOpensANewsOrThe24HourList() {
        val activity = show(itemOf("103", ListcardViewModel::class.java), listOf("医保异地结算范围扩大", "户籍业务推出延时服务", "查看全部"))
        tap(activity, "医保异地结算范围扩大", true)
        assertEquals("1026", started(NewsDetailActivity::class.java.name).getStringExtra("newsID"))
        tap(activity, "查看全部", true)
        // 查看全部 opens the 24-hour list with the keyword hour24.
        assertEquals("hour24", started(Hot24NewsListActivity::class.java.name).getStringExtra("keyword"))
    }

    @Test
    fun theDepartmentsCardShowsTheFirstDepartmentsNewsAndANewsOpensIt() {
        val activity = show(itemOf("103", GovDeptPublishViewModel::class.java), listOf("部门发布", "十二项便民措施集中推出", "政府信息公开年报发布"))
        tap(activity, "政府信息公开年报发布", true)
        assertEquals("1031", started(NewsDetailActivity::class.java.name).getStringExtra("newsID"))
    }

    @Test
    fun theXiangwenCardShowsItsEntriesAndNewsAndANewsOpensIt() {
        val card = show(itemOf("105", XiangwenComposeModel::class.java), listOf("我要投诉", "我要咨询", "医保异地结算范围扩大", "公积金提取可全程网办"))
        tap(card, "公积金提取可全程网办")
        assertEquals("1027", started(NewsDetailActivity::class.java.name).getStringExtra("newsID"))
    }

    @Test
    fun theXinHuNanHaoRecommendationShowsItsAccountsAndACardOpensTheAccount() {
        val card = show(itemOf("105", XinHuNanHaoRecommendViewModel::class.java), listOf("新湖南号推荐", "城市防汛观察", "汛期一线记录", "江边步道日记"))
        tap(card, "江边步道日记")
        // An account card opens the account's personal page, with its id in the accountId extra.
        assertEquals("b102", started(XinHuNanHaoPersonalActivity::class.java.name).getStringExtra("accountId"))
    }

    @Test
    fun theQuickTopicShowsItsNewsAndANewsOpensIt() {
        val card = show(itemOf("105", ZhuantiQuickViewModel::class.java), listOf("城市更新专题", "全市重点项目集中开工"))
        tap(card, "全市重点项目集中开工")
        assertEquals("1001", started(NewsDetailActivity::class.java.name).getStringExtra("newsID"))
    }

    @Test
    fun theEditorPicksShowTheirNewsAndAPickOpensIt() {
        val card = show(itemOf("105", EditorViewModel::class.java), listOf("主编推荐", "全民健身中心正式向市民开放"))
        tap(card, "全民健身中心正式向市民开放")
        assertEquals("1005", started(NewsDetailActivity::class.java.name).getStringExtra("newsID"))
    }

    /** 更多 opens the 主编推荐 list (getEditor), whose rows are the first commit's EditorSubView; a pick opens its news. */
    @Test
    fun theEditorPicksMoreOpensTheirListAndAPickOpensIt() {
        // 更多 starts ReadHistoryActivity, which this test then builds from that same intent to show
        // the editor list.
        tap(show(itemOf("105", EditorViewModel::class.java), listOf("更多")), "更多")
        val page = Robolectric.buildActivity(ReadHistoryActivity::class.java, started(ReadHistoryActivity::class.java.name)).setup().get()
        // Recorded so tearDown also empties this page.
        shown.add(page)
        // Collects EditorSubView rows anywhere in the tree and does not look inside a row once it
        // is found.
        fun rows(v: View): List<EditorSubView> = if (v is EditorSubView) listOf(v)
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { rows(g.getChildAt(it)) } } ?: emptyList()
        val titles = listOf("全民健身中心正式向市民开放", "科技创新大会发布十项成果")
        // Waits until both titles are present among the rows, so the list has loaded, then takes
        // the row showing the first title.
        val row = ComposeHost.waitFor { rows(page.window.decorView).takeIf { r -> titles.all { t -> r.any { t in it.dataBinding.title.text } } }
            ?.first { titles[0] in it.dataBinding.title.text } }
        // The click goes to the row binding's root view, which opens the pick's news.
        row.dataBinding.root.performClick()
        assertEquals("1005", started(NewsDetailActivity::class.java.name).getStringExtra("newsID"))
    }
}
