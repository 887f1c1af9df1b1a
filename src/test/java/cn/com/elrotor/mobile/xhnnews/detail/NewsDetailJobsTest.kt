/*
 * Tests the news detail at two levels: NewsDetailModel.getDetailData called directly with a
 * callback, and NewsDetailActivity built from the extras a list item's click sends. setUp starts
 * the local back end, sets BaseApplication.INSTANCE and initialises ARouter before any page is
 * built; tearDown stops the server. load turns the callback into a blocking call by polling the
 * main looper until onFinish runs. The page tests check results through the page's contentShown
 * flag, toasts and the favourite store. They also read the HTML last given to the page's WebView
 * and the text-to-speech engine, both through their Robolectric shadows.
 */
package cn.com.elrotor.mobile.xhnnews.detail

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.speech.tts.TextToSpeech
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import cn.com.elrotor.composebase.ComposeHost
import cn.com.elrotor.composebase.CoreTestApp
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface
import cn.com.elrotor.mobile.common.db.ShoucangUtil
import cn.com.elrotor.mobile.common.db.tables.News_detail
import cn.com.elrotor.mobile.network.beans.BaseBean
import cn.com.elrotor.mobile.wxhn.speech.TtsPlayer
import cn.com.elrotor.mobile.wxhn.speech.TtsTools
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
import org.robolectric.shadows.ShadowTextToSpeech
import org.robolectric.shadows.ShadowToast
import stubs.server.BackendServer

/**
 * The news detail: its data path (NewsDetailModel.getDetailData, the request the /xhnnews/detail page makes for a
 * list item) and the page itself (NewsDetailActivity, opened with the extras a list item's click routes to it),
 * against the back-end stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NewsDetailJobsTest {
    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        server = CoreTestApp.startBackend()
        cn.com.elrotor.mobile.base.application.BaseApplication.INSTANCE = cn.com.elrotor.composebase.ComposeBaseApplication.instance
        // what the app's start does (BaseApplicationInitHandler): the page looks up its ARouter services
        com.alibaba.android.arouter.launcher.ARouter.init(cn.com.elrotor.composebase.ComposeBaseApplication.instance as Application)
    }

    @After
    fun tearDown() = server.stop()

    /**
     * Blocks until the callback's onFinish runs, idling the main looper and sleeping 20 ms per
     * round for up to 20 s. Returns the onSuccess value and the onFailure value as a pair; each is
     * null when that callback did not run.
     */
    private fun load(id: String): Pair<Any?, Any?> {
        var ok: Any? = null
        var fail: Any? = null
        var done = false
        NewsDetailModel().getDetailData(id, "", 0, object : BaseCallbackInterface<Any> {
            override fun onSuccess(data: Any) { ok = data }
            override fun onFailure(data: Any) { fail = data }
            override fun onFinish() { done = true }
        }, "101")
        val end = System.currentTimeMillis() + 20_000
        // The looper is idled before each sleep so that results posted to the main thread are
        // delivered.
        while (!done && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // Fails here on a timeout, so a request that never ends is reported as such rather than as
        // a null result.
        assertTrue("the detail request finished", done)
        return ok to fail
    }

    @Test
    fun openNewsDetailShowsTitleAndBodyFromServer() {
        val (ok, fail) = load("1001")
        // The failure message is checked first, so a server error shows its message instead of a
        // class-cast error on the next line.
        assertEquals(null, (fail as BaseBean?)?.message)
        val news = ok as News_detail
        assertEquals("全市重点项目集中开工", news.title)
        assertTrue(news.Content, news.Content.contains("相关部门表示"))
        // After a successful load, getNewsDetail must return the same article by its id.
        assertEquals(news.title, NewsDetailModel().getNewsDetail("1001")!!.title)
    }

    @Test
    fun missingArticleReportsFailure() {
        val (ok, fail) = load("999999")
        assertEquals(null, ok)
        // A failure carries a BaseBean. orEmpty turns a null message into "", and "" fails the
        // contains check.
        assertTrue((fail as BaseBean).message.orEmpty().contains("不存在"))
    }

    /** The page as a normal news item's click opens it: IntentUtil's detail bundle for /xhnnews/detail. */
    private fun open(id: String, title: String): NewsDetailActivity {
        // Every extra is set, including the empty and zero ones, so the page reads the same full
        // bundle a list click gives it.
        val intent = Intent(RuntimeEnvironment.getApplication(), NewsDetailActivity::class.java)
            .putExtra("newsID", id).putExtra("classid", "101").putExtra("channleId", "0").putExtra("title", title)
            .putExtra("pic", "").putExtra("Url", "").putExtra("zt", 0).putExtra("flag", 0).putExtra("isAtlas", 0)
            .putExtra("IsBigPic", 0).putExtra("BigPic", "").putExtra("from", "0")
        return Robolectric.buildActivity(NewsDetailActivity::class.java, intent).setup().get()
    }

    /**
     * Depth-first search that returns the first WebView in the tree, or null when there is none.
     */
    private fun webView(view: View): WebView? = when (view) {
        is WebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { webView(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun listItemOpensTheDetailPageWithTheArticle() {
        val page = open("1001", "全市重点项目集中开工")
        // lastLoadDataWithBaseURL stays null until the page hands its HTML to the WebView. waitFor
        // retries the block until it gives a non-null value or 10 s pass.
        val html = ComposeHost.waitFor(10_000) { shadowOf(webView(page.window.decorView)!!).lastLoadDataWithBaseURL?.data }
        assertTrue(html.contains("全市重点项目集中开工"))
        assertTrue(html.contains("相关部门表示"))
        assertTrue(html.contains("期待项目早日建成。")) // its hot comments, stored with the detail
        assertTrue(page.contentShown)
    }

    /** A hot comment by a user whose name has a per-cent sign shows like any other. */
    @Test
    fun aHotCommentByANameWithAPerCentSignShows() {
        // Local form poster that returns the parsed JSON reply. Setting doOutput makes
        // HttpURLConnection send a POST.
        fun post(path: String, form: String) = (java.net.URL(server.baseUrl() + path).openConnection() as java.net.HttpURLConnection).run {
            doOutput = true
            outputStream.use { it.write(form.toByteArray()) }
            com.google.gson.JsonParser.parseString(inputStream.use { String(it.readBytes()) }).asJsonObject
        }
        val auth = post("user/login", "username=13800000000&password=123456")["auth"].asString
        // The nickname is URL-encoded, so "满意100%" is sent with its "%" as "%25" and not read as a
        // broken escape.
        post("user/set_username", "nickname=" + java.net.URLEncoder.encode("满意100%", "UTF-8") + "&oauth_token=$auth")
        val page = open("1001", "全市重点项目集中开工")
        val html = ComposeHost.waitFor(10_000) { shadowOf(webView(page.window.decorView)!!).lastLoadDataWithBaseURL?.data }
        assertTrue(html.contains("满意100%"))
        assertTrue(html.contains("期待项目早日建成。"))
    }

    @Test
    fun unknownArticleShowsTheGoneState() {
        val page = open("999999", "")
        ComposeHost.waitFor(10_000) { ShadowToast.getTextOfLatestToast() }
        assertEquals("新闻不存在或已删除", ShadowToast.getTextOfLatestToast())
        // contentShown stays false, and the WebView never received any HTML.
        assertTrue(!page.contentShown)
        assertEquals(null, shadowOf(webView(page.window.decorView)!!).lastLoadDataWithBaseURL)
    }

    /** The favourite button stores the news; a second tap removes it again. */
    @Test
    fun theFavouriteButtonStoresAndRemovesTheNews() {
        val page = open("1001", "全市重点项目集中开工")
        // takeIf { it } turns false into null, so waitFor keeps polling until the page reports its
        // content shown.
        ComposeHost.waitFor(20_000) { page.contentShown.takeIf { it } }
        // The button's id is looked up by name at run time.
        val button = page.findViewById<View>(page.resources.getIdentifier("btn_hx_shoucang", "id", page.packageName))
        button.performClick()
        // isStore gives 1 once the item is stored and 0 once it is removed. The two waits follow
        // the first tap and then the second.
        ComposeHost.waitFor(20_000) { ShoucangUtil.isStore(page, "1001", "101", "0", "").takeIf { it == 1 } }
        // Short idle between the taps, so the first toggle settles before the second starts.
        ComposeHost.idle(100)
        button.performClick()
        ComposeHost.waitFor(20_000) { ShoucangUtil.isStore(page, "1001", "101", "0", "").takeIf { it == 0 } }
    }

    /** Read-aloud (the page's audio button calls jsCallback.onClickAudio): the speech engine reads the news; taps pause and resume. */
    @Test
    fun readAloudSpeaksTheNewsAndPauses() {
        // Registers the routes and drops any cached TtsPlayer and TtsTools providers. The page
        // then builds new ones in this test, and ShadowTextToSpeech can capture the engine they
        // create.
        CoreTestApp.routes()
        (CoreTestApp.warehouse<Any>("providers") as MutableMap<Any, Any>).apply { remove(TtsPlayer::class.java); remove(TtsTools::class.java) }
        val page = open("1001", "全市重点项目集中开工")
        val engine = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance())
        // The shadow engine never reports its initialisation by itself, so success is delivered by
        // hand before the page needs the engine.
        engine.onInitListener.onInit(TextToSpeech.SUCCESS)
        ComposeHost.waitFor(20_000) { page.contentShown.takeIf { it } }
        val js = shadowOf(webView(page.window.decorView)!!).getJavascriptInterface("jsCallback")
        // Calls onClickAudio by reflection, as the page's script would, then idles the main looper
        // so the posted work runs.
        val tap = { js.javaClass.getMethod("onClickAudio").apply { isAccessible = true }.invoke(js); shadowOf(Looper.getMainLooper()).idle() }
        tap()
        // The first tap creates another TextToSpeech instance, which also needs its init reported.
        // The text is still checked on the first engine, held in engine.
        shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).onInitListener.onInit(TextToSpeech.SUCCESS) // its voice data
        assertEquals(1, engine.spokenTextList.size)
        // The spoken text is the title, a comma, and then the body.
        assertTrue(engine.lastSpokenText, engine.lastSpokenText.startsWith("全市重点项目集中开工,"))
        assertTrue(engine.lastSpokenText.contains("相关部门表示"))
        tap()
        // The second tap stops speech without queuing new text.
        assertTrue(engine.isStopped)
        assertEquals(1, engine.spokenTextList.size)
        tap()
        // The third tap speaks the same text again from the start, so the list holds the first
        // entry twice.
        assertEquals(listOf(engine.spokenTextList[0], engine.spokenTextList[0]), engine.spokenTextList)
    }
}
