/*
 * Runs the real start path: SplashActivity with taskIndex preset to 1, a click on 同意, then a click
 * on the main page's 视听 tab. It waits until the config title, the channels and the seed short
 * videos all appear. Text is gathered from both View TextViews and Compose semantics nodes, so
 * text in either kind of UI counts.
 */
package cn.com.elrotor.mobile.xhnmedia

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.lifecycle.ViewModelProvider
import cn.com.elrotor.composebase.ComposeHost
import cn.com.elrotor.composebase.ComposeHost.text
import cn.com.elrotor.composebase.CoreTestApp
import cn.com.elrotor.composebase.splashactivity.SplashViewModel
import cn.com.elrotor.mobile.wxhn.splash.SplashActivity
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.server.BackendServer

/** The main page's 视听 tab: MediaService hands out the media fragment (the witness channels and their short videos). */
@RunWith(RobolectricTestRunner::class)
class MediaTabJobsTest {

    /**
     * One server for the whole class, started before the first test and stopped after the last.
     */
    companion object {
        private lateinit var server: BackendServer

        @BeforeClass @JvmStatic fun up() { server = CoreTestApp.startServer() }

        @AfterClass @JvmStatic fun down() = server.stop()
    }

    /**
     * Each level appends ComposeHost's node texts for the view it visits, so a text may be
     * collected more than once; shown turns the list into a set.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    } + ComposeHost.nodes(view).mapNotNull { it.text() }

    private fun shown(activity: Activity) = texts(activity.window.decorView).toSet()

    @Test
    fun theMediaTabShowsTheWitnessChannelsAndTheirShortVideos() {
        // Routes are registered before the activity exists.
        CoreTestApp.routes()
        val controller = Robolectric.buildActivity(SplashActivity::class.java).create()
        ViewModelProvider(controller.get())[SplashViewModel::class.java].taskIndex.value = 1 // behind the signature check
        controller.start().postCreate(null).resume().visible()
        val activity = controller.get()
        ComposeHost.click(ComposeHost.waitFor { ComposeHost.nodes(activity).firstOrNull { it.text() == "同意" && it.config.contains(SemanticsActions.OnClick) } })
        // The longer 20 s limit covers the main page loading after the agreement.
        ComposeHost.click(ComposeHost.waitFor(20_000) { ComposeHost.nodes(activity).firstOrNull { it.text() == "视听" && it.config.contains(SemanticsActions.OnClick) } })
        // the tab's channels (全部 first, then the back end's classes) and the first channel's short videos
        ComposeHost.waitFor(20_000) { shown(activity).takeIf { it.containsAll(listOf("目击者", "全部", "随手拍", "美食", "街角老店的米粉", "清晨的江边步道")) } }
    }
}
