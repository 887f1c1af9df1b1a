/*
 * Drives the message centre end to end. signInWithOthersActivity signs the seed user in over HTTP
 * and stores the token and uid in USER_INFO. It registers a second user through an SMS code, then
 * has that user reply to and like the seed user's new comment, which gives the centre its unread
 * counts. openCentre renders the action bar composable with ComposeHost, clicks the icon labelled
 * 消息, builds the activity that click started and waits for four type rows. openRow clicks a row to
 * start that type's list. Read state is verified directly through the message endpoints with
 * unread() and call().
 */
package cn.com.elrotor.mobile.xhnmessage

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.recyclerview.widget.RecyclerView
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.ComposeHost
import cn.com.elrotor.composebase.CoreTestApp
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.common.actionbar.composables.actionBarMessage
import cn.com.elrotor.mobile.xhnmessage.home.MessageTypeListActivity
import cn.com.elrotor.mobile.xhnmessage.mycomment.CommentReplyListActivity
import cn.com.elrotor.mobile.xhnmessage.mysupportlist.MySupportListActivity
import cn.com.elrotor.mobile.xhnmessage.sysmessage.SYSMessageListActivity
import cn.com.elrotor.mobile.xhnmessage.tougao.TougaoListActivity
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import stubs.server.BackendServer
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/**
 * The message centre's jobs as the app reaches them: the action bar's message icon opens the centre (SPI
 * IMessageService), its rows open each type's list through ARouter (MessageUtil), all against the back-end stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MessageJobsTest {
    private lateinit var server: BackendServer
    /**
     * Set by a test that stops the server itself, so tearDown does not stop it a second time.
     */
    private var stopped = false

    @Before
    fun setUp() {
        server = CoreTestApp.startBackend()
        val app = ComposeBaseApplication.instance as Application
        cn.com.elrotor.mobile.base.application.BaseApplication.INSTANCE = app
        CoreTestApp.routes(app)
        // commit() writes synchronously, so every test starts with no stored sign-in before any
        // activity reads the prefs.
        userPrefs().edit().clear().commit()
    }

    @After
    fun tearDown() {
        if (!stopped) server.stop()
    }

    // ---- helpers

    private fun userPrefs() = ComposeBaseApplication.instance!!
        .getSharedPreferences(SharedPreferencesTools.USER_INFO, Context.MODE_PRIVATE)

    /**
     * Sends a request straight to the server. Params are URL-encoded and joined with "&": GET
     * appends them as a query string, and other methods send them as a form body. The whole reply
     * is parsed as a JSON object, and a reply that is not an object throws. Example: GET with
     * user_id=7 requests path?user_id=7.
     */
    private fun call(method: String, path: String, params: Map<String, String>): JsonObject {
        val query = params.entries.joinToString("&") { it.key + "=" + URLEncoder.encode(it.value, "UTF-8") }
        val c = URL(server.baseUrl() + path + if (method == "GET") "?$query" else "").openConnection() as HttpURLConnection
        c.requestMethod = method
        if (method != "GET") {
            c.doOutput = true
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
            c.outputStream.use { it.write(query.toByteArray()) }
        }
        return JsonParser.parseString(c.inputStream.use { String(it.readBytes()) }).asJsonObject
    }

    /** Signs in on the stand-in and returns (uid, token). */
    private fun login(phone: String, password: String) =
        call("POST", "user/login", mapOf("username" to phone, "password" to password)).let { it["uid"].asString to it["auth"].asString }

    /** The seed user signs in in the app; a second user (who replies and likes) is registered on the stand-in. */
    private fun signInWithOthersActivity(): Pair<String, String> {
        val (uid, token) = login("13800000000", "123456")
        // Storing the token and uid in USER_INFO makes the app start signed in as the seed user.
        userPrefs().edit().putString("oauth_token", token).putString("uid", uid).commit()
        call("POST", "sms/send", mapOf("phone" to "13900000009"))
        // The code is read back with lastSmsCode, so sms/send has to come before register.
        val other = call("POST", "user/register", mapOf("phone" to "13900000009", "code" to server.lastSmsCode("13900000009"), "password" to "pw123456"))
        val otherToken = other["auth"].asString
        // The seed user comments on news 1001, and the new comment's ID is taken from data.ID for
        // the other user's actions.
        val mine = call("POST", "comment/save", mapOf("id" to "1001", "content" to "期待早日通车", "oauth_token" to token))["data"].asJsonObject["ID"].asString
        // The other user's reply gives 评论和@ its single unread message.
        call("POST", "comment/reply", mapOf("cid" to mine, "content" to "我也很期待", "oauth_token" to otherToken))
        // The other user's comment/update on the same comment gives 收到的赞 its single unread
        // message.
        call("POST", "comment/update", mapOf("cid" to mine, "oauth_token" to otherToken))
        return uid to token
    }

    /**
     * Maps each message type name to its unreadNum. With associate, a repeated name keeps its last
     * value.
     */
    private fun unread(uid: String): Map<String, Int> =
        call("GET", "usergrow/api/v1/message/type", mapOf("user_id" to uid))["data"].asJsonArray
            .associate { it.asJsonObject["messageTypeName"].asString to it.asJsonObject["unreadNum"].asInt }

    private fun idleUntil(what: String, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(30)
        }
        throw AssertionError("timed out waiting for $what")
    }

    /**
     * Takes the next started intent from the composebase application, falling back to
     * Robolectric's application. It fails if there is none or it names another class, then builds
     * and sets up that activity. Each call consumes one intent, so successive calls see successive
     * starts.
     */
    private fun <T : Activity> launched(type: Class<T>): T {
        val intent = shadowOf(ComposeBaseApplication.instance as Application).nextStartedActivity
            ?: shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).nextStartedActivity
        assertNotNull("no activity started", intent)
        assertEquals(type.name, intent.component!!.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** Lays the list out and returns its rows. */
    private fun rows(list: RecyclerView): List<View> {
        // Runs pending work first, so the adapter's latest items are bound when layout happens.
        shadowOf(Looper.getMainLooper()).idle()
        // A 4000-pixel height attaches more rows than a screen-sized list would, so all rows of
        // these short lists come back.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        shadowOf(Looper.getMainLooper()).idle()
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /**
     * Only TextViews whose own visibility is VISIBLE count. A hidden badge adds no empty string,
     * so first() is the row's title.
     */
    private fun texts(v: View): List<String> = when (v) {
        is TextView -> if (v.visibility == View.VISIBLE) listOf(v.text.toString()) else emptyList()
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    private fun list(a: Activity, id: Int) = a.findViewById<RecyclerView>(id)

    /** The message centre, opened as the action bar's message icon opens it. */
    private fun openCentre(): RecyclerView {
        val bar = ComposeHost.show { actionBarMessage() }
        // Finds the action bar's message icon by a content description containing 消息; first()
        // throws if there is none.
        val icon = ComposeHost.nodes(bar).first { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains("消息") == true }
        ComposeHost.click(icon)
        val centre = list(launched(MessageTypeListActivity::class.java), R.id.recycler_view)
        // Waits for exactly the four message types.
        idleUntil("message types") { (centre.adapter?.itemCount ?: 0) == 4 }
        return centre
    }

    /** Clicks the centre's row of a type, as the user does. */
    private fun openRow(centre: RecyclerView, title: String) {
        // first() fails if no row shows the title. The click goes to the row's first child, which
        // takes the tap.
        val row = rows(centre).first { title in texts(it) } as ViewGroup
        row.getChildAt(0).performClick()
    }

    // ---- jobs

    @Test
    fun actionBarIconOpensCentreWithUnreadCounts() {
        signInWithOthersActivity()
        val rows = rows(openCentre())
        // Each row's first visible text is its title, and the rows come in this fixed order.
        assertEquals(listOf("评论和@", "收到的赞", "投稿消息", "系统通知"), rows.map { texts(it).first() })
        // Looks up the status_text badge in the row showing that title.
        fun badge(title: String) = rows.first { title in texts(it) }.findViewById<TextView>(R.id.status_text)
        assertEquals("1", badge("评论和@").text.toString())
        assertEquals("1", badge("收到的赞").text.toString())
        assertEquals("2", badge("投稿消息").text.toString())
        // system notices show a dot, not a number
        assertEquals(View.VISIBLE, badge("系统通知").visibility)
        assertEquals("", badge("系统通知").text.toString())
        // The first row's preview ends with the other user's reply; the row's texts are the
        // failure message.
        assertTrue(texts(rows[0]).toString(), texts(rows[0]).any { it.endsWith("：我也很期待") })
    }

    @Test
    fun systemNoticesRowListsTheNotices() {
        signInWithOthersActivity()
        openRow(openCentre(), "系统通知")
        val notices = list(launched(SYSMessageListActivity::class.java), R.id.recyclerview)
        // Waits for the server's two notices before laying out the list.
        idleUntil("notices") { (notices.adapter?.itemCount ?: 0) == 2 }
        val shown = rows(notices).map { texts(it) }
        assertTrue(shown[0].toString(), "隐私政策更新" in shown[0])
        assertTrue(shown[1].toString(), "欢迎使用新闻客户端" in shown[1])
    }

    @Test
    fun repliesAndLikesListTheOthersActivityAndMarkTheirTypeRead() {
        val (uid, _) = signInWithOthersActivity()
        val centre = openCentre()
        openRow(centre, "评论和@")
        val replies = list(launched(CommentReplyListActivity::class.java), R.id.recycler_view)
        idleUntil("replies") { (replies.adapter?.itemCount ?: 0) == 1 }
        val reply = texts(rows(replies)[0])
        assertTrue(reply.toString(), "我也很期待" in reply && "测试用户：期待早日通车" in reply)

        // The centre is still open after the replies list starts, so its 收到的赞 row can be clicked
        // next; launched() takes the newer intent.
        openRow(centre, "收到的赞")
        val likes = list(launched(MySupportListActivity::class.java), R.id.recycler_view)
        idleUntil("likes") { (likes.adapter?.itemCount ?: 0) == 1 }
        assertTrue(texts(rows(likes)[0]).toString(), "测试用户：期待早日通车" in texts(rows(likes)[0]))

        // Opening the lists marks them read asynchronously, so the server is polled until both
        // counts reach zero.
        idleUntil("both types read on the server") { unread(uid).let { it["评论和@"] == 0 && it["收到的赞"] == 0 } }
    }

    @Test
    fun submissionClickedMarksItRead() {
        val (uid, _) = signInWithOthersActivity()
        openRow(openCentre(), "投稿消息")
        val subs = list(launched(TougaoListActivity::class.java), R.id.recyclerview)
        idleUntil("submissions") { (subs.adapter?.itemCount ?: 0) == 2 }
        val first = rows(subs)[0] as ViewGroup
        assertTrue(texts(first).toString(), "您的投稿《社区义诊》正在审核" in texts(first))
        first.getChildAt(0).performClick()
        // Clicking the first submission drops 投稿消息's unread count from 2 to 1.
        idleUntil("the submission marked read") { unread(uid)["投稿消息"] == 1 }
        val status = call("GET", "usergrow/api/v1/message/list", mapOf("user_id" to uid, "message_type_id" to "4"))["data"].asJsonArray
            .associate { it.asJsonObject["messageId"].asInt to it.asJsonObject["status"].asString }
        // Only the clicked message 4002 changes status; 4001 keeps "0".
        assertEquals(mapOf(4002 to "1", 4001 to "0"), status)
    }

    @Test
    fun centreWithTheServerDownShowsTheError() {
        // stopped is set right after, so tearDown skips its own stop().
        server.stop()
        stopped = true
        // Built directly, not through the action bar, because only the failed load is being
        // checked.
        val centre = Robolectric.buildActivity(MessageTypeListActivity::class.java).setup().get()
        // The error appears as a toast, so the wait ends at the first toast text.
        idleUntil("an error toast") { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(0, list(centre, R.id.recycler_view).adapter!!.itemCount)
    }
}
