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
    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        server = CoreTestApp.startBackend()
        // ComposeBaseApplication.onCreate makes the app the View-era BaseApplication.INSTANCE too (the list's head models read it)
        cn.com.elrotor.mobile.base.application.BaseApplication.INSTANCE = ComposeBaseApplication.instance
        prefs().edit().clear().commit()
    }

    @After
    fun tearDown() {
        server.stop()
    }

    private fun prefs() = ComposeBaseApplication.instance!!
        .getSharedPreferences(SharedPreferencesTools.USER_INFO, Context.MODE_PRIVATE)

    private fun params(type: String, id: String?) = NewsListParams().apply {
        listType = type
        listId = id
        channelId = id
        channelName = "要闻"
    }

    private fun showList(params: NewsListParams) =
        ComposeHost.show { XhnNewsListComposable(null, 0, false, params, mutableStateOf(ComposableStatus.ON_RESUMED)) }

    @Test
    fun channelPageLoadsBannerVoteAndNewsForThePlugins() {
        val params = params(NewsListStringType.PAGE.value, "101")
        val activity = showList(params)
        // the list's view model, under the key XhnNewsListComposable gives it
        val model = ViewModelProvider(activity)[
            GsonUtils.toJson(params) + ChangeCityColumnLiveData.findClassIdByCity(), NewsListWithBannerComposableModel::class.java]
        val items = ComposeHost.waitFor { model.displayedItems.toList().takeIf { it.size > 5 } }
        // module 1 of the stand-in's page is the banner (news 1001, 1002, 1003), then the vote, then the channel's news
        val banner = items.first { it is BannerViewModel } as BannerViewModel
        assertEquals(listOf("1001", "1002", "1003"), banner.data.map { it.tid.toString() })
        assertTrue(NewsListComposableServiceManager.getService(BannerViewModel::class.java.name) is BannerComposable)
        val news = items.filterIsInstance<NewsNormalViewModel>()
        assertTrue(news.size >= 9)
        assertNotNull(NewsListComposableServiceManager.getService(NewsNormalViewModel::class.java.name))
    }

    @Test
    fun emptyReadHistoryShowsTheEmptyTips() {
        val c = URL(server.baseUrl() + "user/login").openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
        c.outputStream.use { it.write("username=13800000000&password=123456".toByteArray()) }
        val d = com.google.gson.JsonParser.parseString(c.inputStream.use { String(it.readBytes()) }).asJsonObject
        prefs().edit().putString("oauth_token", d["auth"].asString).putString("uid", d["uid"].asString).commit()

        val activity = showList(params(NewsListStringType.READ_HISTORY.value, null))
        ComposeHost.waitFor { ComposeHost.texts(activity).firstOrNull { it == "暂无内容" } }
    }

    @Test
    fun eachUiTypeRendersThroughItsPlugin() {
        val item = """{"module_type":"0","title":"","data":{"tid":"%s","title":"%s","class_id":"101","class_name":"要闻",
            "news_type":"0","ui_type":"%s","picture_url":"/img/%s.png","thumb_pictures":["/img/a.png","/img/b.png","/img/c.png"],
            "url":"/h5/news/%s.html","comment_number":"0","read_number":"1"}}"""
        fun module(tid: String, title: String, ui: String) = item.format(tid, title, ui, tid, tid)
        val bean: XhnRmtPageNewsListBean = MoshiUtils.fromJson(
            """{"code":0,"data":{"total":"5","name":"要闻","totalpage":1,"data":[${module("1", "无图的新闻", "0")},
            ${module("2", "大图的新闻", "2")},${module("3", "单图的新闻", "1")},${module("4", "三图的新闻", "3")},
            {"module_type":"999","title":"新版本的模块"}]}}"""
        )
        val list = XhnRmtNewsModuleListConverterUtil.convertPageBean(bean, "101")
        assertEquals(
            listOf(NoPictureViewModel::class, BigPictureViewModel::class, PictureViewModel::class,
                MultiplePicturesViewModel::class, DefaultModuleComposableModel::class),
            list.map { it::class }
        )
        val services = list.map { NewsListComposableServiceManager.getService(it.javaClass.name) }
        services.forEachIndexed { i, s -> assertNotNull("no plugin for ${list[i].javaClass.simpleName}", s) }

        val titles = listOf("无图的新闻", "大图的新闻", null, "三图的新闻", "该功能需升级到最新版本")
        list.forEachIndexed { i, m ->
            val activity = ComposeHost.show { services[i]!!.ComposableItem(m) }
            val title = titles[i] ?: return@forEachIndexed
            val shown = ComposeHost.waitFor { ComposeHost.texts(activity).firstOrNull { it.contains(title) } }
            assertTrue(shown.contains(title))
        }
    }
}
