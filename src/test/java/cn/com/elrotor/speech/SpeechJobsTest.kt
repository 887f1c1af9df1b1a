package cn.com.elrotor.speech

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.ui.semantics.SemanticsActions
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.ComposeHost
import cn.com.elrotor.composebase.CoreTestApp
import cn.com.elrotor.composebase.foreground.ForegroundManager
import cn.com.elrotor.mobile.common.basicdata.appconfig.AppConfigInstance
import cn.com.elrotor.mobile.common.services.SPIInstance
import cn.com.elrotor.mobile.common.services.audio.AudioPlayState
import cn.com.elrotor.mobile.common.webview.SchemeUtil
import cn.com.elrotor.mobile.xhnnews.aibroadcast.AiBroadcastActivity
import cn.com.elrotor.speech.audiodetail.AudioDetailActivity
import cn.com.elrotor.speech.audiofloat.AudioPlayerManager
import cn.com.elrotor.speech.floatingx.FloatingX
import cn.com.elrotor.speech.floatview.AudioFloatView
import cn.com.elrotor.speech.notification.AudioService
import org.junit.After
import org.junit.Assert.assertEquals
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
import org.robolectric.shadows.ShadowToast
import stubs.server.BackendServer

/** Speech's jobs as the app reaches them: the AI broadcast page's items play through the audio player service (SPI). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SpeechJobsTest {
    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        server = CoreTestApp.startBackend()
        cn.com.elrotor.mobile.base.application.BaseApplication.INSTANCE = ComposeBaseApplication.instance
        CoreTestApp.routes(ComposeBaseApplication.instance as Application)
        // as the app's start does (AppApplicationInitHandler): the player's float view goes on the page in front
        ForegroundManager.init(RuntimeEnvironment.getApplication(), arrayListOf())
    }

    @After
    fun tearDown() {
        AudioPlayerManager.getInstance().release()
        FloatingX.uninstallAll()
        server.stop()
    }

    private fun openBroadcast(): AiBroadcastActivity {
        SchemeUtil.handleScheme(ComposeBaseApplication.instance, Uri.parse("xhnscheme://openAiBroadcast?index=0&play=0"))
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertNotNull("no activity started", intent)
        val page = Robolectric.buildActivity(AiBroadcastActivity::class.java, intent).setup().get()
        // the list has loaded when its first three items show (the player bar shows one title only: the last one played)
        val firstItems = listOf("全省冬季农业生产现场会召开", "长沙地铁新线开通试运营", "湘江流域水质持续向好")
        ComposeHost.waitFor(15_000) { ComposeHost.texts(page).containsAll(firstItems).takeIf { it } }
        return page
    }

    private fun tapItem(page: AiBroadcastActivity, title: String) = ComposeHost.click(ComposeHost.nodes(page).first {
        with(ComposeHost) { it.text() }?.contains(title) == true && it.config.contains(SemanticsActions.OnClick)
    })

    private fun floatView(page: Activity): AudioFloatView? {
        fun find(v: View): AudioFloatView? = v as? AudioFloatView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        return find(page.findViewById<FrameLayout>(android.R.id.content))
    }

    /**
     * Tapping a 24-hour item hands the page's list to the player service from that item on: the item is current, the
     * player loads its audio from the stand-in (the one-second clip's length comes back), plays it, the float view shows
     * its title; when it ends the next item of the list plays.
     */
    @Test
    fun aBroadcastItemPlaysAndTheNextFollows() {
        val page = openBroadcast()
        // the tap's own effect, read before the looper runs on (the clip is one second long)
        ComposeHost.nodes(page).first { with(ComposeHost) { it.text() }?.contains("长沙地铁新线开通试运营") == true && it.config.contains(SemanticsActions.OnClick) }
            .config[SemanticsActions.OnClick].action!!.invoke()
        val player = SPIInstance.audioPlayer
        assertEquals("长沙地铁新线开通试运营", player.currentModelState().value?.title)
        val list = player.playList().map { it.title }
        assertEquals("全省冬季农业生产现场会召开", list.first())
        assertEquals(1, list.indexOf("长沙地铁新线开通试运营"))
        assertTrue(player.currentModelState().value!!.audioUrl.endsWith("/media/broadcast-h02.wav"))

        // playing, and the float view on the page shows the item playing (read together: one-second clips follow on)
        ComposeHost.waitFor(15_000) {
            floatView(page)?.takeIf { player.durationState().value == 1000L && player.audioPlayState().value == AudioPlayState.PLAYING &&
                it.binding.titleText.text.toString() == player.currentModelState().value?.title }
        }
        assertTrue(player.checkCurrentAudio(player.currentModelState().value, null))

        // the clip ends: the list goes on with the item after it
        ComposeHost.waitFor(20_000) { (player.currentModelState().value?.title == list[2]).takeIf { it } }
        assertTrue(player.currentModelState().value!!.audioUrl.endsWith("/media/broadcast-h03.wav"))
    }

    /** Without the server the audio can't load: the player says so and stops; nothing is left playing. */
    @Test
    fun anItemWhoseAudioFailsToLoadStopsWithAToast() {
        val page = openBroadcast()
        // the app config loads at the app's start (CommonApplicationInitHandler), while the server is up; the item's click tracking reads it
        ComposeHost.waitFor(20_000) { AppConfigInstance.appConfigData }
        server.stop()
        tapItem(page, "长沙地铁新线开通试运营")
        val player = SPIInstance.audioPlayer
        // the player retries the load a few times, seconds apart, before it gives up
        val deadline = System.currentTimeMillis() + 15_000
        while (ShadowToast.getTextOfLatestToast() != "资源加载失败，请检查网络连接") {
            check(System.currentTimeMillis() < deadline) { "no failure toast" }
            ComposeHost.idle(500)
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(AudioPlayState.STOPPED, player.audioPlayState().value)
        assertTrue(!player.isPrepared())
        server = CoreTestApp.startServer()
    }

    /**
     * While an item plays, the player's notification (the foreground AudioService) and the float view (a tap opens it
     * out, the next folds it) open the audio detail page, which shows the item playing and its list.
     */
    @Test
    fun theNotificationAndTheFloatViewOpenTheAudioDetailPageOfThePlayingItem() {
        val page = openBroadcast()
        tapItem(page, "长沙地铁新线开通试运营")
        val player = SPIInstance.audioPlayer
        ComposeHost.waitFor(15_000) { (player.audioPlayState().value == AudioPlayState.PLAYING).takeIf { it } }

        // the foreground service's notification: its tap opens the detail page
        val app = RuntimeEnvironment.getApplication()
        // the player starts its foreground service on every play-state change (sendServiceAction); a state already
        // reached in an earlier test of the run isn't a change, so the start is asked for here as the manager does
        AudioPlayerManager.getInstance().sendServiceAction()
        val started = generateSequence { shadowOf(app).nextStartedService }.toList()
        val start = started.firstOrNull { it.component?.className == AudioService::class.java.name }
        assertNotNull("the player service wasn't started: $started", start)
        // (the notification it starts with: under Robolectric the media session's activity doesn't come back through its controller)
        val service = Robolectric.buildService(AudioService::class.java, start!!).create().get()
        val tap = shadowOf(shadowOf(service).lastForegroundNotification.contentIntent).savedIntent
        assertEquals(AudioDetailActivity::class.java.name, tap.component?.className)

        // the float view: the first tap opens it out, the second folds it and opens the detail page
        val float = floatView(page)!!
        float.performClick()
        float.performClick()
        assertEquals(AudioDetailActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)

        val detail = Robolectric.buildActivity(AudioDetailActivity::class.java, tap).setup().get()
        ComposeHost.waitFor(15_000) { ComposeHost.texts(detail).contains(player.currentModelState().value?.title).takeIf { it } }
        // the list button opens the playing list
        ComposeHost.click(ComposeHost.nodes(detail).first { with(ComposeHost) { it.text() } == "播单" })
        ComposeHost.waitFor(5_000) { ComposeHost.texts(detail).let { t -> t.any { it.startsWith("播放列表") } && t.contains("全省冬季农业生产现场会召开") }.takeIf { it } }
    }

    /** The notification's page opened when nothing is playing (the player was closed): no title, and play says so. */
    @Test
    fun theAudioDetailPageWithNothingPlayingSaysSoWhenPlayIsTapped() {
        val detail = Robolectric.buildActivity(AudioDetailActivity::class.java, Intent(RuntimeEnvironment.getApplication(), AudioDetailActivity::class.java)).setup().get()
        ComposeHost.idle(200)
        assertTrue(!ComposeHost.texts(detail).contains("播单"))
        // the play button: the largest of the page's untitled buttons (back, previous, play, next)
        val play = ComposeHost.nodes(detail).filter { with(ComposeHost) { it.text() } == null && it.config.contains(SemanticsActions.OnClick) }.maxBy { it.boundsInRoot.width }
        ComposeHost.click(play)
        assertEquals("当前无播放内容", ShadowToast.getTextOfLatestToast())
        assertEquals(AudioPlayState.STOPPED, SPIInstance.audioPlayer.audioPlayState().value)
    }
}
