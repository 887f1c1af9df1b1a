/*
 * Drives the login module's routes, pages and sign-in helpers under Robolectric against a local
 * BackendServer started fresh for each test. setUp starts the server, points both application
 * singletons at the same Application, registers the routes and grants the phone-state permission.
 * tearDown clears the channel-nine flag and stops the server. Tests set up server state such as
 * sign-in, comments and follows by posting forms straight to the server, then open real
 * activities, poll their views with waitFor and check launched intents with started.
 */
package cn.com.elrotor.loginutil

import android.app.Application
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.CoreTestApp
import cn.com.elrotor.loginutil.activity.LoginActivity
import cn.com.elrotor.loginutil.activity.RegisterActivity
import cn.com.elrotor.loginutil.activity.xhn.PersonalCenterActivity
import cn.com.elrotor.loginutil.activity.xhn.PersonalFocusActivity
import cn.com.elrotor.loginutil.activity.xhn.PersonalFocusFragment
import cn.com.elrotor.loginutil.activity.xhn.PersonalHomePageActivity
import cn.com.elrotor.loginutil.bean.UserLoginPackage
import cn.com.elrotor.loginutil.databinding.ActivityPersonalFocusLayoutBindingImpl
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface
import cn.com.elrotor.mobile.common.services.SPIInstance
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import com.alibaba.android.arouter.launcher.ARouter
import com.umeng.socialize.bean.SHARE_MEDIA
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
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/** The user route group as the app registers it: /user/login and the older personal centre (/user/activityxhn). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LoginJobsTest {
    private lateinit var server: BackendServer
    private lateinit var app: Application

    @Before
    fun setUp() {
        server = CoreTestApp.startBackend()
        app = ComposeBaseApplication.instance as Application
        // Points the base module's singleton at the same Application as the compose base, so code
        // reading either one sees a single context.
        cn.com.elrotor.mobile.base.application.BaseApplication.INSTANCE = app
        CoreTestApp.routes(app)
        // Granted before any activity starts, so permission checks in these tests find
        // READ_PHONE_STATE already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_PHONE_STATE)
    }

    @After
    fun tearDown() {
        // Some tests set this static flag to true, and resetting it here keeps it from leaking
        // into later tests in the same process.
        ComposeBaseApplication.isChannelNine = false
        server.stop()
    }

    /**
     * Polls for up to 15 s. Each round idles the main looper so posted callbacks run, then sleeps
     * 30 ms so background network work can progress. The final assert evaluates cond once more, so
     * a condition that turns true right at the deadline still passes; otherwise the failure
     * reports what.
     */
    private fun waitFor(what: String, cond: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 15_000
        while (!cond() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(30)
        }
        assertTrue(what, cond())
    }

    /**
     * Consumes the next started-activity intent, looking at the app's shadow first and then the
     * RuntimeEnvironment application's. It asserts the intent's class is type and returns it so
     * the caller can build the activity with its extras. If nothing was started, the !! throws
     * instead of asserting.
     */
    private fun started(type: Class<*>) = (shadowOf(app).nextStartedActivity
        ?: shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity).also {
        assertEquals(type.name, it!!.component!!.className)
    }

    /**
     * Sends a form-encoded POST and returns the raw body. Only values are URL-encoded, keys are
     * not: mapOf("a" to "x y") is sent as "a=x+y".
     */
    private fun post(path: String, params: Map<String, String>): String {
        val c = URL(server.baseUrl() + path).openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
        c.outputStream.use { o -> o.write(params.entries.joinToString("&") { it.key + "=" + URLEncoder.encode(it.value, "UTF-8") }.toByteArray()) }
        return c.inputStream.use { String(it.readBytes()) }
    }

    @Test
    fun loginRouteAndOldPersonalCentreShowTheSignedInName() {
        ARouter.getInstance().build("/user/login").navigation(app)
        started(LoginActivity::class.java)
        // The service route resolves to an object, and this checks that it is a LoginUtil.
        assertTrue(ARouter.getInstance().build("/user_service/login_util").navigation() is LoginUtil)

        // sign up by SMS code on the register page, then the name is changed on the server
        val reg = Robolectric.buildActivity(RegisterActivity::class.java).setup().get()
        reg.findViewById<EditText>(R.id.register_name).setText("13800000021")
        // Tapping the countdown asks the server to send an SMS code for the phone typed above, and
        // the next line waits until the server has recorded it.
        reg.findViewById<TextView>(R.id.register_countdown).performClick()
        waitFor("sms/send was not answered") { server.lastSmsCode("13800000021") != null }
        reg.findViewById<EditText>(R.id.register_ver_code).setText(server.lastSmsCode("13800000021"))
        reg.findViewById<EditText>(R.id.register_pwd).setText("secret123")
        reg.findViewById<Button>(R.id.register_register).performClick()
        // Registration counts as done only once the stored session reports signed in.
        waitFor("not signed in") { SharedPreferencesTools.isLogin() }
        // The name is changed on the server, not locally, so the centre can only show the new name
        // if it fetches it.
        post("user/set_username", mapOf("nickname" to "湘江读者", "oauth_token" to SharedPreferencesTools.getUserInfo("oauth_token")))

        ARouter.getInstance().build("/user/activityxhn").navigation(app)
        // Built from the intent the route produced, so the activity gets the same extras
        // navigation gave it.
        val centre = Robolectric.buildActivity(PersonalCenterActivity::class.java, started(PersonalCenterActivity::class.java)).setup().get()
        val name = centre.findViewById<TextView>(R.id.pc_username)
        waitFor("the personal centre shows ${name.text}") { name.text.toString() == "湘江读者" }
    }

    /** Signs the seed user (10001, 测试用户) in on the stand-in and keeps the session as the app does. */
    private fun signInSeedUser(): String {
        // Signs in through the server directly; the JSON reply carries auth (the token) and uid.
        val d = com.google.gson.JsonParser.parseString(post("user/login", mapOf("username" to "13800000000", "password" to "123456"))).asJsonObject
        // commit() writes synchronously, so the session is readable as soon as this returns.
        app.getSharedPreferences(SharedPreferencesTools.USER_INFO, android.content.Context.MODE_PRIVATE).edit()
            .putString("oauth_token", d["auth"].asString).putString("uid", d["uid"].asString).commit()
        return d["auth"].asString
    }

    private fun homePage(uid: String): PersonalHomePageActivity {
        // The third argument is true exactly when uid is empty. The tests pass "" for the
        // signed-in user's own page and a uid for someone else's.
        SPIInstance.login.openUserPage(app, uid, uid.isEmpty())
        return Robolectric.buildActivity(PersonalHomePageActivity::class.java, started(PersonalHomePageActivity::class.java)).setup().get()
    }

    @Test
    fun userHomePageShowsTheUsersNameCommentsAndFollows() {
        ComposeBaseApplication.isChannelNine = true
        val token = signInSeedUser()
        // The seed user already has two comments on the server, since another user's view of 10001
        // shows 2. This one makes 3.
        post("comment/save", mapOf("id" to "1002", "content" to "招聘会人很多", "oauth_token" to token))
        // type "1" follows account b101, and type "0" later undoes it.
        post("media/focus", mapOf("account_id" to "b101", "type" to "1", "oauth_token" to token))
        val page = homePage("")
        waitFor("header") { page.findViewById<TextView>(R.id.tv_name).text.toString() == "测试用户" }
        assertEquals("3", page.findViewById<TextView>(R.id.tv_pinglun_num).text.toString())
        assertEquals("1", page.findViewById<TextView>(R.id.tv_guanzhu_num).text.toString())
        // The own page has three tabs, while another user's page has two.
        assertEquals(listOf("评论", "关注", "互动"), page.tabTitles)
        // single() fails unless exactly one follows fragment is attached.
        val follows = page.supportFragmentManager.fragments.filterIsInstance<PersonalFocusFragment>().single()
        waitFor("follows") { follows.follows.map { it.account_name } == listOf("城市防汛观察") }
    }

    @Test
    fun unfollowingTheLastAccountEmptiesTheFollowsTabOnRefresh() {
        ComposeBaseApplication.isChannelNine = true
        val token = signInSeedUser()
        post("media/focus", mapOf("account_id" to "b101", "type" to "1", "oauth_token" to token))
        val follows = homePage("").supportFragmentManager.fragments.filterIsInstance<PersonalFocusFragment>().single()
        waitFor("follows") { follows.follows.map { it.account_name } == listOf("城市防汛观察") }
        post("media/focus", mapOf("account_id" to "b101", "type" to "0", "oauth_token" to token))
        // Forces a reload of the follows list, which should now come back empty from the server.
        follows.binding.focusSmartRefreshLayout.autoRefresh()
        waitFor("no follows left") { follows.follows.isEmpty() }
    }

    @Test
    fun anotherUsersHomePageHasNoEditButtonNorInteractionTab() {
        ComposeBaseApplication.isChannelNine = true
        val page = homePage("10001")
        // GONE here is checked without waiting, so the edit button is hidden as soon as setup
        // ends.
        assertEquals(android.view.View.GONE, page.findViewById<android.view.View>(R.id.btn_edit).visibility)
        assertEquals(listOf("评论", "关注"), page.tabTitles)
        waitFor("header") { page.findViewById<TextView>(R.id.tv_name).text.toString() == "测试用户" }
        assertEquals("2", page.findViewById<TextView>(R.id.tv_pinglun_num).text.toString())
    }

    /** A WeChat sign-in started with a handler, after another screen signed in with a callback: the handler gets the outcome. */
    @Test
    fun handlerSignInAfterACallbackSignInReportsToTheHandler() {
        val first = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        var oldScreenCalls = 0
        LoginUtil.authorizeWithCallback(first, SHARE_MEDIA.WEIXIN, object : BaseCallbackInterface<UserLoginPackage> {
            override fun onSuccess(data: UserLoginPackage) { oldScreenCalls++ }
            override fun onFailure(data: UserLoginPackage) { oldScreenCalls++ }
            override fun onFinish() {}
        })
        // The callback counter must reach exactly 1 before the second sign-in starts.
        waitFor("first sign-in") { oldScreenCalls == 1 }

        val second = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val results = mutableListOf<Int>()
        // Records msg.arg1 of every message, so extra or duplicate deliveries would show in the
        // list.
        val handler = object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) { results.add(msg.arg1) }
        }
        LoginUtil.authorizeWithHandler(second, SHARE_MEDIA.WEIXIN, handler)
        waitFor("the handler got the sign-in outcome") { results.isNotEmpty() }
        assertEquals(listOf(1), results)
        // Still 1, so the earlier screen's callback got nothing from the handler sign-in.
        assertEquals(1, oldScreenCalls)
    }

    /** The 我的关注 page's binding holds its top bar, the one whose title the page sets. */
    @Test
    fun focusPageBindingHoldsTheTopBar() {
        val page = Robolectric.buildActivity(PersonalFocusActivity::class.java).setup().get()
        // The cast reaches topBarLayout on the generated binding. The safe calls turn a missing
        // bar or title into a failed assertEquals rather than a crash.
        val topBar = (page.binding as ActivityPersonalFocusLayoutBindingImpl).topBarLayout
        assertEquals("我的关注", topBar?.topTitleView?.text?.toString())
    }
}
