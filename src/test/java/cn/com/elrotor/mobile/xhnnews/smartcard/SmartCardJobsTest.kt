/*
 * Robolectric tests that drive the app's special-topic (专题) follow screens, the topic and reporter
 * cards, and the smart-card role guide popup against a backend started for each test. Screens are
 * driven through ComposeHost, which waits, idles, clicks and reads semantic nodes, while results
 * are checked by posting straight to the backend with call(). setUp clears the user preferences,
 * so each test starts signed out. signIn writes the seed user's token and uid into those
 * preferences, which lets the screens act as that user. Follow buttons are found by position, as
 * the clickable node right after a topic's title.
 */
package cn.com.elrotor.mobile.xhnnews.smartcard

import android.app.Application
import android.content.Context
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.fragment.app.FragmentActivity
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.ComposeHost
import cn.com.elrotor.composebase.ComposeHost.text
import cn.com.elrotor.composebase.CoreTestApp
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.common.services.SPIInstance
import cn.com.elrotor.mobile.xhnnews.smartcard.zhuanti.activity.ZhuanTiFocusListActivity
import cn.com.elrotor.mobile.xhnnews.reporterquestion.reporter.focus.AddFocusUtil
import cn.com.elrotor.mobile.xhnnews.smartcard.zhuanti.composableview.ReporterFollowCallback
import cn.com.elrotor.mobile.xhnnews.smartcard.zhuanti.composableview.ReporterUnfollowCallback
import cn.com.elrotor.mobile.xhnnews.smartcard.zhuanti.composableview.ZhuanTiCard
import cn.com.elrotor.mobile.xhnnews.smartcard.zhuanti.composableview.ItemZhuantiCardComposable
import cn.com.elrotor.mobile.xhnnews.smartcard.zhuanti.viewmodel.itemviewmodel.ItemZhuanTICardViewModel
import cn.com.elrotor.mobile.xhnnews.smartcard.zhuanti.bean.SmartCardTopic
import kotlinx.coroutines.runBlocking
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.BackendServer
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.compose.runtime.mutableStateOf
import cn.com.elrotor.composebase.splashactivity.ISplashService
import cn.com.elrotor.mobile.base.autoservice.VocServiceLoader
import cn.com.elrotor.mobile.wxhn.splash.mainpagepopuptasks.wisdomcard.SmartCardPopupComposable

/** Smart-card part of news-b as the app reaches it: the "my follows" page's 专题 tab (INewsService.getSpecialTopicFragment). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SmartCardJobsTest {
    /**
     * Started in setUp and stopped in tearDown, so each test gets a new backend and its own base
     * URL.
     */
    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        // The backend must be running before the routes and screens that talk to it are set up.
        server = CoreTestApp.startBackend()
        // Points the older base application's singleton at the Compose application instance, so
        // code that reads BaseApplication.INSTANCE gets a live context.
        cn.com.elrotor.mobile.base.application.BaseApplication.INSTANCE = ComposeBaseApplication.instance
        CoreTestApp.routes(ComposeBaseApplication.instance as Application)
        // commit() writes synchronously, so no token or uid from an earlier test is still there
        // when this test's first screen reads it.
        userPrefs().edit().clear().commit()
    }

    @After
    fun tearDown() = server.stop()

    /**
     * The USER_INFO preference file, where signIn stores "oauth_token" and "uid" and setUp clears
     * both.
     */
    private fun userPrefs() = ComposeBaseApplication.instance!!
        .getSharedPreferences(SharedPreferencesTools.USER_INFO, Context.MODE_PRIVATE)

    /**
     * Sends a blocking form POST on the calling thread and parses the whole reply as a JSON
     * object; a reply that is not an object throws. Only values are URL-encoded, so
     * {"appid":"9","oauth_token":"a b"} becomes "appid=9&oauth_token=a+b".
     */
    private fun call(path: String, params: Map<String, String>): JsonObject {
        val body = params.entries.joinToString("&") { it.key + "=" + URLEncoder.encode(it.value, "UTF-8") }
        val c = URL(server.baseUrl() + path).openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
        c.outputStream.use { it.write(body.toByteArray()) }
        return JsonParser.parseString(c.inputStream.use { String(it.readBytes()) }).asJsonObject
    }

    /** Signs the seed user in, as the login page leaves it; returns the token. */
    private fun signIn(): String {
        // Seed credentials; the reply carries the token under "auth" and the user id under "uid".
        val r = call("user/login", mapOf("username" to "13800000000", "password" to "123456"))
        userPrefs().edit().putString("oauth_token", r["auth"].asString).putString("uid", r["uid"].asString).commit()
        return r["auth"].asString
    }

    /** Titles of the topics the server lists as followed by the token's user. */
    private fun followedOnServer(token: String): List<String> =
        call("v5/topic/myTopicList", mapOf("appid" to "9", "oauth_token" to token))["data"].asJsonObject["data"].asJsonArray
            .map { it.asJsonObject["ClassCN"].asString }

    /**
     * Matches on exact text and an OnClick action; ComposeHost.waitFor retries while the lambda
     * returns null.
     */
    private fun node(activity: FragmentActivity, text: String): SemanticsNode = ComposeHost.waitFor {
        ComposeHost.nodes(activity).firstOrNull { it.text() == text && it.config.contains(SemanticsActions.OnClick) }
    }

    /** The row's follow button: the clickable node after the topic's title. */
    private fun buttonOf(activity: FragmentActivity, title: String): SemanticsNode = ComposeHost.waitFor {
        // Only clickable nodes are kept, so the title row and its button sit next to each other in
        // this list.
        val all = ComposeHost.nodes(activity).filter { it.config.contains(SemanticsActions.OnClick) }
        val i = all.indexOfFirst { it.text() == title }
        // Gives null if the title is missing or is the last clickable node, so waitFor keeps
        // polling until the row is fully shown.
        if (i >= 0 && i + 1 < all.size) all[i + 1] else null
    }

    /**
     * Hosts the news service's topic fragment in a plain FragmentActivity, as the "my follows"
     * page would.
     */
    private fun showMyTopics(): FragmentActivity {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        host.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, SPIInstance.news.getSpecialTopicFragment()).commitNow()
        // commitNow attaches the fragment synchronously; the idle then lets its first composition
        // and load run.
        ComposeHost.idle(100)
        return host
    }

    /**
     * Covers the whole path: empty state, opening the list, following, the reload of "my follows",
     * then unfollowing from there.
     */
    @Test
    fun myFollowedTopicsGoFollowAndUnfollow() {
        val token = signIn()
        val mine = showMyTopics()
        // nothing followed yet: the hint and 去关注, which opens the topic list
        ComposeHost.waitFor { ComposeHost.texts(mine).takeIf { "还没有关注的专题" in it } }
        ComposeHost.click(node(mine, "去关注"))
        // The click only records the intent; the next line checks that it targets the topic list
        // page.
        val started = shadowOf(mine).nextStartedActivity
        assertEquals(ZhuanTiFocusListActivity::class.java.name, started.component!!.className)

        // The list is built from the recorded intent, so any extras the click added reach the new
        // page.
        val list = Robolectric.buildActivity(ZhuanTiFocusListActivity::class.java, started).setup().get()
        ComposeHost.waitFor { ComposeHost.texts(list).takeIf { it.containsAll(listOf("专题", "城市更新专题", "乡村振兴在湖南", "湘江保护行动")) } }
        val follow = buttonOf(list, "乡村振兴在湖南")
        assertEquals("关注", follow.text())
        ComposeHost.click(follow)
        // stored for the user on the server, and the row's button turns to 已关注
        ComposeHost.waitFor { followedOnServer(token).takeIf { it == listOf("乡村振兴在湖南") } }
        ComposeHost.waitFor { buttonOf(list, "乡村振兴在湖南").takeIf { it.text() == "已关注" } }

        // the follow (its event) reloads "my follows": the topic shows, followed
        ComposeHost.waitFor { buttonOf(mine, "乡村振兴在湖南").takeIf { it.text() == "已关注" } }
        // Only the followed topic may appear on "my follows"; an unfollowed topic from the list
        // must not.
        assertTrue("湘江保护行动" !in ComposeHost.texts(mine))

        // unfollowing there removes it on the server
        ComposeHost.click(buttonOf(mine, "乡村振兴在湖南"))
        ComposeHost.waitFor { followedOnServer(token).takeIf { it.isEmpty() } }
    }

    @Test
    fun signedOutFollowIsRefusedAndTheButtonStays() {
        // No signIn has run yet, so the preferences hold no token when the follow is tapped.
        val list = Robolectric.buildActivity(ZhuanTiFocusListActivity::class.java).setup().get()
        ComposeHost.waitFor { ComposeHost.texts(list).takeIf { "湘江保护行动" in it } }
        ComposeHost.click(buttonOf(list, "湘江保护行动"))
        // Leaves time for any reply to come back before checking that the button has not changed.
        ComposeHost.idle(500)
        assertEquals("关注", buttonOf(list, "湘江保护行动").text())
        // and a signed-in user's follow list doesn't have it
        assertTrue(followedOnServer(signIn()).isEmpty())
    }

    /** A smart-card topic chip (ZhuanTiCard) of a followed topic: its focused icon unfollows it on the server. */
    @Test
    fun aFollowedTopicChipsIconUnfollows() {
        val token = signIn()
        // Follows topic 7002 on the server first, so the chip's is_favorite = 1 matches the
        // server's state.
        call("v5/topic/addFavorite", mapOf("id" to "7002", "appid" to "9", "oauth_token" to token))
        val card = ComposeHost.show { ZhuanTiCard(SmartCardTopic(tid = "7002", title = "乡村振兴在湖南", is_favorite = 1)) }
        // The focused icon is taken as the clickable node after the chip's title.
        val icon = ComposeHost.waitFor {
            val all = ComposeHost.nodes(card).filter { it.config.contains(SemanticsActions.OnClick) }
            all.getOrNull(all.indexOfFirst { it.text() == "乡村振兴在湖南" } + 1)
        }
        ComposeHost.click(icon)
        ComposeHost.waitFor { followedOnServer(token).takeIf { it.isEmpty() } }
    }

    /** The topic card's 更多 opens the topic list. */
    @Test
    fun theTopicCardsMoreOpensTheTopicList() {
        // The card is shown outside any activity, so the start it causes is read from the
        // application's shadow.
        val card = ComposeHost.show { ItemZhuantiCardComposable(ItemZhuanTICardViewModel()) }
        ComposeHost.click(ComposeHost.waitFor { ComposeHost.nodes(card).firstOrNull { it.text() == "更多" } })
        val started = shadowOf(ComposeBaseApplication.instance as Application).nextStartedActivity
        assertEquals(ZhuanTiFocusListActivity::class.java.name, started.component!!.className)
    }

    /** A reporter card's 关注 and 已关注 (ReporterFollowCallback, ReporterUnfollowCallback): the card's state follows the server's answer. */
    @Test
    fun aReporterCardFollowsAndUnfollowsThroughTheBackEnd() {
        signIn()
        // Both callbacks write into this one state, so it shows the result of the last call.
        val state = mutableStateOf(false)
        // runBlocking waits for the suspend call and its callback to finish before the assert
        // reads the state.
        runBlocking { AddFocusUtil.addFollow("503", ReporterFollowCallback(state)) }
        assertTrue("followed", state.value)
        runBlocking { AddFocusUtil.unFollow("503", ReporterUnfollowCallback(state)) }
        assertTrue("unfollowed", !state.value)
    }

    /**
     * Walks the view tree depth first and lists each ViewGroup before its children.
     */
    private fun views(v: View): List<View> =
        if (v is ViewGroup) listOf(v) + (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else listOf(v)

    /**
     * Null when no TextView has exactly this text; the later checks use that to tell the dialog
     * has closed.
     */
    private fun label(a: ComponentActivity, text: String): TextView? =
        views(a.window.decorView).filterIsInstance<TextView>().firstOrNull { it.text.toString() == text }

    /** The main page's popup tasks (the splash service's list), shown as MainPage shows them. */
    private fun mainPagePopups(): ComponentActivity {
        // Loads the same popup task list the splash service gives MainPage, and requires a
        // smart-card task to be in it.
        val tasks = VocServiceLoader.load(ISplashService::class.java).dialogPopupTasks
        assertTrue(tasks.any { it is SmartCardPopupComposable })
        val foreground = mutableStateOf(true)
        // Composes only the smart-card tasks, each given a foreground state of true.
        return ComposeHost.show { tasks.filterIsInstance<SmartCardPopupComposable>().forEach { it.DialogPopupTask(foreground) } }
    }

    @Test
    fun smartCardGuideAsksAUserWithoutARoleAndStoresTheChoice() {
        val token = signIn()
        val main = mainPagePopups()
        // Waits until the guide's role options have been inflated.
        ComposeHost.waitFor { label(main, "上班族") }
        // The topic options are shown too, and 确定 stays disabled until choices are made.
        assertTrue(label(main, "财经") != null && label(main, "确定")!!.isEnabled.not())

        (label(main, "上班族")!!.parent as View).performClick()
        (label(main, "财经")!!.parent as View).performClick()
        // Confirming sends the choices; the poll below waits until the server has stored them.
        label(main, "确定")!!.performClick()
        ComposeHost.waitFor {
            // Compares the JSON text of the stored arrays, so both their order and their string
            // quoting must match.
            call("v5/smartcard/get_favorite_role", mapOf("appid" to "9", "oauth_token" to token))["data"].asJsonObject
                .takeIf { it["role"].toString() == "[\"2\"]" && it["category"].toString() == "[\"12\"]" }
        }
        assertTrue("the dialog closes", label(main, "上班族") == null)

        // a user who has chosen isn't asked again
        val next = mainPagePopups()
        // Idles for at least about two seconds (30 × (20 + 50) ms), giving a second guide the
        // chance to appear before absence is checked.
        repeat(30) { ComposeHost.idle(20); Thread.sleep(50) }
        assertTrue(label(next, "上班族") == null)
    }
}
