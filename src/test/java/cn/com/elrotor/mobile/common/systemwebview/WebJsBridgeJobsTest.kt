/*
 * Checks the "vmobile" JavaScript bridge of the app's web pages under Robolectric against a local
 * BackendServer. systemWebPage opens SystemWebviewActivity through its ARouter route and finds the
 * WebView in the window. userInfoForVote then calls the bridge method directly and waits for the
 * app to load a javascript: url, whose argument it parses as JSON. The signed-in test logs in
 * through the real LoginActivity first, then recomputes the MD5 fields from the same values to
 * compare them.
 */
package cn.com.elrotor.mobile.common.systemwebview

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.ComposeHost
import cn.com.elrotor.composebase.CoreTestApp
import cn.com.elrotor.loginutil.R
import cn.com.elrotor.loginutil.activity.LoginActivity
import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.base.util.Tools
import com.alibaba.android.arouter.launcher.ARouter
import com.elrotor.xhn.social_sdk_library.JSObject
import com.elrotor.xhn.social_sdk_library.WebPageActivity
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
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
import stubs.server.BackendServer
import java.security.MessageDigest

/** The web pages' JS bridge ("vmobile"): a page asks for the user's info, signed in and signed out. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WebJsBridgeJobsTest {
    private lateinit var server: BackendServer
    /**
     * Robolectric's current Application, read anew each time it is used.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        server = CoreTestApp.startBackend()
        BaseApplication.INSTANCE = ComposeBaseApplication.instance
        CoreTestApp.routes(ComposeBaseApplication.instance as Application)
        // Granted before any page opens, since the answers are checked against the value from
        // Tools.getDeviceId.
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_PHONE_STATE)
    }

    @After
    fun tearDown() = server.stop()

    /**
     * Returns the first WebView found depth first, or null when the tree has none.
     */
    private fun webView(view: View): WebView? = when (view) {
        is WebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { webView(view.getChildAt(it)) }
        else -> null
    }

    /** What the personal centre's 意见反馈 does: the system web page over its route, with the page's url. */
    private fun systemWebPage(): WebView {
        // Passes the page url and title as extras on the route.
        ARouter.getInstance().build("/common/systemwebview").withString("url", server.baseUrl() + "h5/news/1001.html")
            .withString("title", "意见反馈").navigation()
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(SystemWebviewActivity::class.java.name, intent.component!!.className)
        // Builds the activity from the routed intent, so it receives the url and the title.
        val page = Robolectric.buildActivity(SystemWebviewActivity::class.java, intent).setup().get()
        return webView(page.window.decorView)!!
    }

    /** The page's script calls vmobile.getUserInfoForVote(); the app answers with setUserInfoForVote({...}). */
    private fun userInfoForVote(web: WebView): JSONObject {
        (shadowOf(web).getJavascriptInterface("vmobile") as SystemWebviewJavascriptInterface).getUserInfoForVote()
        // Waits until the last loaded url is the callback call; takeIf turns any other url into
        // null, so waitFor keeps polling.
        val script = ComposeHost.waitFor { shadowOf(web).lastLoadedUrl?.takeIf { it.startsWith("javascript:setUserInfoForVote(") } }
        // Strips the call around the argument and leaves the JSON object literal to parse.
        return JSONObject(script.removePrefix("javascript:setUserInfoForVote(").removeSuffix(")"))
    }

    /**
     * Formats each byte, negative ones included, as two lowercase hex digits, giving a
     * 32-character string: the form the b1 and b2 regex expects.
     */
    private fun md5(s: String) = MessageDigest.getInstance("MD5").digest(s.toByteArray()).joinToString("") { "%02x".format(it) }

    @Test
    fun aSignedInUsersPageGetsTheUsersFieldsAndTheirSignatures() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<EditText>(R.id.login_username).setText("13800000000")
        login.findViewById<EditText>(R.id.login_password).setText("123456")
        login.findViewById<View>(R.id.login).performClick()
        // takeIf turns false into null, so waitFor keeps polling until the login is stored.
        ComposeHost.waitFor { SharedPreferencesTools.isLogin().takeIf { it } }

        val info = userInfoForVote(systemWebPage())
        val token = SharedPreferencesTools.getUserInfo("oauth_token")
        val deviceId = Tools.getDeviceId()
        assertEquals("1", info.getString("status"))
        assertEquals("10001", info.getString("uid"))
        assertEquals("测试用户", info.getString("username"))
        assertEquals(token, info.getString("token"))
        assertTrue(token.isNotEmpty())
        assertEquals(SharedPreferencesTools.getUserInfo("photo"), info.getString("photo"))
        assertEquals(deviceId, info.getString("deviceid"))
        // the code signs the device id with the key, which the source doesn't give (an empty key)
        assertEquals(md5("321$deviceId").substring(8, 24), info.getString("code"))
        // a1..b3: two MD5 steps over two of the user's values
        assertEquals(md5(md5("10001") + deviceId), info.getString("a1"))
        // a2 mixes in the timestamp the answer itself carries, so it is read back from the answer
        // rather than computed here.
        assertEquals(md5(md5("10001") + info.getString("timestamp")), info.getString("a2"))
        assertEquals(md5(md5(token) + "测试用户"), info.getString("a3"))
        // b3 chains on the answer's own code field, so it checks that code and b3 agree with each
        // other.
        assertEquals(md5(md5(token) + info.getString("code")), info.getString("b3"))
        // Only the shape of b1 and b2 is checked: 32 lowercase hex characters.
        for (k in listOf("b1", "b2")) assertTrue(k, Regex("[0-9a-f]{32}").matches(info.getString(k)))
    }

    /** The page goes on to another site: the bridge answers that site nothing; back on the page's own site it answers. */
    @Test
    fun aPageOfAnotherSiteGetsNoUserInfo() {
        val web = systemWebPage()
        // Navigates the same WebView to a page on another host before calling the bridge.
        web.loadUrl("https://other.example/vote.html")
        (shadowOf(web).getJavascriptInterface("vmobile") as SystemWebviewJavascriptInterface).getUserInfoForVote()
        // runCatching turns waitFor's failure after 2 000 ms into null, so no callback within that
        // time is the expected result.
        val answer = runCatching {
            ComposeHost.waitFor(2_000) { shadowOf(web).lastLoadedUrl?.takeIf { it.startsWith("javascript:setUserInfoForVote(") } }
        }.getOrNull()
        assertNull(answer)

        web.loadUrl(server.baseUrl() + "h5/news/1002.html")
        // Status 0 because this test never signs in.
        assertEquals("0", userInfoForVote(web).getString("status"))
    }

    @Test
    fun signedOutThePageGetsStatus0AndTheX5PagesBridgeAsksForASignIn() {
        val info = userInfoForVote(systemWebPage())
        assertEquals("0", info.getString("status"))
        // uid comes back empty when no one is signed in.
        assertEquals("", info.getString("uid"))

        // the X5 web page (JSObject): signed out, getUserInfo opens the login page for its result instead
        val page: Activity = Robolectric.buildActivity(WebPageActivity::class.java,
            android.content.Intent(app, WebPageActivity::class.java).putExtra("url", server.baseUrl() + "h5/news/1003.html")).setup().get()
        val web = webView(page.window.decorView)!!
        (shadowOf(web).getJavascriptInterface("vmobile") as JSObject).getUserInfo()
        shadowOf(Looper.getMainLooper()).idle()
        // The X5 page opens LoginActivity for a result instead of answering the page.
        val login = shadowOf(page).nextStartedActivityForResult
        assertEquals(LoginActivity::class.java.name, login.intent.component!!.className)
        assertEquals(1001, login.requestCode)
    }
}
