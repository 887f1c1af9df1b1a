/*
 * Robolectric tests of the witness short-video search, reached as a user does. A helper refreshes
 * the app config, hosts MediaFragment in a FragmentView, taps its search bar and builds
 * WitnessSearchActivity from the intent that tap starts. It then types the word and fires the
 * keyboard's search action. Tests then poll with layout passes until visible text appears, or
 * until the retry tip appears after the server is stopped. The last test skips the UI and feeds a
 * parsed answer straight to WitnessSearchModel's observer.
 */
package cn.com.elrotor.mobile.xhnmedia.witness

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.CoreTestApp
import cn.com.elrotor.composebase.splashactivity.splashmainpagetask.mainpage.interoperability.FragmentView
import cn.com.elrotor.mobile.common.basicdata.appconfig.AppConfigInstance
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface
import cn.com.elrotor.mobile.xhnmedia.R
import cn.com.elrotor.mobile.xhnmedia.witness.beans.WitnessVideoListBean
import cn.com.elrotor.mobile.xhnmedia.witness.search.searchresultfragment.WitnessSearchModel
import com.hjq.gson.factory.GsonFactory
import cn.com.elrotor.mobile.xhnmedia.main.MediaFragment
import cn.com.elrotor.mobile.xhnmedia.witness.personalhomepage.WitnessPersonalHomePageActivity
import cn.com.elrotor.mobile.xhnmedia.witness.search.WitnessSearchActivity
import cn.com.elrotor.mobile.xhnmedia.witness.views.userview.SearchResultUserView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.BackendServer
import java.time.Duration

/** Witness search: the media tab's witness home opens it from its search bar (WitnessHomeFragment -> WitnessSearchActivity). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WitnessSearchJobsTest {
    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        server = CoreTestApp.startBackend()
        CoreTestApp.routes(ComposeBaseApplication.instance as Application)
        cn.com.elrotor.mobile.base.application.BaseApplication.INSTANCE = ComposeBaseApplication.instance
    }

    @After
    fun tearDown() {
        server.stop()
    }

    /**
     * Like a plain polling loop, except that when root is given it is measured and laid out at
     * 1080×1920 on every pass. Lists in the window only create rows for newly arrived data once
     * such a pass has run. Fails with an AssertionError after 20 seconds.
     */
    private fun idleUntil(what: String, root: View? = null, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            root?.apply {
                measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
                layout(0, 0, 1080, 1920)
            }
            if (done()) return
            Thread.sleep(30)
        }
        throw AssertionError("timed out waiting for $what")
    }

    /**
     * isShown is checked first, so a hidden or detached view is pruned together with its whole
     * subtree. Text on a page that is not visible is therefore not reported.
     */
    private fun shownTexts(v: View): List<String> = when {
        !v.isShown -> emptyList()
        v is TextView -> listOf(v.text.toString())
        v is ViewGroup -> (0 until v.childCount).flatMap { shownTexts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /** Opens the media tab, taps the witness home's search bar and opens the page it starts; searches [word]. */
    private fun search(word: String, beforeSearch: () -> Unit = {}): WitnessSearchActivity {
        // The media tab is only hosted once the config lists tab id "3" with a shortVideo entry,
        // since the witness home and its search bar are awaited right after.
        AppConfigInstance.refresh()
        idleUntil("app config") { AppConfigInstance.appConfigData?.tabs?.any { it.id == "3" && it.shortVideo != null } == true }
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val tab = FragmentView(host, MediaFragment())
        host.setContentView(tab)
        idleUntil("the witness home") { tab.findViewById<View>(R.id.search_bar) != null }
        tab.findViewById<View>(R.id.search_bar).performClick()
        // Reads the intent that the search bar's click started from the application's shadow. The
        // activity is not launched by Robolectric, so it is built from that intent by hand.
        val started = shadowOf(ComposeBaseApplication.instance as Application).nextStartedActivity
        assertEquals(WitnessSearchActivity::class.java.name, started.component?.className)
        val page = Robolectric.buildActivity(WitnessSearchActivity::class.java, started).setup().get()
        // Advances the main looper's clock by 200 ms, which also runs tasks posted with a delay in
        // that window, before the search box is used.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        val box = page.findViewById<EditText>(R.id.et_search)
        box.setText(word)
        // Runs after the word is in the box but before the search action fires.
        // aSearchWithoutAnAnswerShowsTheRetryTip uses this to stop the server only after the page
        // has loaded, so only the search request fails.
        beforeSearch()
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        return page
    }

    @Test
    fun theSearchBarFindsShortVideosByTitle() {
        val page = search("米粉")
        val root = page.window.decorView
        idleUntil("the results", root) { "街角老店的米粉" in shownTexts(root) }
        // The second title being absent checks that results are filtered by the word rather than
        // listing every video.
        assertEquals(false, "清晨的江边步道" in shownTexts(root))
    }

    /**
     * Stops descending at a SearchResultUserView, so each user row is returned once, even if such
     * a row contains nested views.
     */
    private fun userRows(v: View): List<View> = when (v) {
        is SearchResultUserView -> listOf(v)
        is ViewGroup -> (0 until v.childCount).flatMap { userRows(v.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Follows first children down from the row until it reaches a view with a click listener or a
     * view that is not a ViewGroup. A leaf without a listener is returned as it is.
     */
    private fun tapped(v: View): View = if (v.hasOnClickListeners() || v !is ViewGroup) v else tapped(v.getChildAt(0))

    @Test
    fun theUserTabFindsAuthorsAndOpensTheirWorks() {
        val page = search("测试")
        val root = page.window.decorView
        idleUntil("the user results", root) { userRows(root).any { "测试用户" in shownTexts(it) } }
        tapped(userRows(root).first { "测试用户" in shownTexts(it) }).performClick() // the row's layout takes the tap
        val started = shadowOf(ComposeBaseApplication.instance as Application).nextStartedActivity
        assertEquals(WitnessPersonalHomePageActivity::class.java.name, started.component?.className)
        // The started intent must carry the author's uid as its "uid" extra.
        assertEquals("10001", started.getStringExtra("uid"))
    }

    @Test
    fun aSearchWithoutAnAnswerShowsTheRetryTip() {
        val page = search("米粉") { server.stop() }
        val root = page.window.decorView
        idleUntil("the error tip", root) { shownTexts(root).any { it.contains("点击重试") } }
    }

    @Test
    fun aResultPageWithoutItsValueListIsAnEmptyPage() {
        // an answer whose data has no "value" list, read by the Gson that the API clients parse with
        val bean = GsonFactory.getSingletonGson().fromJson(
            """{"statecode":1,"message":"","data":{"total":"0","totalpages":0,"lasttime":""}}""", WitnessVideoListBean::class.java)
        // Set only by onSuccess. If the observer called onFailure instead, it would stay null and
        // fail the first assertion.
        var shown: Any? = null
        val model = WitnessSearchModel(WitnessSearchModel.TYPE_ONE, object : BaseCallbackInterface<Any> {
            override fun onSuccess(data: Any) { shown = data }
            override fun onFailure(data: Any) {}
            override fun onFinish() {}
        })
        // A NewsListNetworkObserver is created for this model and given the bean directly, with no
        // network involved.
        model.NewsListNetworkObserver(model).onSuccess(bean)
        assertEquals(emptyList<Any>(), shown)
        // An empty list is passed to the callback, and the model's witnesses stay empty.
        assertEquals(0, model.witnesses.size)
    }
}
