/*
 * Tests drive the app's scheme handler with xhnscheme URIs and read the Intent it started from the
 * Robolectric shadow application. They then build that activity and poll its Compose text or View
 * tree until the expected content from the test backend appears. setUp starts a fresh
 * BackendServer, registers routes and clears the user preferences, so every test begins signed
 * out. The signed-in tests log in over raw HTTP and write the token and uid into those preferences
 * before opening a page. They then query the backend again to confirm what the server stored.
 */
package cn.com.elrotor.mobile.xhnnews

import android.app.Application
import android.content.Context
import android.net.Uri
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.ComposeHost
import cn.com.elrotor.composebase.CoreTestApp
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.common.webview.SchemeUtil
import cn.com.elrotor.mobile.xhnnews.xinhunanhao.XinHuNanHaoPersonalActivity
import cn.com.elrotor.mobile.xhnnews.xinhunanhao.focus.list.XinHuNanHaoFocusListActivity
import cn.com.elrotor.mobile.xhnnews.xinhunanhao.focus.home.XinHuNanHaoFocusHomeActivity
import cn.com.elrotor.mobile.xhnnews.xinhunanhao.focus.XinHuNanHaoFocusPageModel
import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.PagingResult
import cn.com.elrotor.composebase.network.beans.VocBaseResponse
import cn.com.elrotor.mobile.base.customview.BaseViewModel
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
import androidx.compose.ui.semantics.SemanticsActions
import cn.com.elrotor.composebase.ComposeHost.text
import java.net.HttpURLConnection
import java.net.URL

/** Self-media (新湖南号) accounts as the app's scheme opens them through IXinHuNanHaoService. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class XinHuNanHaoJobsTest {
    /**
     * Assigned anew in setUp and stopped in tearDown; http builds every request URL from its
     * baseUrl.
     */
    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        // Started first so that the route registration and requests below reach a running backend.
        server = CoreTestApp.startBackend()
        // Code that reads BaseApplication.INSTANCE then sees the same object as
        // ComposeBaseApplication.instance.
        cn.com.elrotor.mobile.base.application.BaseApplication.INSTANCE = ComposeBaseApplication.instance
        CoreTestApp.routes(ComposeBaseApplication.instance as Application)
        // commit writes synchronously, so the wipe of oauth_token and uid has landed before the
        // test body runs.
        userPrefs().edit().clear().commit()
    }

    @After
    fun tearDown() = server.stop()

    /**
     * The USER_INFO file holds the oauth_token and uid that the signed-in tests write. The !!
     * throws if the application instance is unset.
     */
    private fun userPrefs() = ComposeBaseApplication.instance!!
        .getSharedPreferences(SharedPreferencesTools.USER_INFO, Context.MODE_PRIVATE)

    /** The "all accounts" link of the scheme opens the focus home: the account groups from the stand-in as tabs. */
    @Test
    fun schemeOpensTheAccountGroups() {
        SchemeUtil.handleScheme(ComposeBaseApplication.instance, Uri.parse("xhnscheme://openMediaNumber/all?first_group_id=g2"))
        // nextStartedActivity pops the Intent the handler just started; if it were null, the
        // component access below would throw.
        val intent = shadowOf(ComposeBaseApplication.instance as Application).nextStartedActivity
        assertEquals(XinHuNanHaoFocusHomeActivity::class.java.name, intent.component!!.className)
        val page = Robolectric.buildActivity(XinHuNanHaoFocusHomeActivity::class.java, intent).setup().get()
        // waitFor reruns the block until it returns non-null, so takeIf yields null until both tab
        // labels are present, for up to 15 000 ms.
        ComposeHost.waitFor(15_000) { ComposeHost.texts(page).takeIf { "城市" in it && "生活" in it } }
        assertTrue(ComposeHost.texts(page).toString(), "新湖南号" in ComposeHost.texts(page))
    }

    /** The "my follows" link, signed out: the stand-in refuses the followed list, so the list page shows its load error. */
    @Test
    fun followedListSignedOutShowsTheLoadError() {
        SchemeUtil.handleScheme(ComposeBaseApplication.instance, Uri.parse("xhnscheme://openMediaNumber/myFocused"))
        val intent = shadowOf(ComposeBaseApplication.instance as Application).nextStartedActivity
        assertEquals(XinHuNanHaoFocusListActivity::class.java.name, intent.component!!.className)
        val page = Robolectric.buildActivity(XinHuNanHaoFocusListActivity::class.java, intent).setup().get()
        ComposeHost.waitFor(15_000) { ComposeHost.texts(page).takeIf { "网络不给力，请稍后重试" in it } }
        assertTrue(ComposeHost.texts(page).toString(), "我的关注" in ComposeHost.texts(page))
    }

    /** The 关注 page's first load signed out (XinHuNanHaoFocusPageModel): the stand-in refuses the followed accounts, so the page reports one outcome for the fetch, not one per request. */
    @Test
    fun signedOutFocusPageReportsOneOutcome() {
        // Synchronized because the listener callbacks may arrive on other threads while the test
        // thread reads the list.
        val outcomes = java.util.Collections.synchronizedList(mutableListOf<String>())
        // No load call follows, so the test relies on construction alone to start the first load.
        XinHuNanHaoFocusPageModel(object : IBaseModelListener<List<BaseViewModel>> {
            override fun onLoadFinish(model: MvvmBaseModel<*, *>?, networkData: List<BaseViewModel>?, vararg pagingResult: PagingResult?) { outcomes.add("result") }
            override fun onLoadFail(model: MvvmBaseModel<*, *>?, err: VocBaseResponse?, vararg pagingResult: PagingResult?) { outcomes.add("fail") }
        })
        // This wait only shows that some outcome arrived, success or failure.
        ComposeHost.waitFor { outcomes.takeIf { it.isNotEmpty() } }
        // Twenty rounds of ComposeHost.idle(20) plus a 50 ms sleep give a late second callback
        // time to arrive before the count is checked.
        repeat(20) { ComposeHost.idle(20); Thread.sleep(50) }
        assertEquals(1, outcomes.size)
    }

    /**
     * Posts a form-encoded body and returns the response as a string. The path is appended
     * directly to baseUrl, so callers pass it without a leading slash. An error status makes
     * inputStream throw instead of returning a body.
     */
    private fun http(path: String, form: String): String {
        val c = URL(server.baseUrl() + path).openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
        // The body is written and closed before inputStream is read, which is the order
        // HttpURLConnection requires for a POST.
        c.outputStream.use { it.write(form.toByteArray()) }
        return c.inputStream.use { String(it.readBytes()) }
    }

    /**
     * Uses the same URI as schemeOpensTheAccountGroups but skips the activity-class check.
     */
    private fun openGroupTwo(): XinHuNanHaoFocusHomeActivity {
        SchemeUtil.handleScheme(ComposeBaseApplication.instance, Uri.parse("xhnscheme://openMediaNumber/all?first_group_id=g2"))
        val intent = shadowOf(ComposeBaseApplication.instance as Application).nextStartedActivity
        return Robolectric.buildActivity(XinHuNanHaoFocusHomeActivity::class.java, intent).setup().get()
    }

    /** first_group_id opens the focus home on that group (生活): its accounts from the stand-in show. */
    @Test
    fun theAskedGroupOpensWithItsAccounts() {
        val page = openGroupTwo()
        // Each text entry may combine several strings, so any { name in it } matches a substring
        // within an entry rather than a whole entry.
        ComposeHost.waitFor(15_000) { ComposeHost.texts(page).takeIf { t -> t.any { "夜市美食探店" in it } && t.any { "古城墙故事" in it } } }
    }

    /** On channel nine the rows have a follow toggle: following an account from the list stores it on the server. */
    @Test
    fun followingFromTheListIsStored() {
        // The JSON reply's auth and uid fields become the oauth_token and uid that the app reads
        // from USER_INFO.
        val d = com.google.gson.JsonParser.parseString(http("user/login", "username=13800000000&password=123456")).asJsonObject
        userPrefs().edit().putString("oauth_token", d["auth"].asString).putString("uid", d["uid"].asString).commit()
        // The flag is global static state, so finally resets it even when the test fails, keeping
        // the follow toggle out of later tests.
        ComposeBaseApplication.isChannelNine = true
        try {
            val page = openGroupTwo()
            // Picks the first node that is itself clickable and whose text contains the account
            // name; its first clickable child is treated as the follow toggle.
            val row = ComposeHost.waitFor(15_000) {
                ComposeHost.nodes(page).firstOrNull { it.text()?.contains("夜市美食探店") == true && SemanticsActions.OnClick in it.config }
            }
            ComposeHost.click(row.children.first { SemanticsActions.OnClick in it.config })
            // Polls the server's followed list for uid until account b103 appears, for up to 10
            // 000 ms.
            ComposeHost.waitFor(10_000) { "b103".takeIf { it in http("media/myfocus", "uid=" + d["uid"].asString) } }
        } finally {
            ComposeBaseApplication.isChannelNine = false
        }
    }

    /**
     * Collects the text of visible TextViews depth first. A view that is not shown drops its whole
     * subtree, and leaves that are not TextViews contribute nothing.
     */
    private fun viewTexts(v: android.view.View): List<String> = when {
        !v.isShown -> emptyList()
        v is android.widget.TextView -> listOf(v.text.toString())
        v is android.view.ViewGroup -> (0 until v.childCount).flatMap { viewTexts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /** The account link (openWeMedia) opens the account's page: its name and its news-type tab from the stand-in show. */
    @Test
    fun theAccountLinkOpensTheAccountsPage() {
        SchemeUtil.handleScheme(ComposeBaseApplication.instance, Uri.parse("xhnscheme://openWeMedia?id=b103"))
        val intent = shadowOf(ComposeBaseApplication.instance as Application).nextStartedActivity
        assertEquals(XinHuNanHaoPersonalActivity::class.java.name, intent.component!!.className)
        val page = Robolectric.buildActivity(XinHuNanHaoPersonalActivity::class.java, intent).setup().get()
        // The personal page is built from Views rather than Compose, so its text is read through
        // viewTexts on the decor view.
        ComposeHost.waitFor(15_000) { viewTexts(page.window.decorView).takeIf { "夜市美食探店" in it && "文章" in it } }
    }
    /** A signed-in follower opens the account's page: it shows followed, with the server's fan count. */
    @Test
    fun aFollowedAccountsPageShowsItsFans() {
        val d = com.google.gson.JsonParser.parseString(http("user/login", "username=13800000000&password=123456")).asJsonObject
        userPrefs().edit().putString("oauth_token", d["auth"].asString).putString("uid", d["uid"].asString).commit()
        // Follows b103 on the server before the page opens, so the page's first load already sees
        // the follow.
        http("media/focus", "oauth_token=" + d["auth"].asString + "&account_id=b103&type=1")
        SchemeUtil.handleScheme(ComposeBaseApplication.instance, Uri.parse("xhnscheme://openWeMedia?id=b103"))
        val intent = shadowOf(ComposeBaseApplication.instance as Application).nextStartedActivity
        val page = Robolectric.buildActivity(XinHuNanHaoPersonalActivity::class.java, intent).setup().get()
        val focus = page.findViewById<android.widget.ViewFlipper>(R.id.vf_focus)
        // Waits until the ViewFlipper shows child 1, which this test takes as the followed state.
        ComposeHost.waitFor(15_000) { focus.displayedChild.takeIf { it == 1 } }
        // The expected count is 1 because the follow above is the only one made on a backend that
        // was freshly started in setUp.
        assertEquals("粉丝数：1", page.findViewById<android.widget.TextView>(R.id.tvFansNum).text.toString())
    }
}
