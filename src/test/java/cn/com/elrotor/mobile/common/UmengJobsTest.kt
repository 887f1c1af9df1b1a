/*
 * Checks where links opened by the app end up: each test fires a link from a news-list card, the
 * openUrl scheme, the My tab's rows or a push message, then reads the next started intent from the
 * application shadow. setUp starts a fresh BackendServer for each test and drains any queued start
 * intents, so every nextStartedActivity read sees only starts made by that test. opensWebPage
 * consumes one intent per call, so its checks must follow the order in which the starts happen.
 */
package cn.com.elrotor.mobile.common

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.fragment.app.FragmentActivity
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.ComposeHost
import cn.com.elrotor.composebase.CoreTestApp
import cn.com.elrotor.composebase.foreground.ForegroundManager
import cn.com.elrotor.composebase.moshi.MoshiUtils
import cn.com.elrotor.composebase.newslist.composablemanager.NewsListComposableServiceManager
import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.common.api.zimeitihao.XhnRmtPageNewsListBean
import cn.com.elrotor.mobile.common.services.SPIInstance
import cn.com.elrotor.mobile.common.webview.SchemeUtil
import cn.com.elrotor.mobile.common.webview.WebPageActivity
import cn.com.elrotor.mobile.wxhn.push.UMengMessageParserUtil
import com.evnedor.wxhn.newslist.home.utils.XhnRmtNewsModuleListConverterUtil
import java.net.URLEncoder
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import stubs.server.BackendServer

/** Links opened through SPIInstance.umeng (IUmengService, loaded by ServiceLoader): web links reach the in-app web page, schemes SchemeUtil. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UmengJobsTest {
    private lateinit var server: BackendServer
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        server = CoreTestApp.startBackend()
        // Points BaseApplication.INSTANCE at the same object as ComposeBaseApplication.instance,
        // so code reading either static sees one application.
        BaseApplication.INSTANCE = ComposeBaseApplication.instance
        ForegroundManager.init(app, arrayListOf())
        // Pops every queued start intent; without this, a start left over from app setup would be
        // read as the test's first result.
        while (shadowOf(app).nextStartedActivity != null) Unit
    }

    @After
    fun tearDown() = server.stop()

    /**
     * Flattens a view tree depth-first, each view before its children: a group holding a TextView
     * and a WebView yields [group, text, web], and a plain View yields only itself.
     */
    private fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /**
     * Asserts a whole web-page open. The next start must target WebPageActivity with the url and
     * title extras, a missing title counting as empty. The activity built from that same intent
     * must then load exactly that url into its WebView, so any re-encoding between the intent and
     * the load fails the check.
     */
    private fun opensWebPage(url: String, title: String = "") {
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(WebPageActivity::class.java.name, intent?.component?.className)
        assertEquals(url, intent.getStringExtra("url"))
        assertEquals(title, intent.getStringExtra("title") ?: "")
        val page = Robolectric.buildActivity(WebPageActivity::class.java, intent).setup().get()
        // waitFor keeps polling while the lambda returns null, so this waits until the page's
        // decor view holds a WebView.
        val web = ComposeHost.waitFor { views(page.window.decorView).filterIsInstance<WebView>().firstOrNull() }
        assertEquals(url, shadowOf(web).lastLoadedUrl)
    }

    /** The news list's ask-a-reporter card (module 31): an entrance link opens the in-app web page, which loads it; the hotline asks before dialling. */
    @Test
    fun reporterCardLinkOpensTheWebPageAndTheHotlineAsksFirst() {
        val help = server.baseUrl() + "h5/help.html"
        // One module of type 31 in a one-page list; the phone value carries spaces at both ends,
        // and the checks below expect both the prompt text and the tel: URI without them.
        val bean: XhnRmtPageNewsListBean = MoshiUtils.fromJson(
            """{"code":0,"data":{"total":"1","name":"要闻","totalpage":1,"data":[{"module_type":"31","title":"","data":{
            "title":"有事找记者","phone":" 0731-12345 ","jump_text":"","jump_url":"",
            "entrance":[{"title":"求助指南","url":"$help"}],
            "data":[{"ID":"r1","Username":"李记者","description":"时政记者","scheme_url":"","news_data":[]}]}}]}}"""
        )
        // single() fails unless the converter turns the page into exactly one model; that model's
        // class name picks the composable plugin, and !! fails when none is registered for it.
        val model = XhnRmtNewsModuleListConverterUtil.convertPageBean(bean, "101").single()
        val plugin = NewsListComposableServiceManager.getService(model.javaClass.name)!!
        val card = ComposeHost.show { plugin.ComposableItem(model) }
        // takeIf returns null until the entrance title is rendered, which keeps waitFor polling
        // until the card has composed.
        ComposeHost.waitFor { ComposeHost.texts(card).takeIf { "求助指南" in it } }
        // Clicks the first clickable node whose text contains the given string; first throws if
        // there is none, which is why this only runs after the wait above.
        fun tap(text: String) = ComposeHost.click(ComposeHost.nodes(card).first {
            it.config.contains(SemanticsActions.OnClick) && with(ComposeHost) { it.text() }?.contains(text) == true
        })

        tap("0731-12345")
        // Advances the main looper's clock by 600 ms, so work posted with a delay up to then runs
        // before the prompt is read.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS)
        // The confirm prompt is searched for as TextViews under the card activity's decor view; on
        // failure, the assertion message lists every text found.
        val texts = views(card.window.decorView).filterIsInstance<TextView>()
        assertTrue(texts.map { it.text.toString() }.toString(), texts.any { it.text.toString() == "呼叫：0731-12345" })
        // Nothing may start before the user allows the call.
        assertNull(shadowOf(app).nextStartedActivity)
        texts.first { it.text.toString() == "允许" }.performClick()
        val dial = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, dial.action)
        assertEquals("tel:0731-12345", dial.dataString)

        // The dial intent was consumed above, so the start that opensWebPage reads next is the one
        // this tap makes.
        tap("求助指南")
        opensWebPage(help)
    }

    /** The app's openUrl scheme hands its decoded url to the service; blank links open nothing. */
    @Test
    fun openUrlSchemeReachesTheWebPageAndBlankLinksOpenNothing() {
        val url = server.baseUrl() + "h5/news/1001.html"
        // URLEncoder packs the whole address into one query value; handleScheme returns true when
        // it takes the link, and the page must load the original address.
        assertTrue(SchemeUtil.handleScheme(app, Uri.parse("xhnscheme://openUrl?url=" + URLEncoder.encode(url, "UTF-8")), ""))
        opensWebPage(url)

        // A whitespace-only link and a null url must both return without starting anything; the
        // one assertNull below covers both calls.
        SPIInstance.umeng.openLink(app, "  ")
        SPIInstance.umeng.openWebPage(app, null, "标题", true)
        assertNull(shadowOf(app).nextStartedActivity)
    }

    /** An openUrl link whose address carries an encoded value of its own (a%2Fb) opens that address unchanged. */
    @Test
    fun openUrlSchemeKeepsTheAddressOwnEncoding() {
        // Worked case: URLEncoder turns the %2F in the address into %252F, and one decode of the
        // query gives back a%2Fb, so the page loading this exact url shows that the address is
        // decoded exactly once.
        val url = server.baseUrl() + "h5/news/1001.html?from=a%2Fb"
        assertTrue(SchemeUtil.handleScheme(app, Uri.parse("xhnscheme://openUrl?url=" + URLEncoder.encode(url, "UTF-8")), ""))
        opensWebPage(url)
    }

    /** The My tab's legal rows: 隐私政策 (openWebView) and 个人信息收集清单 (openWebPage, title shown) open the in-app page under their titles. */
    @Test
    fun myTabLegalRowsOpenTheWebPageUnderTheirTitles() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // commitNow attaches the fragment synchronously, so its content exists before tap starts
        // polling for nodes.
        host.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, SPIInstance.login.getXhnCloudPersonalCenterFragment(host)).commitNow()
        // Unlike the card test, the lookup sits inside waitFor, because the fragment's content may
        // not be composed yet when tap is first called.
        fun tap(text: String) = ComposeHost.click(ComposeHost.waitFor {
            ComposeHost.nodes(host).firstOrNull { it.config.contains(SemanticsActions.OnClick) && with(ComposeHost) { it.text() }?.contains(text) == true }
        })
        // Each legal url is a string resource with the appid resource appended, and each row must
        // pass its own title as the title extra.
        val appid = app.getString(cn.com.elrotor.loginutil.R.string.appid)
        tap("隐私政策")
        opensWebPage(app.getString(cn.com.elrotor.loginutil.R.string.xhncloud_privacy_policy) + appid, "隐私政策")
        tap("个人信息收集清单")
        opensWebPage(app.getString(cn.com.elrotor.loginutil.R.string.xhncloud_user_info_agreement_url) + appid, "个人信息收集清单")
    }

    /** Web pushes (type 6: url, type 13: the param's jump_url) reach the in-app web page over its route /social_sdk_library/web; a web push without a url opens nothing. */
    @Test
    fun webPushesOpenTheWebPageOverItsRoute() {
        // Routes are registered first, because web pushes reach the page over a route.
        CoreTestApp.routes()
        val url = server.baseUrl() + "h5/news/1003.html"
        // parseMessage returns true when it handles the push; its second argument reaches the page
        // as the title.
        assertTrue(UMengMessageParserUtil.parseMessage("""{"type":"6","url":"$url"}""", "活动"))
        opensWebPage(url, "活动")
        // For type 13, param is itself a JSON object serialized into a string, and the page opens
        // its jump_url with an empty title.
        assertTrue(UMengMessageParserUtil.parseMessage(org.json.JSONObject().put("type", "13").put("param", org.json.JSONObject().put("jump_url", url).toString()).toString(), ""))
        opensWebPage(url)
        // An empty url makes parseMessage return false and start nothing.
        assertFalse(UMengMessageParserUtil.parseMessage("""{"type":"6","url":""}""", "活动"))
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
