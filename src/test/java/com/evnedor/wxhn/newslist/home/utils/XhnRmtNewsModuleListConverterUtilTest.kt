/*
 * Builds page beans from JSON through MoshiUtils and checks what XhnRmtNewsModuleListConverterUtil
 * makes of them. The checks cover which view-model class each module type yields, how fields map,
 * which modules are dropped, and how null input is handled. page wraps module JSON strings in a
 * page envelope, and news fills a news-item template. setUp installs the core test app before
 * MoshiUtils is used.
 */
package com.evnedor.wxhn.newslist.home.utils

import android.app.Application
import cn.com.elrotor.composebase.CoreTestApp
import cn.com.elrotor.composebase.moshi.MoshiUtils
import cn.com.elrotor.mobile.common.api.zimeitihao.XhnRmtPageNewsListBean
import com.evnedor.wxhn.newslist.home.views.defaultmodule.DefaultModuleComposableModel
import com.evnedor.wxhn.newslist.home.views.functionmenu.FunctionMenuViewModel
import com.evnedor.wxhn.newslist.home.views.gcdt.GcdtViewModel
import com.evnedor.wxhn.newslist.home.views.jingxuan.JingXuanViewModel
import com.evnedor.wxhn.newslist.home.views.jingxuansmall.JingXuanSmallViewModel
import com.evnedor.wxhn.newslist.home.views.service.ServiceComposableModel
import com.evnedor.wxhn.newslist.home.views.xinhunanhao.recommend.XinHuNanHaoRecommendViewModel
import com.evnedor.wxhn.newslist.newslistfragment.views.gcdt.GcdtItemViewModel
import com.evnedor.wxhn.newslist.newslistfragment.views.listcard.ListcardItemViewModel
import com.evnedor.wxhn.newslist.newslistfragment.views.listcard.ListcardViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A page of the server's module list (read with the app's Moshi, whose module factory picks each
 * bean by "module_type") turns into the list's view models in order: one per module, none for an
 * empty one, a placeholder for a type this version does not know.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class XhnRmtNewsModuleListConverterUtilTest {

    @Before
    fun setUp() {
        CoreTestApp.install()
    }

    /**
     * total is the module count as a string and totalpage is always 1. The modules are joined by
     * commas into the inner data array; for example, two modules give "total":"2".
     */
    private fun page(vararg modules: String): XhnRmtPageNewsListBean = MoshiUtils.fromJson(
        """{"code":0,"data":{"total":"${modules.size}","name":"推荐","totalpage":1,"data":[${modules.joinToString(",")}]}}"""
    )

    private val news = """{"tid":"%s","title":"%s","class_id":"12","class_name":"要闻","news_type":"0","url":"https://news/%s"}"""
    private fun news(tid: String, title: String) = news.format(tid, title, tid)

    @Test
    fun pageOfModulesBecomesViewModelsInOrder() {
        // Seven modules: function menu (3), core news (15), 24-hour card (17), service (26),
        // account recommend (22), an empty short-video module (21) and an unknown type (999).
        val bean = page(
            """{"module_type":"3","title":"常用功能","data":{"type":"2","entrance":[
                {"title":"天气","url":"https://w","img_url":"https://i/1.png","class_id":"7","news_id":"a1","news_type":"3"},
                {"title":"路况","url":"https://r","img_url":"https://i/2.png","class_id":"8","news_id":"a2"}]}}""",
            """{"module_type":"15","title":"核心要闻","data":{"img_url":"https://bg.png","url":"https://more",
                "data":[${news("t1", "第一条")},${news("t2", "第二条")},${news("t3", "第三条")}]}}""",
            """{"module_type":"17","title":"24小时","data":{"data":[${news("h1", "热一")},${news("h2", "热二")}]}}""",
            """{"module_type":"26","id":"s","title":"服务","data":[
                {"id":"s1","title":"办事","img_url":"https://i/s1.png","news_data":[${news("n1", "办事指南")}]},
                {"id":"s2","title":"缴费","img_url":"https://i/s2.png"}]}""",
            """{"module_type":"22","title":"新湖南号","data":{"scheme":"xhn://hao","data":[
                {"account_id":"42","account_name":"湖南日报","avatar":"https://a.png","describe":"党报"}]}}""",
            """{"module_type":"21","title":"短视频","data":{"data":[]}}""",
            """{"module_type":"999","title":"新版本的模块"}"""
        )

        val list = XhnRmtNewsModuleListConverterUtil.convertPageBean(bean, "12")

        // the empty short-video module adds nothing; the unknown one keeps a placeholder
        assertEquals(6, list.size)
        assertTrue(list[5] is DefaultModuleComposableModel)

        // The empty module 21 sits before 999, so the placeholder lands at index 5 and not 6.
        val menu = list[0] as FunctionMenuViewModel
        assertEquals("2", menu.type)
        assertEquals(listOf("天气", "路况"), menu.data.map { it.Title })
        assertEquals(listOf("https://i/1.png", "https://i/2.png"), menu.getModelPictureUrls())
        assertEquals("a1", menu.data[0].ID)
        assertEquals(3, menu.data[0].IsAtlas)      // news_type
        assertEquals(-1, menu.data[1].IsAtlas)     // no news_type

        // isBenShiPin is false in this app: the core-news module is the Gcdt card
        val gcdt = list[1] as GcdtViewModel
        assertEquals("https://bg.png", gcdt.imgUrl)
        assertEquals("https://more", gcdt.url)
        assertEquals(listOf("第一条", "第二条", "第三条"), gcdt.items.map { it.title })
        assertEquals("t2", gcdt.items[1].router.newsId)
        // Each tid is prefixed with ";" and appended in order, so t1, t2 and t3 give ";t1;t2;t3".
        assertEquals(";t1;t2;t3", gcdt.router!!.tids)

        val card = list[2] as ListcardViewModel
        // The card's listType is also copied to each item as channelType, as checked below.
        assertEquals(28, card.listType)
        assertEquals("24小时", card.title)
        // position counts from 0 within the card.
        assertEquals(listOf(0, 1), card.cardItems.map { (it as ListcardItemViewModel).position })
        val first = card.cardItems[0] as ListcardItemViewModel
        assertEquals("热一", first.title.toString())
        assertEquals("h1", first.router.newsId)
        assertEquals(28, first.channelType)

        val service = list[3] as ServiceComposableModel
        assertEquals("服务", service.title)
        assertEquals(listOf("办事", "缴费"), service.items.map { it.name })
        // index counts from 0. The service without news_data gets an empty routers list, not null.
        assertEquals(listOf(0, 1), service.items.map { it.index })
        assertEquals("https://i/s1.png", service.items[0].iconUrl)
        assertEquals(listOf("n1"), service.items[0].routers.map { it.newsId })
        assertTrue(service.items[1].routers.isEmpty())

        val hao = list[4] as XinHuNanHaoRecommendViewModel
        assertEquals("新湖南号", hao.title)
        assertEquals("xhn://hao", hao.schemeValue)
        assertEquals("42", hao.data.single().account_id)
        assertEquals("湖南日报", hao.data.single().account_name)
    }

    @Test
    fun cityCardFallsBackToChangshaAndEmptyModulesAreSkipped() {
        // Only the city module (19) carries news. The empty 15, 22 and 3 modules produce nothing,
        // so the result is a single card.
        val bean = page(
            """{"module_type":"19","data":{"data":[${news("c1", "本地一")}]}}""",
            """{"module_type":"15","data":{"data":[]}}""",
            """{"module_type":"22","title":"新湖南号","data":{"data":[]}}""",
            """{"module_type":"3","data":{"entrance":[]}}"""
        )

        val list = XhnRmtNewsModuleListConverterUtil.convertPageBean(bean, "12")

        val city = list.single() as ListcardViewModel
        assertEquals(32, city.listType)
        assertEquals("市州精选", city.cardName)
        // The JSON names no city, so cityName and the hint text come from the converter.
        assertEquals("长沙", city.cityName)
        assertEquals("附近的人都在看", city.hintText.value)
        assertEquals("c1", city.cardItems.single().router.newsId)
    }

    /** A title tag that names no font colour leaves the tag out; the item keeps its title. */
    @Test
    fun titleTagWithoutFontColourKeepsTheTitle() {
        // The tag carries a background colour but no font colour.
        val bean = page(
            """{"module_type":"17","title":"24小时","data":{"data":[{"tid":"h1","title":"热一","class_id":"12","news_type":"0",
                "url":"https://news/h1","title_tag":{"tag_name":"独家","tag_background_color":["#E60012"]}}]}}"""
        )

        val card = XhnRmtNewsModuleListConverterUtil.convertPageBean(bean, "12").single() as ListcardViewModel

        // The title is compared as a string; without the tag it is the bare news title.
        assertEquals("热一", (card.cardItems.single() as ListcardItemViewModel).title.toString())
    }

    /** A featured card's news without a class id stays in the card, and the page's other modules convert too. */
    @Test
    fun featuredCardNewsWithoutAClassIdStillConverts() {
        // This item lacks class_id. class_type "1" gives a JingXuanViewModel and "2" a
        // JingXuanSmallViewModel, as the assertions below show.
        val noClass = """{"tid":"j1","title":"无栏目新闻","news_type":"0","url":"https://news/j1"}"""
        val bean = page(
            """{"module_type":"4","title":"民生精选","data":{"class_type":"1","data":[$noClass,${news("j2", "有栏目新闻")}]}}""",
            """{"module_type":"4","title":"民生速览","data":{"class_type":"2","data":[$noClass]}}""",
            """{"module_type":"17","title":"24小时","data":{"data":[${news("h1", "热一")}]}}"""
        )

        val list = XhnRmtNewsModuleListConverterUtil.convertPageBean(bean, "12")

        assertEquals(listOf("j1", "j2"), (list[0] as JingXuanViewModel).jingXuanItems.map { it.newsId })
        assertEquals(listOf("j1"), (list[1] as JingXuanSmallViewModel).jingXuanItems.map { it.newsId })
        // The 24-hour module after the two featured cards still converts, so the missing class id
        // does not end the page.
        assertTrue(list[2] is ListcardViewModel)
    }

    @Test
    fun nullPageGivesEmptyList() {
        // Both entry points accept null and return an empty list.
        assertTrue(XhnRmtNewsModuleListConverterUtil.convertPageBean(null, "12").isEmpty())
        assertTrue(XhnRmtNewsModuleListConverterUtil.convertModule(null, "12").isEmpty())
    }
}
