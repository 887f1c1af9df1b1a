package cn.com.elrotor.mobile.xhnnews.detail

import android.app.Application
import android.os.Looper
import cn.com.elrotor.composebase.CoreTestApp
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface
import cn.com.elrotor.mobile.common.db.tables.News_detail
import cn.com.elrotor.mobile.network.beans.BaseBean
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.BackendServer

/**
 * The news detail's data path as the detail page calls it (NewsDetailModel.getDetailData, the request the
 * /xhnnews/detail page makes for a list item), against the back-end stand-in. The page itself is not yet in the build.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NewsDetailJobsTest {
    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        server = CoreTestApp.startBackend()
        cn.com.elrotor.mobile.base.application.BaseApplication.INSTANCE = cn.com.elrotor.composebase.ComposeBaseApplication.instance
    }

    @After
    fun tearDown() = server.stop()

    private fun load(id: String): Pair<Any?, Any?> {
        var ok: Any? = null
        var fail: Any? = null
        var done = false
        NewsDetailModel().getDetailData(id, "", 0, object : BaseCallbackInterface<Any> {
            override fun onSuccess(data: Any) { ok = data }
            override fun onFailure(data: Any) { fail = data }
            override fun onFinish() { done = true }
        }, "101")
        val end = System.currentTimeMillis() + 10_000
        while (!done && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue("the detail request finished", done)
        return ok to fail
    }

    @Test
    fun openNewsDetailShowsTitleAndBodyFromServer() {
        val (ok, fail) = load("1001")
        assertEquals(null, (fail as BaseBean?)?.message)
        val news = ok as News_detail
        assertEquals("全市重点项目集中开工", news.title)
        assertTrue(news.Content, news.Content.contains("相关部门表示"))
        assertEquals(news.title, NewsDetailModel().getNewsDetail("1001")!!.title)
    }

    @Test
    fun missingArticleReportsFailure() {
        val (ok, fail) = load("999999")
        assertEquals(null, ok)
        assertTrue((fail as BaseBean).message.orEmpty().contains("不存在"))
    }
}
