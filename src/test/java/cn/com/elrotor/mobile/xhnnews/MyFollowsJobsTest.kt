/*
 * Checks the my-follows page reached through SPIInstance.login.openMyFocusPage. The test signs in
 * over HTTP, saves the token and uid in USER_INFO, and follows one reporter and one topic through
 * the server. It then builds PersonalFocusActivity from the intent the service started. Tab labels
 * are read from View TextViews, while tab contents are Compose nodes read through ComposeHost.
 * Each page is chosen by setting the ViewPager's currentItem, then the test waits until the
 * followed item's text appears and checks an unfollowed one is absent.
 */
package cn.com.elrotor.mobile.xhnnews

import android.app.Application
import android.content.Context
import android.view.View
import android.widget.TextView
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.ComposeHost
import cn.com.elrotor.composebase.CoreTestApp
import cn.com.elrotor.loginutil.activity.xhn.PersonalFocusActivity
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.common.services.SPIInstance
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.net.HttpURLConnection
import java.net.URL
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.BackendServer

/** News-b pieces the app reaches through the login service: the "my follows" page (我的关注) with its 记者 and 专题 tabs. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MyFollowsJobsTest {
    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        server = CoreTestApp.startBackend()
        cn.com.elrotor.mobile.base.application.BaseApplication.INSTANCE = ComposeBaseApplication.instance
        CoreTestApp.routes(ComposeBaseApplication.instance as Application)
        // Clears any stored sign-in so signIn() sets the only account the page sees.
        userPrefs().edit().clear().commit()
    }

    @After
    fun tearDown() = server.stop()

    private fun userPrefs() = ComposeBaseApplication.instance!!
        .getSharedPreferences(SharedPreferencesTools.USER_INFO, Context.MODE_PRIVATE)

    /**
     * The caller passes the form already encoded; it is sent as is, and the reply is parsed as a
     * JSON object.
     */
    private fun post(path: String, form: String): JsonObject {
        val c = URL(server.baseUrl() + path).openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
        c.outputStream.use { it.write(form.toByteArray()) }
        return JsonParser.parseString(c.inputStream.use { String(it.readBytes()) }).asJsonObject
    }

    /**
     * Stores the auth token and uid in USER_INFO for the app, and returns the token for the follow
     * calls.
     */
    private fun signIn(): String {
        val d = post("user/login", "username=13800000000&password=123456")
        userPrefs().edit().putString("oauth_token", d["auth"].asString).putString("uid", d["uid"].asString).commit()
        return d["auth"].asString
    }

    /**
     * Text of every Compose semantics node under the window, with nodes that have no text dropped;
     * with(ComposeHost) brings text() into scope.
     */
    private fun texts(a: PersonalFocusActivity) = ComposeHost.nodes(a.window.decorView).mapNotNull { n ->
        with(ComposeHost) { n.text() }
    }

    /**
     * Flattens the tree depth first, each group before its children, so TextViews anywhere in the
     * window are found.
     */
    private fun views(v: View): List<View> =
        if (v is android.view.ViewGroup) listOf(v) + (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else listOf(v)

    @Test
    fun myFollowsPageShowsTheFollowedReportersAndTopics() {
        val token = signIn()
        // The follows are made on the server before the page opens, so its first load includes
        // them.
        post("v5/reporter/addFavorite", "appid=9&reporter_id=503&oauth_token=$token")
        post("v5/topic/addFavorite", "appid=9&id=7003&oauth_token=$token")
        val app = ComposeBaseApplication.instance!!
        SPIInstance.login.openMyFocusPage(app)
        val intent = shadowOf(app as Application).nextStartedActivity
        assertEquals(PersonalFocusActivity::class.java.name, intent.component!!.className)
        val page = Robolectric.buildActivity(PersonalFocusActivity::class.java, intent).setup().get()
        val labels = views(page.window.decorView).filterIsInstance<TextView>().map { it.text.toString() }
        assertTrue(labels.toString(), "我的关注" in labels)
        // The filter keeps only the four tab labels in the order they appear, which also pins 记者
        // at index 2 and 专题 at index 3 for the page switches below.
        assertEquals(listOf("新湖南号", "内容主题", "记者", "专题"), labels.filter { it in setOf("新湖南号", "内容主题", "记者", "专题") })

        page.binding.vp.currentItem = 2
        // waitFor polls until the lambda returns non-null; takeIf gives true once 赵记者 is shown and
        // null until then.
        ComposeHost.waitFor { true.takeIf { texts(page).any { "赵记者" in it } } }
        assertFalse("not followed", texts(page).any { "王记者" in it })

        page.binding.vp.currentItem = 3
        // Waits until the topics page's texts include 湘江保护行动 before checking that an unfollowed
        // topic is absent.
        ComposeHost.waitFor { true.takeIf { "湘江保护行动" in texts(page) } }
        assertFalse("not followed", "乡村振兴在湖南" in texts(page))
    }
}
