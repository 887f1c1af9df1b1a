/*
 * Drives the app's real start-up under Robolectric and checks two News-tab jobs: a channel link
 * opened while the main page is up, and the article page's font-size button reaching the page's
 * web content. mainPage builds the splash activity one lifecycle step at a time, taps the agree
 * button, and waits until the channel row's texts appear before handing the activity to a test.
 * tab then finds a clickable channel node by its text. A single BackendServer is started before
 * the first test and stopped after the last, so every test in the class shares its state.
 */
package cn.com.elrotor.mobile.xhnnews

import android.content.Intent
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import cn.com.elrotor.composebase.ComposeHost
import cn.com.elrotor.composebase.ComposeHost.text
import cn.com.elrotor.composebase.CoreTestApp
import cn.com.elrotor.composebase.splashactivity.SplashViewModel
import cn.com.elrotor.mobile.wxhn.scheme.SchemeActivity
import cn.com.elrotor.mobile.wxhn.splash.SplashActivity
import cn.com.elrotor.loginutil.activity.SettingFontSizeActivity
import cn.com.elrotor.mobile.xhnnews.detail.NewsDetailActivity
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.BackendServer

/** News-tab jobs from the app's start: a channel link while the app runs, and the detail's font-size button. */
@RunWith(RobolectricTestRunner::class)
class NewsTabJobsTest {

    companion object {
        /**
         * Assigned in up() before any test runs, and stopped once in down() after all of them.
         */
        private lateinit var server: BackendServer

        @BeforeClass @JvmStatic fun up() { server = CoreTestApp.startServer() }

        @AfterClass @JvmStatic fun down() = server.stop()
    }

    /** The start at the privacy task; agreeing shows the main page with the News tab's channel row. */
    private fun mainPage(): ComponentActivity {
        // Only create() runs here, so the activity and its ViewModel exist but later lifecycle
        // steps have not started yet.
        val controller = Robolectric.buildActivity(SplashActivity::class.java).create()
        // The index is set between create() and start(), so every later lifecycle step sees it
        // already in place.
        ViewModelProvider(controller.get())[SplashViewModel::class.java].taskIndex.value = 1
        controller.start().postCreate(null).resume().visible()
        ComposeHost.idle(100)
        val activity = controller.get()
        // Requiring OnClick skips any plain text node with the same words; the lambda yields null
        // until such a node exists, so waitFor keeps polling.
        ComposeHost.click(ComposeHost.waitFor { ComposeHost.nodes(activity).firstOrNull { it.text() == "同意" && it.config.contains(SemanticsActions.OnClick) } })
        // takeIf yields null until both channel names are on screen, and the wait allows up to
        // 15000 ms for start-up to finish.
        ComposeHost.waitFor(15000) { ComposeHost.texts(activity).takeIf { it.containsAll(listOf("要闻", "政务")) } }
        return activity
    }

    /**
     * first throws if no clickable node carries the name, so a missing channel fails the test at
     * once.
     */
    private fun tab(activity: ComponentActivity, name: String) = ComposeHost.nodes(activity).first { it.text() == name && it.config.contains(SemanticsActions.OnClick) }

    /** xhnscheme://jumpNewsChannel?classid=103 while the app runs: the News tab selects the 政务 channel (classid 103 in the stand-in's channels). */
    @Test
    fun aChannelLinkSelectsThatChannelOnTheNewsTab() {
        val activity = mainPage()
        // getOrNull gives null for a node without the Selected property, and null does not equal
        // false, so the check needs an explicit unselected state.
        assertEquals(false, tab(activity, "政务").config.getOrNull(SemanticsProperties.Selected))
        // The scheme activity is only created, never started; the test relies on create() alone to
        // carry the link to the running main page.
        Robolectric.buildActivity(SchemeActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("xhnscheme://jumpNewsChannel?classid=103"))).create()
        // Each poll idles first and then looks the tab up again, because the selection change
        // arrives asynchronously and the node is re-read from the current semantics tree.
        ComposeHost.waitFor(10000) { ComposeHost.idle(50); tab(activity, "政务").takeIf { it.config.getOrNull(SemanticsProperties.Selected) == true } }
        // The first channel must lose its selection once the link has moved it to the other
        // channel.
        assertEquals(false, tab(activity, "要闻").config.getOrNull(SemanticsProperties.Selected))
    }

    /** The special channel link (classid 10086) while the app runs opens the channel subscription panel (INewsService.onNewsPause). */
    @Test
    fun theSubscriptionChannelLinkOpensTheChannelPanel() {
        mainPage()
        CoreTestApp.routes()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // nextStartedActivity removes intents from the application's queue; this drains those left
        // by start-up, so the later search only sees what the link starts.
        while (app.nextStartedActivity != null) Unit
        Robolectric.buildActivity(SchemeActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("xhnscheme://jumpNewsChannel?classid=10086"))).create()
        // generateSequence pops queued intents until none is left, and waitFor retries until one
        // of them targets the subscription activity.
        ComposeHost.waitFor(10000) { generateSequence { app.nextStartedActivity }.firstOrNull { it.component?.className == cn.com.elrotor.mobile.xhnnews.dingyue.DingyueActivity::class.java.name } }
    }

    /**
     * Depth-first search of the view tree that returns the first WebView it meets, or null when
     * the tree holds none.
     */
    private fun webView(view: View): WebView? = when (view) {
        is WebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { webView(view.getChildAt(it)) }
        else -> null
    }

    /** The detail's 字号 button opens the font-size page; 超大 there resizes the open article's text (changeFont 1.4). */
    @Test
    fun theDetailsFontButtonResizesTheArticle() {
        CoreTestApp.routes()
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, NewsDetailActivity::class.java).putExtra("newsID", "1001").putExtra("classid", "101")
            .putExtra("title", "全市重点项目集中开工").putExtra("zt", 0).putExtra("flag", 0).putExtra("isAtlas", 0)
        // setup() runs the whole lifecycle through resume and visible, so the page starts loading
        // the article for newsID 1001 at once.
        val page = Robolectric.buildActivity(NewsDetailActivity::class.java, intent).setup().get()
        // contentShown is polled; takeIf turns false into null so the wait continues.
        ComposeHost.waitFor(10_000) { page.contentShown.takeIf { it } }
        page.findViewById<View>(cn.com.elrotor.mobile.xhnnews.R.id.iv_size).performClick()
        // The click only queues an intent; nothing opens until the test builds the font-size
        // activity from it below.
        val next = shadowOf(app).nextStartedActivity
        assertEquals(SettingFontSizeActivity::class.java.name, next.component?.className)
        // The font page is built from the very intent the detail page sent, so its extras match
        // what a real tap would deliver.
        val font = Robolectric.buildActivity(SettingFontSizeActivity::class.java, next).setup().get()
        font.findViewById<View>(cn.com.elrotor.loginutil.R.id.supmax_size).performClick()
        // The font page is finished by hand right after the size choice; the check below then
        // expects the new size to reach the detail page's web content.
        font.finish()
        // The !! fails at once if the detail page holds no WebView; lastLoadedUrl records the last
        // JavaScript call, so the wait ends when that call carries 1.4.
        ComposeHost.waitFor(5000) { shadowOf(webView(page.window.decorView)!!).lastLoadedUrl?.takeIf { it == "javascript:changeFont('1.4')" } }
    }
}
