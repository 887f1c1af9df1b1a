package cn.com.elrotor.mobile.xhnnews.zhuanti

import android.app.Application
import android.content.Intent
import androidx.compose.foundation.lazy.staggeredgrid.LazyVerticalStaggeredGrid
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridCells
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import cn.com.elrotor.composebase.ComposeHost
import cn.com.elrotor.composebase.CoreTestApp
import cn.com.elrotor.mobile.common.services.SPIInstance
import cn.com.elrotor.mobile.xhnnews.R
import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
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

/** Special topics (专题): the topic page the news service opens, against the back-end stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SpecialTopicJobsTest {
    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        server = CoreTestApp.startBackend()
        cn.com.elrotor.mobile.base.application.BaseApplication.INSTANCE = cn.com.elrotor.composebase.ComposeBaseApplication.instance
        CoreTestApp.routes()
        // the xhnnews route group of this build does not list the topic page yet: its entry, as the group would add it
        CoreTestApp.warehouse<RouteMeta>("routes")["/xhnnews/zhuanti"] = RouteMeta.build(RouteType.ACTIVITY,
            ZhuantiActivityCompsable::class.java, "/xhnnews/zhuanti", "xhnnews", null, -1, Int.MIN_VALUE)
    }

    @After
    fun tearDown() = server.stop()

    /** The page the news service's openZhuanti starts. */
    private fun openTopic(id: String, title: String): ZhuantiActivityCompsable {
        SPIInstance.news.openZhuanti(id, title)
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(ZhuantiActivityCompsable::class.java.name, started.component!!.className)
        return Robolectric.buildActivity(ZhuantiActivityCompsable::class.java, started).setup().get()
    }

    private fun textsOnceShown(page: ZhuantiActivityCompsable, what: (List<String>) -> Boolean): List<String> {
        var last = emptyList<String>()
        return try {
            ComposeHost.waitFor(20_000) { ComposeHost.idle(50); last = ComposeHost.texts(page); last.takeIf(what) }
        } catch (e: IllegalStateException) {
            throw AssertionError("shown: $last", e)
        }
    }

    /** A topic item's openZhuanti (the app's build): the page shows the topic's title, its 导读 text and its tags. */
    @Test
    fun aTopicShowsItsHeadAndTags() {
        val page = openTopic("7001", "城市更新专题")
        val texts = textsOnceShown(page) { t -> t.contains("公共空间") }
        assertTrue(texts.toString(), texts.contains("城市更新专题"))
        assertTrue(texts.toString(), texts.any { it.contains("城市建设、交通与公共空间") })
        assertTrue(texts.toString(), texts.contains("重点工程"))
        assertEquals("7001", page.zhuanti!!.id)
    }

    /** The same topic in a channel-9 build (v5 host): each tag's news are drawn by the list plugins. */
    @Test
    fun aChannelNineTopicShowsTheNewsOfItsTags() {
        cn.com.elrotor.composebase.ComposeBaseApplication.isChannelNine = true
        try {
            val page = openTopic("7001", "城市更新专题")
            val texts = textsOnceShown(page) { t -> t.any { it.contains("高铁站改造工程完成主体施工") } }
            assertTrue(texts.toString(), texts.any { it.contains("全市重点项目集中开工") })
            assertTrue(texts.toString(), texts.contains("重点工程"))
        } finally {
            cn.com.elrotor.composebase.ComposeBaseApplication.isChannelNine = false
        }
    }

    /** A topic the server doesn't have (channel-9 build): the server's message reaches the page's list model, no topic is kept. */
    @Test
    fun anUnknownTopicReportsTheServersMessage() {
        cn.com.elrotor.composebase.ComposeBaseApplication.isChannelNine = true
        try {
            val page = openTopic("7999", "")
            val message = ComposeHost.waitFor(20_000) { ComposeHost.idle(50); page.rmtModel!!.errorMessage.takeIf { it.isNotEmpty() } }
            assertEquals("专题不存在或已下线", message)
            assertEquals(null, page.zhuanti)
        } finally {
            cn.com.elrotor.composebase.ComposeBaseApplication.isChannelNine = false
        }
    }
    /** A showType 2 tag's more row (the waterfall topic page's) opens the Compose more page, which lists the tag's news. */
    @Test
    fun aListTagsMoreRowOpensTheComposeMorePageWithItsNews() {
        val page = openTopic("7001", "城市更新专题")
        textsOnceShown(page) { t -> t.contains("公共空间") }
        val tag = page.zhuanti!!.tagList.first { it.TagID == "71" }.apply { showType = 2 }
        val row = ComposeHost.show {
            LazyVerticalStaggeredGrid(StaggeredGridCells.Fixed(2)) { item { ZhuantiActivityCompsableZhuantiContentClosure1x5x1x2x3(tag, page)(this) } }
        }
        ComposeHost.click(ComposeHost.nodes(row).first { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == "查看全部" } == true })
        val started = shadowOf(page).nextStartedActivity
        assertEquals(ZhuantiMoreActivityComposable::class.java.name, started.component!!.className)
        assertEquals(0, started.getIntExtra("zhuantiPageType", -1))
        val more = Robolectric.buildActivity(ZhuantiMoreActivityComposable::class.java, started).setup().get()
        val texts = ComposeHost.waitFor(20_000) { ComposeHost.texts(more).takeIf { t -> t.any { it.contains("高铁站改造工程完成主体施工") } } }
        assertTrue(texts.toString(), texts.contains("重点工程"))
    }

    /** A tag's "more" page (what a tag's more link opens) keeps one news list when it is recreated, as after a rotation. */
    @Test
    fun aTagsMorePageKeepsOneListWhenRecreated() {
        val intent = Intent(RuntimeEnvironment.getApplication(), ZhuantiMoreActivity::class.java)
            .putExtra("title", "重点工程").putExtra("id", "71").putExtra("zhuanti_id", "7001").putExtra("from", "0")
        val page = Robolectric.buildActivity(ZhuantiMoreActivity::class.java, intent).setup()
        page.recreate()
        ComposeHost.idle(50)
        assertEquals(1, page.get().supportFragmentManager.fragments.count { it.id == R.id.news_list_fragment_id })
    }
}
