/*
 * Exercises the ask-a-reporter pages through askJournalist scheme links and direct intents. Each
 * test starts the local back end and clears the user preference file, so every test begins signed
 * out. signIn logs in over HTTP and writes oauth_token and uid into that file, as the app's login
 * would. scheme hands a link to SchemeUtil; launched takes the intent the application recorded and
 * builds that activity. Compose pages are read and clicked through their semantics nodes with
 * ComposeHost, and back-end state is checked with direct form posts to the same server.
 */
package cn.com.elrotor.mobile.xhnnews.reporterquestion

import android.app.Activity
import android.app.Application
import android.content.Context
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.ComposeHost
import cn.com.elrotor.composebase.ComposeHost.text
import cn.com.elrotor.composebase.CoreTestApp
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.common.services.SPIInstance
import cn.com.elrotor.mobile.common.webview.SchemeUtil
import cn.com.elrotor.mobile.xhnnews.reporterquestion.detail.ReporterQuestionDetailActivity
import cn.com.elrotor.mobile.xhnnews.reporterquestion.question.QuestionListActivity
import cn.com.elrotor.mobile.xhnnews.reporterquestion.question.mine.MineQuestionActivity
import cn.com.elrotor.mobile.xhnnews.reporterquestion.question.mine.QuestionListViewModel
import cn.com.elrotor.mobile.xhnnews.reporterquestion.reporter.home.ReporterHomePageActivityCompose
import cn.com.elrotor.mobile.xhnnews.reporterquestion.reporter.select.SelectReporterActivity
import cn.com.elrotor.mobile.xhnnews.reporterquestion.viewmodel.ReporterHomeDetailViewModel
import cn.com.elrotor.mobile.xhnnews.reporterquestion.submit.ReporterQuestionSubmitActivity
import androidx.compose.ui.text.AnnotatedString
import org.robolectric.shadows.ShadowToast
import java.net.HttpURLConnection
import java.net.URL
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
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

/** Ask a reporter (问记者): the pages the askJournalist scheme opens, against the back-end stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ReporterJobsTest {
    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        server = CoreTestApp.startBackend()
        // commit writes synchronously, so the file is empty before the test reads it.
        userPrefs().edit().clear().commit()
    }

    @After
    fun tearDown() {
        server.stop()
    }

    /**
     * The preference file named SharedPreferencesTools.USER_INFO on the compose application, where
     * the sign-in values are written.
     */
    private fun userPrefs() = ComposeBaseApplication.instance!!
        .getSharedPreferences(SharedPreferencesTools.USER_INFO, Context.MODE_PRIVATE)

    /**
     * Posts a form and returns the parsed JSON object. The body is sent as given, without
     * encoding, so callers pass values that need none.
     */
    private fun post(path: String, form: String): com.google.gson.JsonObject {
        val c = URL(server.baseUrl() + path).openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
        c.outputStream.use { it.write(form.toByteArray()) }
        return com.google.gson.JsonParser.parseString(c.inputStream.use { String(it.readBytes()) }).asJsonObject
    }

    private fun signIn(): String {
        val d = post("user/login", "username=13800000000&password=123456")
        // Stores the token and uid the server returned; commit makes them readable at once.
        userPrefs().edit().putString("oauth_token", d["auth"].asString).putString("uid", d["uid"].asString).commit()
        return d["auth"].asString
    }

    private fun scheme(uri: String) {
        // The Boolean result is ignored; the tests check what the link started instead.
        SchemeUtil.handleScheme(ComposeBaseApplication.instance, Uri.parse(uri))
    }

    /** The activity the app started last (the news service starts from the application context). */
    private fun <T : Activity> launched(type: Class<T>): T {
        // Looks at the compose application first and falls back to the Robolectric application,
        // because a start can be recorded on either of them.
        val intent = shadowOf(ComposeBaseApplication.instance as Application).nextStartedActivity
            ?: shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertNotNull("nothing started", intent)
        // The class name must match exactly, so a link that opened a different page fails here and
        // not later.
        assertEquals(type.name, intent!!.component!!.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    private fun texts(a: ComponentActivity) = ComposeHost.texts(a)

    /** A row's clickable node merges its texts (name + description), so look for the text inside them. */
    private fun shows(a: ComponentActivity, text: String) = texts(a).any { text in it }

    /**
     * Waits for a node whose own text equals the given text and which has a click action. A node
     * that only holds the text inside merged texts does not match.
     */
    private fun clickable(a: ComponentActivity, text: String): SemanticsNode =
        ComposeHost.waitFor { ComposeHost.nodes(a).firstOrNull { it.text() == text && it.config.contains(SemanticsActions.OnClick) } }

    /** The semantics nodes of every window (dialogs and sheets are windows of their own). */
    private fun windowNodes(): List<SemanticsNode> {
        // WindowManagerGlobal.mViews is a hidden platform field that lists the root view of every
        // window. It is read by reflection.
        val global = Class.forName("android.view.WindowManagerGlobal")
        val views = global.getDeclaredField("mViews").apply { isAccessible = true }.get(global.getMethod("getInstance").invoke(null)) as List<*>
        return views.filterIsInstance<android.view.View>().flatMap { ComposeHost.nodes(it) }
    }

    @Test
    fun journalistMatrixSchemeListsTheReportersOfEachArea() {
        scheme("xhnscheme://askJournalist/openJournalistMatrix")
        val page = launched(SelectReporterActivity::class.java)
        // waitFor needs a non-null result, so true.takeIf turns the condition into one.
        ComposeHost.waitFor { true.takeIf { shows(page, "王记者") } }
        assertTrue(texts(page).toString(), listOf("全部记者", "省直", "长沙", "岳阳", "时政新闻中心", "李记者").all { shows(page, it) })
        assertTrue("全部记者 offers 向TA提问", "向TA提问" in texts(page))
        // 赵记者 belongs to a different area, so the first area must not list him.
        assertFalse("another area's reporter", shows(page, "赵记者"))

        // Tapping the 长沙 tab replaces the list: 赵记者 appears and 王记者 goes.
        ComposeHost.click(clickable(page, "长沙"))
        ComposeHost.waitFor { true.takeIf { shows(page, "赵记者") } }
        assertFalse("the first area's reporter", shows(page, "王记者"))
    }

    @Test
    fun myAskSchemeListsTheUsersQuestionsByStatusAndOpensTheAnswer() {
        signIn()
        scheme("xhnscheme://askJournalist/openMyAsk?type=2")
        // Signed in, type=2 opens the user's own questions on the tab that lists answered ones.
        val mine = launched(MineQuestionActivity::class.java)
        ComposeHost.waitFor { texts(mine).takeIf { "小区门口的公交站什么时候恢复？" in it } }
        assertFalse("another user's question", "别人的提问" in texts(mine))
        // A published but unanswered question must not show on this tab.
        assertFalse("published, not answered", "地铁6号线东延段何时开通？" in texts(mine))
        // a tab tapped while a load runs is not reloaded: wait until the list's model has no load running (the page's
        // own first refresh, its type effect, may start a second load, and the indicator may stop before it ends)
        val list = ViewModelProvider(mine)[QuestionListViewModel::class.java]
        val loaded = { true.takeIf { !list.isRefreshing() && list.model?.isRefreshing() == false } }
        ComposeHost.waitFor(what = loaded)

        // Switching to 已发布 reloads the list, which now shows the published question instead of the
        // answered one.
        ComposeHost.click(clickable(mine, "已发布"))
        ComposeHost.waitFor { texts(mine).takeIf { "地铁6号线东延段何时开通？" in it } }
        assertFalse("小区门口的公交站什么时候恢复？" in texts(mine))

        // Waits again because the 已发布 tap started a load, and the 已回复 tap would be ignored while
        // it runs.
        ComposeHost.waitFor(what = loaded)
        ComposeHost.click(clickable(mine, "已回复"))
        // Tapping the answered question's row starts its detail page.
        ComposeHost.click(clickable(mine, "小区门口的公交站什么时候恢复？"))
        val detail = launched(ReporterQuestionDetailActivity::class.java)
        // The detail page gets the question's id, 9001, as askId.
        assertEquals("9001", detail.intent.getStringExtra("askId"))
        ComposeHost.waitFor { texts(detail).takeIf { "已向公交集团核实，本月底恢复停靠。" in it } }
        val shown = texts(detail)
        // Besides the answer, the detail shows its header, the asker, the question and the reply
        // label.
        assertTrue(shown.containsAll(listOf("问题详情", "测试用户", "小区门口的公交站什么时候恢复？", "王记者 回复：")))
    }

    /** A news item's question list, as the news detail's reporter card opens it (tid): the item's published questions, the
     * answered one with its reply line; a row opens the question's detail. */
    @Test
    fun newsItemsQuestionListShowsItsQuestionsAndOpensOne() {
        // The tid extra names the news item whose questions are listed.
        val intent = android.content.Intent(ComposeBaseApplication.instance, QuestionListActivity::class.java).putExtra("tid", "1001")
        val page = Robolectric.buildActivity(QuestionListActivity::class.java, intent).setup().get()
        ComposeHost.waitFor { true.takeIf { shows(page, "小区门口的公交站什么时候恢复？") && shows(page, "地铁6号线东延段何时开通？") } }
        assertFalse("another item's question", shows(page, "别人的提问"))
        assertTrue(texts(page).toString(), shows(page, "回复了该提问") && shows(page, "王记者") && shows(page, "测试用户"))
        // The row's title is found by the text inside it, since the row merges several texts.
        val title = ComposeHost.nodes(page).first { (it.text() ?: "").contains("小区门口的公交站什么时候恢复？") }
        // The title node has no click action of its own, so the walk goes up its parents to the
        // first clickable one, the row.
        ComposeHost.click(generateSequence(title) { it.parent }.first { it.config.contains(SemanticsActions.OnClick) })
        assertEquals("9001", launched(ReporterQuestionDetailActivity::class.java).intent.getStringExtra("askId"))
    }

    @Test
    fun myAskNeedsSignInAndAnUnknownQuestionShowsTheError() {
        scheme("xhnscheme://askJournalist/openMyAsk?type=0")
        // Signed out, the openMyAsk link starts the login page instead of the list.
        assertEquals("signed out: sign-in, not the list", "cn.com.elrotor.loginutil.activity.LoginActivity",
            shadowOf(ComposeBaseApplication.instance as Application).nextStartedActivity.component!!.className)

        // No question has the id 404404, so the detail loads and fails.
        scheme("xhnscheme://askJournalist/openAskDetails?ask_id=404404")
        val detail = launched(ReporterQuestionDetailActivity::class.java)
        // The error state offers 重新加载, and no reply line is shown.
        ComposeHost.waitFor { texts(detail).takeIf { it.any { t -> "重新加载" in t } } }
        assertFalse(texts(detail).any { "回复：" in it })
    }

    @Test
    fun openAskSubmitsAQuestionToTheReporterThatMyQuestionsThenLists() {
        // journalist_id picks the reporter the question is put to; news_id is empty, so the
        // question is tied to no item.
        scheme("xhnscheme://askJournalist/openAsk?journalist_id=503&news_id=")
        val page = launched(ReporterQuestionSubmitActivity::class.java)
        ComposeHost.waitFor { true.takeIf { shows(page, "赵记者") } }
        // The lambda looks up the text field again on each call, because nodes can be rebuilt
        // between calls.
        val field = { ComposeHost.waitFor { ComposeHost.nodes(page).firstOrNull { it.config.contains(SemanticsActions.SetText) } } }
        // Runs the field's SetText action, which types the question as a user would.
        field().config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("湘江大道什么时候通车？"))
        // the type sheet (a window of its own) lists the stand-in's types; a row picks one
        ComposeHost.click(ComposeHost.waitFor { ComposeHost.nodes(page).firstOrNull { it.text() == "问题类型请选择" && it.config.contains(SemanticsActions.OnClick) } })
        // layoutWindows runs first, because the sheet's window has no semantics nodes until it has
        // been laid out.
        val row = ComposeHost.waitFor { ComposeHost.layoutWindows(); windowNodes().firstOrNull { it.text() == "政策咨询" } }
        ComposeHost.click(generateSequence(row) { it.parent }.first { it.config.contains(SemanticsActions.OnClick) })
        // After a type is picked, the label shows the field's name followed by the chosen type.
        ComposeHost.waitFor { true.takeIf { "问题类型政策咨询" in texts(page) } }
        // signed out: the back end refuses the question and the page stays
        ComposeHost.click(clickable(page, "提交"))
        // Waits for any non-empty toast other than the success one; the page must not finish.
        ComposeHost.waitFor { ShadowToast.getTextOfLatestToast()?.takeIf { it.isNotEmpty() && it != "提交成功" } }
        assertFalse(page.isFinishing)

        // Same page, now signed in: the second submit is accepted and opens the user's question
        // list.
        val token = signIn()
        ComposeHost.click(clickable(page, "提交"))
        val app = shadowOf(ComposeBaseApplication.instance as Application)
        // peekNextStartedActivity does not take the intent off the queue, so launched can still
        // take it.
        ComposeHost.waitFor { app.peekNextStartedActivity() }
        val mine = launched(MineQuestionActivity::class.java)
        assertTrue(page.isFinishing)
        ComposeHost.waitFor { texts(mine).takeIf { "湘江大道什么时候通车？" in it } }
        // Reads the user's questions straight from the server (status=0) and picks the new one by
        // its title.
        val stored = post("v5/ask/getMyAskList", "appid=9&status=0&oauth_token=$token")["data"].asJsonObject["data"].asJsonArray
            .map { it.asJsonObject }.first { it["title"].asString == "湘江大道什么时候通车？" }
        // The stored question must carry reporter_id 503, the reporter given in the link.
        assertEquals("asked of 赵记者", "503", stored["reporter_id"].asString)
    }

    @Test
    fun myFollowsReporterTabListsTheFollowedReporters() {
        val token = signIn()
        // Follows reporter 503 on the server first; the reply message must confirm it.
        assertEquals("关注成功", post("v5/reporter/addFavorite", "appid=9&reporter_id=503&oauth_token=$token")["message"].asString)
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The reporter fragment is hosted in a plain AppCompatActivity; commitNow attaches it
        // before the wait starts.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, SPIInstance.news.getReporterFragment()).commitNow()
        ComposeHost.waitFor { true.takeIf { shows(host, "赵记者") } }
        // Only the followed reporter is listed.
        assertFalse("not followed", shows(host, "王记者"))
    }

    @Test
    fun journalistDetailsSchemeOpensTheReportersHomeWithTheQuestionsPutToThem() {
        // id=501 opens that reporter's home page.
        scheme("xhnscheme://askJournalist/openJournalistDetails?id=501")
        val home = launched(ReporterHomePageActivityCompose::class.java)
        ComposeHost.waitFor { true.takeIf { shows(home, "省直") && shows(home, "小区门口的公交站什么时候恢复？") } }
        assertTrue(texts(home).toString(), listOf("王记者", "时政新闻中心", "TA的问答", "别人的提问").all { shows(home, it) })
        // A question put to another reporter must not appear on this home page.
        assertFalse("asked of another reporter", shows(home, "地铁6号线东延段何时开通？"))
    }

    /** The follow icon follows, then unfollows, through the back end; the page's state follows the answer. */
    @Test
    fun followOnTheReportersHomeTogglesThroughTheBackEnd() {
        val token = signIn()
        scheme("xhnscheme://askJournalist/openJournalistDetails?id=503")
        val home = launched(ReporterHomePageActivityCompose::class.java)
        // The header is the first displayed item, cast to ReporterHomeDetailViewModel. It is null
        // until the page has loaded.
        val header = { home.viewModel.displayedItems.firstOrNull() as ReporterHomeDetailViewModel? }
        // Counts the reporters the user follows, read from the server's favourite list.
        val followed = { post("v5/reporter/getFavoriteList", "appid=9&page=1&oauth_token=$token")["data"].asJsonObject["data"].asJsonArray.size() }
        // The follow icon is the node whose content description contains "poster".
        val icon = { ComposeHost.waitFor { ComposeHost.nodes(home).firstOrNull { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains("poster") == true } } }
        // Waits until the header has loaded and shows the reporter as not followed.
        ComposeHost.waitFor { header()?.takeIf { !it.isFocused.value } }
        ComposeHost.click(icon())
        ComposeHost.waitFor { true.takeIf { header()!!.isFocused.value } }
        // The header's state changed, and the server now holds exactly one followed reporter.
        assertEquals(1, followed())
        Thread.sleep(600) // vocClickable drops a second tap within 500 ms of the first (wall clock)
        ComposeHost.click(icon())
        ComposeHost.waitFor { true.takeIf { !header()!!.isFocused.value } }
        // After the second tap, both the page and the server show no follow.
        assertEquals(0, followed())
    }

    /** 分享名片 (shown for a station reporter, reporter_type "2") shares the poster card, filled with the reporter's name and description. */
    @Test
    fun theBusinessCardButtonSharesAPosterOfTheReporter() {
        scheme("xhnscheme://askJournalist/openJournalistDetails?id=503")
        val home = launched(ReporterHomePageActivityCompose::class.java)
        // 长沙站 shows once the station reporter's details have loaded.
        ComposeHost.waitFor { true.takeIf { shows(home, "长沙站") } }
        ComposeHost.click(clickable(home, "分享名片"))
        // The card is drawn in a separate window of classic views, so TextViews are collected from
        // the root views of all windows.
        val global = Class.forName("android.view.WindowManagerGlobal")
        fun textViews(v: android.view.View): List<String> = when (v) {
            is android.widget.TextView -> listOf(v.text.toString())
            is android.view.ViewGroup -> (0 until v.childCount).flatMap { textViews(v.getChildAt(it)) }
            else -> emptyList()
        }
        // Waits until the reporter's name appears in some window, then returns every text found
        // there.
        val shown = ComposeHost.waitFor { (global.getDeclaredField("mViews").apply { isAccessible = true }
            .get(global.getMethod("getInstance").invoke(null)) as List<*>).filterIsInstance<android.view.View>()
            .flatMap { textViews(it) }.takeIf { "赵记者" in it } }
        // The card also carries the reporter's description.
        assertTrue(shown.toString(), "长沙站" in shown)
    }
}
