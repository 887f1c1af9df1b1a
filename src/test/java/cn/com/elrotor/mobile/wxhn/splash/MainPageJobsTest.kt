/*
 * Runs the splash activity and the main page it leads to under Robolectric, against one server
 * started for the whole class. Tests skip the splash's earlier tasks by writing
 * SplashViewModel.taskIndex before start(). They then find Compose semantics nodes by text, click
 * action or content description, across the activity and any dialogs that are showing. The tests
 * cover the privacy agreement and configured tabs, the guide, the splash ad, the local-news popup,
 * tab switching by click and by scheme link, the personal centre, push messages through
 * MiPushActivity, and the News tab's action bar. Started activities are read from the
 * application's queue and, where a test needs them, built from the captured intent.
 */
package cn.com.elrotor.mobile.wxhn.splash

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import cn.com.elrotor.composebase.ComposeHost
import cn.com.elrotor.composebase.ComposeHost.text
import cn.com.elrotor.composebase.CoreTestApp
import cn.com.elrotor.composebase.foreground.ForegroundManager
import cn.com.elrotor.composebase.splashactivity.SplashViewModel
import org.junit.AfterClass
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface
import cn.com.elrotor.mobile.common.basicdata.welcome.WelcomeInstance
import cn.com.elrotor.mobile.wxhn.push.MiPushActivity
import cn.com.elrotor.mobile.wxhn.scheme.SchemeActivity
import cn.com.elrotor.mobile.wxhn.splash.tasks.SchemePushShortcutComposable
import cn.com.elrotor.mobile.xhnnews.aichat.AiChatActivity
import cn.com.elrotor.mobile.xhnnews.detail.NewsDetailActivity
import cn.com.elrotor.mobile.xhnnews.newspaper.NewsPaperActivitV2
import com.evnedor.wxhn.newslist.readhistory.ReadHistoryActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.server.BackendServer

/** The first start after the signature check: privacy agreed, then the main page with the app config's tabs. */
@RunWith(RobolectricTestRunner::class)
class MainPageJobsTest {

    companion object {
        private lateinit var server: BackendServer

        @BeforeClass @JvmStatic fun up() { server = CoreTestApp.startServer() }

        @AfterClass @JvmStatic fun down() = server.stop()
    }

    /** Begins at the privacy task, behind the signature check (which stays in force). */
    private fun launch(): ComponentActivity {
        // create() alone runs onCreate, so the ViewModel exists and taskIndex can be set before
        // start() shows the first task.
        val controller = Robolectric.buildActivity(SplashActivity::class.java).create()
        ViewModelProvider(controller.get())[SplashViewModel::class.java].taskIndex.value = 1
        controller.start().postCreate(null).resume().visible()
        ComposeHost.idle(100)
        return controller.get()
    }

    /**
     * Dialogs that are still showing are searched as well as the activity's window, so text drawn
     * in a dialog is found too; dismissed dialogs are filtered out by isShowing.
     */
    private fun nodes(activity: Activity) = (ShadowDialog.getShownDialogs().filter { it.isShowing }.mapNotNull { it.window?.decorView } +
        activity.window.decorView).flatMap { ComposeHost.nodes(it) }

    private fun texts(activity: Activity) = nodes(activity).mapNotNull { it.text() }

    /** Agrees to the privacy terms and waits for the main page's tabs. */
    private fun agree(activity: ComponentActivity): List<String> {
        // Clicks the first clickable 同意 node, then polls for up to 15 s until the visible texts
        // include all four names, and returns that text list.
        ComposeHost.click(ComposeHost.waitFor { nodes(activity).firstOrNull { it.text() == "同意" && it.config.contains(SemanticsActions.OnClick) } })
        return ComposeHost.waitFor(15000) { texts(activity).takeIf { it.containsAll(listOf("新闻", "服务", "我的", "要闻")) } }
    }

    @Test
    fun afterThePrivacyAgreementTheMainPageShowsTheConfiguredTabs() {
        val activity = launch()
        val shown = agree(activity)
        assertTrue(shown.toString(), "视听" in shown)
        assertFalse(shown.toString(), "活动" in shown) // is_show false in the config
        assertTrue(shown.toString(), shown.containsAll(listOf("本地", "政务", "民生"))) // the News tab's channel row
        // drawn in a colour that shows (not a packed colour value read as ARGB, which is transparent)
        val layouts = mutableListOf<androidx.compose.ui.text.TextLayoutResult>()
        // GetTextLayoutResult fills the list with the laid-out text, and each style colour must
        // have an alpha above zero.
        nodes(activity).first { it.text() == "要闻" }.config[SemanticsActions.GetTextLayoutResult].action!!.invoke(layouts)
        assertTrue(layouts.isNotEmpty() && layouts.all { it.layoutInput.style.color.alpha > 0f })
    }

    @Test
    fun theGuideShowsOnTheFirstStartAndItsLastPageClosesIt() {
        val activity = launch()
        agree(activity)
        val model = ViewModelProvider(activity)[SplashViewModel::class.java]
        assertEquals(2, model.taskIndex.value) // the guide task holds the start until it is closed
        // The last node that can scroll to an index is the guide's pager; scrolling it to index 1
        // brings up the page whose control closes the guide.
        val pager = nodes(activity).last { it.config.contains(SemanticsActions.ScrollToIndex) }
        pager.config[SemanticsActions.ScrollToIndex].action!!.invoke(1)
        ComposeHost.idle(500)
        // The close control is taken as the last clickable node that has neither text nor a
        // content description.
        ComposeHost.click(nodes(activity).last { it.config.contains(SemanticsActions.OnClick) && it.text() == null &&
            !it.config.contains(SemanticsProperties.ContentDescription) })
        ComposeHost.waitFor { model.taskIndex.value.takeIf { it == model.tasks.size } } // ad (none stored) and scheme tasks pass
    }

    @Test
    fun theSplashAdFromTheWelcomeDataShowsAndIsSkipped() {
        // The callback is empty because the wait below polls the stored ad list instead.
        WelcomeInstance.getInstance(RuntimeEnvironment.getApplication()).loadWelcomeData(object : BaseCallbackInterface<Any?> {
            override fun onSuccess(data: Any?) {}
            override fun onFailure(data: Any?) {}
            override fun onFinish() {}
        })
        ComposeHost.waitFor { WelcomeInstance.getAllWelcome_ad().takeIf { it.isNotEmpty() } }
        // a cold start: the ad shows only before the app has been in the foreground (earlier tests' activities set it)
        ForegroundManager::class.java.getDeclaredField("foreground").apply { isAccessible = true }.setBoolean(ForegroundManager, false)
        val controller = Robolectric.buildActivity(SplashActivity::class.java).create()
        val model = ViewModelProvider(controller.get())[SplashViewModel::class.java]
        model.taskIndex.value = 3 // the ad task (0 signature, 1 privacy, 2 guide)
        controller.start().postCreate(null).resume().visible()
        val skip = ComposeHost.waitFor { nodes(controller.get()).firstOrNull { it.text() == "跳过" && it.config.contains(SemanticsActions.OnClick) } }
        ComposeHost.click(skip)
        ComposeHost.waitFor { model.taskIndex.value.takeIf { it == model.tasks.size } }
    }

    /** With the location granted (the host grants what the manifest asks), the main page's local-news popup shows the stand-in's local news and services; a news tap opens it and closes the popup. */
    @Test
    fun theLocalNewsPopupShowsTheLocalNewsAndATapOpensItAndClosesThePopup() {
        val app = RuntimeEnvironment.getApplication()
        CoreTestApp.routes(app)
        // Location must be both granted and switched on before the main page asks for it.
        shadowOf(app.getSystemService(android.location.LocationManager::class.java)).setLocationEnabled(true) // the device's location service
        val controller = Robolectric.buildActivity(SplashActivity::class.java).create()
        ViewModelProvider(controller.get())[SplashViewModel::class.java].taskIndex.value = 4 // behind the guide and the splash ad
        controller.start().postCreate(null).resume().visible()
        val activity = controller.get()
        val news = ComposeHost.waitFor { nodes(activity).firstOrNull {
            it.text() == "・江边步道改造后重新开放" && it.config.contains(SemanticsActions.OnClick) } } // the popup's row: the 本地 channel's newest
        val shown = texts(activity)
        assertTrue(shown.toString(), shown.containsAll(listOf("查看更多", "政务服务", "公交出行")))
        ComposeHost.click(news)
        // Drains the queued starts until an intent for NewsDetailActivity turns up; the row tapped
        // above belongs to news 1013.
        val detail = ComposeHost.waitFor { generateSequence { shadowOf(app).nextStartedActivity }
            .firstOrNull { it.component?.className == NewsDetailActivity::class.java.name } }
        assertEquals("1013", detail.getStringExtra("newsID"))
        // The popup counts as closed once 查看更多 is no longer among the visible texts.
        ComposeHost.waitFor { texts(activity).takeIf { "查看更多" !in it } }
    }

    @Test
    fun tabsSwitchOnAClickAndOnASchemeLinkWhileTheAppRuns() {
        val activity = launch()
        agree(activity)
        val model = ViewModelProvider(activity)[SplashViewModel::class.java]
        ComposeHost.click(nodes(activity).first { it.text() == "我的" && it.config.contains(SemanticsActions.OnClick) })
        // The navController's routes carry the tab labels, so the switch is checked by route name
        // rather than by what is drawn.
        ComposeHost.waitFor { model.navController?.currentDestination?.route?.takeIf { it == "我的" } }
        // SchemeActivity hands the link to the running main page, which jumps to the service tab
        Robolectric.buildActivity(SchemeActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("xhnscheme://jumpServicePage"))).create()
        ComposeHost.waitFor { model.navController?.currentDestination?.route?.takeIf { it == "服务" } }
    }

    /** 我的 shows the personal centre (its fragment's own ComposeView in the tab's AndroidView); its 收藏 opens the favourites list. */
    @Test
    fun theMyTabShowsThePersonalCentreWhoseFavouritesEntryOpensTheList() {
        val activity = launch()
        agree(activity)
        ComposeHost.click(nodes(activity).first { it.text() == "我的" && it.config.contains(SemanticsActions.OnClick) })
        val favourites = ComposeHost.waitFor { allNodes(activity.window.decorView).firstOrNull {
            it.text() == "收藏" && it.config.contains(SemanticsActions.OnClick) } }
        assertTrue(allNodes(activity.window.decorView).any { it.text() == "登录/注册" })
        ComposeHost.click(favourites)
        val list = ComposeHost.waitFor { generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
            .firstOrNull { it.component?.className == ReadHistoryActivity::class.java.name } }
        // The list page learns which list to show from EXTRA_LIST_TYPE.
        assertEquals("my_favorite", list.getStringExtra(ReadHistoryActivity.EXTRA_LIST_TYPE))
    }

    /** The semantics of every compose root, also of those nested in an AndroidView (ComposeHost.nodes stops at the outer root). */
    private fun allNodes(view: android.view.View): List<SemanticsNode> =
        (if (view is ViewRootForTest) ComposeHost.nodes(view) else emptyList()) +
            ((view as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { allNodes(g.getChildAt(it)) } } ?: emptyList())

    @Test
    fun aPushClickStartsTheSplashWithTheMessage() {
        // The message JSON travels as a string in extra, inside the outer body JSON, next to
        // msg_id and a body string that holds the title.
        val message = """{"type":"0","id":"1001","classid":"101"}"""
        val push = Robolectric.buildActivity(MiPushActivity::class.java).create().get()
        push.onMessage(Intent().putExtra("body", JSONObject().put("msg_id", "1").put("extra", message).put("body", """{"title":"推送"}""").toString()))
        // MiPushActivity starts the splash, not the detail page, and passes on the raw message and
        // title under the umeng_message keys.
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(SplashActivity::class.java.name, started.component?.className)
        assertEquals(message, started.getStringExtra("umeng_message"))
        assertEquals("推送", started.getStringExtra("umeng_message_title"))
    }

    /** A type-0 news push: MiPushActivity -> the splash's scheme/push task -> /xhnnews/detail with the message's news. */
    @Test
    fun aNewsPushClickEndsOnTheNewsDetail() {
        val app = RuntimeEnvironment.getApplication()
        CoreTestApp.routes(app) // the build's route tables (the news root indexes the xhnnews group)
        val message = """{"type":"0","id":"1001","classid":"101"}"""
        Robolectric.buildActivity(MiPushActivity::class.java).create().get()
            .onMessage(Intent().putExtra("body", JSONObject().put("msg_id", "1").put("extra", message).put("body", """{"title":"推送"}""").toString()))
        // The splash is built from the intent MiPushActivity queued, so it carries the message.
        val splash = Robolectric.buildActivity(SplashActivity::class.java, shadowOf(app).nextStartedActivity).create()
        val model = ViewModelProvider(splash.get())[SplashViewModel::class.java]
        // The scheme/push task is found by its type, so this index holds however many tasks come
        // before it.
        model.taskIndex.value = model.tasks.indexOfFirst { it is SchemePushShortcutComposable }
        splash.start().postCreate(null).resume().visible()
        val detail = ComposeHost.waitFor { generateSequence { shadowOf(app).nextStartedActivity }
            .firstOrNull { it.component?.className == NewsDetailActivity::class.java.name } }
        assertEquals("1001", detail.getStringExtra("newsID"))
        val page = Robolectric.buildActivity(NewsDetailActivity::class.java, detail).setup().get()
        // The detail page loads its HTML with loadDataWithBaseURL, so the content is read from the
        // web view's last such call.
        val html = ComposeHost.waitFor(10_000) { shadowOf(webView(page.window.decorView)!!).lastLoadDataWithBaseURL?.data }
        assertTrue(html.contains("全市重点项目集中开工")) // the stand-in's news 1001
    }

    /** The News tab's action bar shows the AI chat icon (the app config's agent is on) and the newspaper icon; each opens its page. */
    @Test
    fun theNewsTabsActionBarOpensTheAiChatAndTheNewspaper() {
        val app = RuntimeEnvironment.getApplication()
        CoreTestApp.routes(app)
        val activity = launch()
        agree(activity)
        // Each icon is found by a content description containing Logo or 报纸, and must start
        // exactly its paired page class.
        for ((icon, page) in listOf("Logo" to AiChatActivity::class.java, "报纸" to NewsPaperActivitV2::class.java)) {
            ComposeHost.click(ComposeHost.waitFor { nodes(activity).firstOrNull {
                it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(icon) == true } })
            assertEquals(page.name, ComposeHost.waitFor { generateSequence { shadowOf(app).nextStartedActivity }
                .firstOrNull { it.component?.className == page.name } }.component?.className)
        }
    }

    /**
     * The same depth-first WebView search as in VideoRecordJobsTest: the first WebView met, or
     * null when the tree has none.
     */
    private fun webView(view: android.view.View): android.webkit.WebView? = when (view) {
        is android.webkit.WebView -> view
        is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { webView(view.getChildAt(it)) }
        else -> null
    }
}
