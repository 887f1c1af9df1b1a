/*
 * Composes single action-bar entries, clicks them by content description and checks the next
 * started intent. setUp starts a fresh BackendServer, registers routes on the application and
 * drains queued start intents, so each nextStartedActivity read sees only the test's own starts.
 * Entries whose target depends on loaded data, such as the points url or the agent flag, are
 * composed only after the test has waited for that data.
 */
package cn.com.elrotor.mobile.common.actionbar

import android.app.Application
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.ComposeHost
import cn.com.elrotor.composebase.CoreTestApp
import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.composebase.ComposeHost.text
import cn.com.elrotor.composebase.rxbus.RxBus
import cn.com.elrotor.composebase.splashactivity.splashmainpagetask.mainpage.rxbusevent.JumpToNavigationItemPageIndexEvent
import cn.com.elrotor.mobile.common.actionbar.composables.ActionBarCitySelectComposable
import cn.com.elrotor.mobile.common.actionbar.composables.ActionBarNewsPaperComposable
import cn.com.elrotor.mobile.common.actionbar.composables.ActionBarTodaySignComposable
import cn.com.elrotor.mobile.common.actionbar.composables.ActionBarVideoComposable
import cn.com.elrotor.mobile.common.actionbar.composables.ActionBarVocChatComposable
import cn.com.elrotor.mobile.common.basicdata.appconfig.AppConfigInstance
import cn.com.elrotor.mobile.common.basicdata.appinfo.AppInfoManager
import cn.com.elrotor.mobile.common.webview.SchemeUtil
import cn.com.elrotor.mobile.common.webview.WebPageActivity
import cn.com.elrotor.mobile.xhnnews.aichat.AiChatActivity
import cn.com.elrotor.mobile.xhnnews.newspaper.NewsPaperActivitV2
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.BackendServer

/** The action bar's entries: the first tab's sign-in icon (the points page), the newspaper icon and the AI chat icon. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ActionBarJobsTest {
    private lateinit var server: BackendServer
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        server = CoreTestApp.startBackend()
        BaseApplication.INSTANCE = ComposeBaseApplication.instance
        CoreTestApp.routes(ComposeBaseApplication.instance as Application)
        // Drops starts left over from setup, so the first intent read belongs to the test.
        while (shadowOf(app).nextStartedActivity != null) Unit
    }

    @After
    fun tearDown() = server.stop()

    /**
     * Polls until some node's content description contains the text, then clicks that node;
     * matching by containment lets one word pick out a longer description.
     */
    private fun tap(bar: ComponentActivity, description: String) = ComposeHost.click(ComposeHost.waitFor {
        ComposeHost.nodes(bar).firstOrNull { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(description) == true }
    })

    /** 今日签到 opens the points page that the app info (usergrow config/appInfo) names. */
    @Test
    fun signInIconOpensThePointsPageOfTheAppInfo() {
        // Refreshes the app info and waits for a non-empty points url; a tap before it arrives
        // would have no url to open.
        AppInfoManager.refresh()
        ComposeHost.waitFor { AppInfoManager.pointsUrl.takeIf { it.isNotEmpty() } }
        val bar = ComposeHost.show { ActionBarTodaySignComposable() }
        tap(bar, "今日签到")
        val page = shadowOf(app).nextStartedActivity
        assertEquals(WebPageActivity::class.java.name, page?.component?.className)
        // The expected url is built on this test's server address, so it can only come from the
        // app info just loaded.
        assertEquals(server.baseUrl() + "h5/points.html", page.getStringExtra("url"))
    }

    /** The newspaper icon and the app's openNewsPaperPage link open the newspaper page (/newspaper/). */
    @Test
    fun newspaperIconAndLinkOpenTheNewspaperPage() {
        val bar = ComposeHost.show { ActionBarNewsPaperComposable() }
        tap(bar, "报纸")
        assertEquals(NewsPaperActivitV2::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)
        // The scheme with no query at all still returns true and starts the same page.
        assertTrue(SchemeUtil.handleScheme(app, Uri.parse("xhnscheme://openNewsPaperPage"), ""))
        assertEquals(NewsPaperActivitV2::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)
    }

    /** Once the app config (app/getinfo) enables the agent, the AI chat icon shows and opens the chat page. */
    @Test
    fun chatIconOpensTheAiChatOnceTheAppConfigEnablesIt() {
        AppConfigInstance.refresh()
        // Waits up to 20 s for the config to hold an agent with status "1"; a missing agent or any
        // other status keeps it waiting, and only then is the icon composed.
        ComposeHost.waitFor(20_000) { AppConfigInstance.appConfigData?.agent?.takeIf { it.status == "1" } }
        val bar = ComposeHost.show { ActionBarVocChatComposable() }
        tap(bar, "Logo")
        assertEquals(AiChatActivity::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)
    }

    /** The video icon opens the short-video site page in this app (app id 9; the code opens it for 7 and 9 only). */
    @Test
    fun videoIconOpensTheShortVideoSitePage() {
        val bar = ComposeHost.show { ActionBarVideoComposable() }
        tap(bar, "视频")
        val page = shadowOf(app).nextStartedActivity
        assertEquals(WebPageActivity::class.java.name, page?.component?.className)
        // The expected url is a fixed address, not one built on the test server.
        assertEquals("https://h5-xhncloud.elrotor.com.cn/subsite/?appid=79&subid=114", page.getStringExtra("url"))
    }

    /** The city entry's county tab and the main page's tab-4 jump event call the page's handlers; other tabs' jumps don't. */
    @Test
    fun citySelectCountyEntryAndTabJumpEventsCallThePagesHandlers() {
        val calls = mutableListOf<String>()
        // The page's handlers only record a word: onBackClick records city and onAvatarClick
        // records county.
        val params = ActionBarParams().apply { title.value = "长沙"; onBackClick = { calls += "city" }; onAvatarClick = { calls += "county" } }
        val bar = ComposeHost.show { ActionBarCitySelectComposable(params) }
        // Tapping the county entry records county first.
        ComposeHost.click(ComposeHost.waitFor { ComposeHost.nodes(bar).firstOrNull { it.text() == "县级融媒" } })
        // A jump to tab 4 calls onBackClick and records city; the jump to tab 2 must record
        // nothing, which the final list of exactly two entries confirms.
        RxBus.getInstance().post(JumpToNavigationItemPageIndexEvent("4", 0))
        RxBus.getInstance().post(JumpToNavigationItemPageIndexEvent("2", 1))
        // Idling lets the bus deliveries run before calls is read.
        ComposeHost.idle()
        assertEquals(listOf("county", "city"), calls)
    }
}
