package com.evnedor.wxhn.newslist

import android.app.Application
import android.content.Intent
import android.view.View
import android.view.ViewGroup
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
import cn.com.elrotor.mobile.xhnnews.xinhunanhao.XinHuNanHaoPersonalActivity
import com.evnedor.wxhn.newslist.home.XhnNewsListComposable
import com.evnedor.wxhn.newslist.home.newslistwithbanner.NewsListWithBannerComposableModel
import com.evnedor.wxhn.newslist.home.views.gcdt.GcdtViewModel
import com.evnedor.wxhn.newslist.home.views.govdeptpublish.GovDeptPublishViewModel
import com.evnedor.wxhn.newslist.home.views.xiangwen.XiangwenComposeModel
import com.evnedor.wxhn.newslist.home.views.xinhunanhao.recommend.XinHuNanHaoRecommendViewModel
import com.evnedor.wxhn.newslist.home.views.zhuanti.kuaisuzhuanti.ZhuantiQuickViewModel
import com.evnedor.wxhn.newslist.newslistfragment.views.editor.EditorSubView
import com.evnedor.wxhn.newslist.newslistfragment.views.editorview.EditorViewModel
import com.evnedor.wxhn.newslist.readhistory.ReadHistoryActivity
import com.evnedor.wxhn.newslist.newslistfragment.views.listcard.ListcardViewModel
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
 * Module cards of the News tab's channel lists (v5/xhn/geth5data) that come in through their registered plugins: in channel
 * 103 the 高层动态 card (module 15), the 24-hour list card (17) and the departments' publish card (30); in channel 105 the
 * 湘问 card (28), the 新湖南号 recommendation (22), a quick topic (news_type 11) and the editor picks (18).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NewsListModuleCardsJobsTest {
    private lateinit var server: BackendServer
    private val shown = mutableListOf<ComponentActivity>()

    @Before
    fun setUp() {
        server = CoreTestApp.startBackend()
        cn.com.elrotor.mobile.base.application.BaseApplication.INSTANCE = ComposeBaseApplication.instance
        CoreTestApp.routes()
    }

    @After
    fun tearDown() {
        shown.forEach { it.setContentView(View(it)) }
        server.stop()
    }

    private val app get() = ComposeBaseApplication.instance as Application

    /** The first item of [type] in the list of [channel] as the News tab shows it; the list is closed then. */
    private fun <T : Any> itemOf(type: Class<T>, channel: String = "105", name: String = "文旅"): T {
        val params = NewsListParams().apply {
            listType = NewsListStringType.PAGE.value; listId = channel; channelId = channel; channelName = name
        }
        val list = ComposeHost.show { XhnNewsListComposable(null, 0, false, params, mutableStateOf(ComposableStatus.ON_RESUMED)) }
        shown.add(list)
        val m = ViewModelProvider(list)[GsonUtils.toJson(params) + ChangeCityColumnLiveData.findClassIdByCity(),
            NewsListWithBannerComposableModel::class.java]
        return ComposeHost.waitFor { m.displayedItems.toList().filterIsInstance(type).firstOrNull() }.also { list.setContentView(View(list)) }
    }

    /** Draws [item] through the plugin registered for its model and waits for [texts]. */
    private fun show(item: BaseComposableModel, texts: List<String>): ComponentActivity {
        val service = NewsListComposableServiceManager.getService(item.javaClass.name)!!
        val activity = ComposeHost.show { service.ComposableItem(item) }.also(shown::add)
        ComposeHost.waitFor { ComposeHost.texts(activity).joinToString("|").takeIf { t -> texts.all { it in t } } }
        return activity
    }

    /** Taps the click target that shows [text] (the node itself or the nearest one around it; of the [last] such node). */
    private fun tap(activity: ComponentActivity, text: String, last: Boolean = false) = ComposeHost.click(
        ComposeHost.nodes(activity).filter { n -> with(ComposeHost) { n.text().orEmpty().contains(text) } }
            .mapNotNull { n -> generateSequence(n) { it.parent }.firstOrNull { it.config.contains(SemanticsActions.OnClick) } }
            .let { if (last) it.last() else it.first() })

    private fun started(className: String): Intent = ComposeHost.waitFor {
        generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == className }
    }

    @Test
    fun theLeadersCardShowsTwoNewsAndATitleOpensIt() {
        val activity = show(itemOf(GcdtViewModel::class.java, "103", "政务"), listOf("政务服务中心推行一窗通办", "不动产登记实现当日办结"))
        tap(activity, "政务服务中心推行一窗通办", true)
        assertEquals("1023", started(NewsDetailActivity::class.java.name).getStringExtra("newsID"))
    }

    @Test
    fun the24HourCardListsItsNewsAndOpensANewsOrThe24HourList() {
        val activity = show(itemOf(ListcardViewModel::class.java, "103", "政务"), listOf("医保异地结算范围扩大", "户籍业务推出延时服务", "查看全部"))
        tap(activity, "医保异地结算范围扩大", true)
        assertEquals("1026", started(NewsDetailActivity::class.java.name).getStringExtra("newsID"))
        tap(activity, "查看全部", true)
        assertEquals("hour24", started(Hot24NewsListActivity::class.java.name).getStringExtra("keyword"))
    }

    @Test
    fun theDepartmentsCardShowsTheFirstDepartmentsNewsAndANewsOpensIt() {
        val activity = show(itemOf(GovDeptPublishViewModel::class.java, "103", "政务"), listOf("部门发布", "十二项便民措施集中推出", "政府信息公开年报发布"))
        tap(activity, "政府信息公开年报发布", true)
        assertEquals("1031", started(NewsDetailActivity::class.java.name).getStringExtra("newsID"))
    }

    @Test
    fun theXiangwenCardShowsItsEntriesAndNewsAndANewsOpensIt() {
        val card = show(itemOf(XiangwenComposeModel::class.java), listOf("我要投诉", "我要咨询", "医保异地结算范围扩大", "公积金提取可全程网办"))
        tap(card, "公积金提取可全程网办")
        assertEquals("1027", started(NewsDetailActivity::class.java.name).getStringExtra("newsID"))
    }

    @Test
    fun theXinHuNanHaoRecommendationShowsItsAccountsAndACardOpensTheAccount() {
        val card = show(itemOf(XinHuNanHaoRecommendViewModel::class.java), listOf("新湖南号推荐", "城市防汛观察", "汛期一线记录", "江边步道日记"))
        tap(card, "江边步道日记")
        assertEquals("b102", started(XinHuNanHaoPersonalActivity::class.java.name).getStringExtra("accountId"))
    }

    @Test
    fun theQuickTopicShowsItsNewsAndANewsOpensIt() {
        val card = show(itemOf(ZhuantiQuickViewModel::class.java), listOf("城市更新专题", "全市重点项目集中开工"))
        tap(card, "全市重点项目集中开工")
        assertEquals("1001", started(NewsDetailActivity::class.java.name).getStringExtra("newsID"))
    }

    @Test
    fun theEditorPicksShowTheirNewsAndAPickOpensIt() {
        val card = show(itemOf(EditorViewModel::class.java), listOf("主编推荐", "全民健身中心正式向市民开放"))
        tap(card, "全民健身中心正式向市民开放")
        assertEquals("1005", started(NewsDetailActivity::class.java.name).getStringExtra("newsID"))
    }

    /** 更多 opens the 主编推荐 list (getEditor), whose rows are the first commit's EditorSubView; a pick opens its news. */
    @Test
    fun theEditorPicksMoreOpensTheirListAndAPickOpensIt() {
        tap(show(itemOf(EditorViewModel::class.java), listOf("更多")), "更多")
        val page = Robolectric.buildActivity(ReadHistoryActivity::class.java, started(ReadHistoryActivity::class.java.name)).setup().get()
        shown.add(page)
        fun rows(v: View): List<EditorSubView> = if (v is EditorSubView) listOf(v)
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { rows(g.getChildAt(it)) } } ?: emptyList()
        val titles = listOf("全民健身中心正式向市民开放", "科技创新大会发布十项成果")
        val row = ComposeHost.waitFor { rows(page.window.decorView).takeIf { r -> titles.all { t -> r.any { t in it.dataBinding.title.text } } }
            ?.first { titles[0] in it.dataBinding.title.text } }
        row.dataBinding.root.performClick()
        assertEquals("1005", started(NewsDetailActivity::class.java.name).getStringExtra("newsID"))
    }
}
