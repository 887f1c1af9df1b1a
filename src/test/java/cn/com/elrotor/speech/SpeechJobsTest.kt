package cn.com.elrotor.speech

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import android.speech.tts.Voice
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.semantics.SemanticsActions
import androidx.recyclerview.widget.RecyclerView
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.ComposeHost
import cn.com.elrotor.composebase.CoreTestApp
import cn.com.elrotor.composebase.foreground.ForegroundManager
import cn.com.elrotor.loginutil.setting.NewSettingActivity
import cn.com.elrotor.mobile.common.basicdata.appconfig.AppConfigInstance
import cn.com.elrotor.mobile.common.services.SPIInstance
import cn.com.elrotor.mobile.common.services.audio.AudioPlayState
import cn.com.elrotor.mobile.common.speech.AiBroadcastViewModel
import cn.com.elrotor.mobile.speech.R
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
import org.robolectric.shadows.ShadowTextToSpeech
import org.robolectric.shadows.ShadowToast
import stubs.server.BackendServer
import java.util.Locale

/**
 * Speech's jobs as the app reaches them: the AI broadcast page's items play through the audio player service (SPI), audio
 * files through its player, texts (type 1) read aloud through the speech services (TtsPlayer, TtsTools).
 */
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
        // the player's speech engine is made anew by the reading that needs it (each test's engine is its own)
        AudioPlayerManager.getInstance().ttsPlayer?.destroy()
    }

    @After
    fun tearDown() {
        AudioPlayerManager.getInstance().release()
        AudioPlayerManager.getInstance().ttsPlayer?.destroy()
        FloatingX.uninstallAll()
        server.stop()
    }

    /** The newspaper tab's first issue: its articles are texts, read aloud. */
    private val paper = listOf("2025-12-13 头版：全省经济运行稳中向好", "2025-12-13 头版：冬季安全生产部署", "2025-12-13 综合：文旅消费升温")

    private fun openBroadcast(
        tab: Int = 0,
        firstItems: List<String> = listOf("全省冬季农业生产现场会召开", "长沙地铁新线开通试运营", "湘江流域水质持续向好")
    ): AiBroadcastActivity {
        SchemeUtil.handleScheme(ComposeBaseApplication.instance, Uri.parse("xhnscheme://openAiBroadcast?index=$tab&play=0"))
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertNotNull("no activity started", intent)
        val page = Robolectric.buildActivity(AiBroadcastActivity::class.java, intent).setup().get()
        // the list has loaded when its first three items show (the player bar shows one title only: the last one played)
        ComposeHost.waitFor(20_000) { ComposeHost.texts(page).containsAll(firstItems).takeIf { it } }
        return page
    }

    /**
     * The player's speech engine, made when it first reads. The shadow engine ends each text at once (and the list goes
     * round), so the texts it starts are recorded and end when [done] says.
     */
    private class Engine(val tts: TextToSpeech) {
        val shadow = shadowOf(tts)
        private val player = shadow.utteranceProgressListener
        private val started = mutableListOf<String>()

        init {
            tts.setOnUtteranceProgressListener(object : UtteranceProgressListener() {
                override fun onStart(utteranceId: String) { started += utteranceId }
                override fun onDone(utteranceId: String) {}
                @Deprecated("") override fun onError(utteranceId: String) {}
            })
            shadow.onInitListener.onInit(TextToSpeech.SUCCESS)
        }

        fun done() = player.onDone(started.last())
    }

    /** The engine's voices (the picker lists them). */
    private fun addVoices() = listOf(Locale.CHINA to "cmn-cn-x-ccc-local", Locale("yue", "HK") to "yue-hk-x-jar-local").forEach { (locale, name) ->
        ShadowTextToSpeech.addVoice(Voice(name, locale, Voice.QUALITY_NORMAL, Voice.LATENCY_NORMAL, false, emptySet()))
    }

    /** The voice picker on [page] (its engine starts), the voice [code] tapped, then 确定. */
    private fun pickVoice(page: Activity, code: String) {
        shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).onInitListener.onInit(TextToSpeech.SUCCESS)
        val list = ComposeHost.waitFor { page.window.decorView.findViewById<RecyclerView>(R.id.tts_voicer_rv)?.takeIf { it.childCount == 2 } }
        (0 until list.childCount).map { list.getChildAt(it) }.first { it.findViewById<TextView>(R.id.tts_voicer_tag).text == code }.performClick()
        page.window.decorView.findViewById<View>(R.id.tts_voicer_tv_ok).performClick()
        ComposeHost.idle(100)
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
        val player = SPIInstance.audioPlayer
        // one-second clips follow on faster than a look at the page under load: the items made current and the lengths
        // loaded are recorded as the player sets them
        val current = mutableListOf<AiBroadcastViewModel>()
        val lengths = mutableListOf<Pair<String?, Long>>()
        val record = Snapshot.registerGlobalWriteObserver { state ->
            if (state === player.currentModelState()) player.currentModelState().value?.let { current += it }
            if (state === player.durationState()) lengths += player.currentModelState().value?.title to player.durationState().value
        }
        try {
            // the tap's own effect, read before the looper runs on
            ComposeHost.nodes(page).first { with(ComposeHost) { it.text() }?.contains("长沙地铁新线开通试运营") == true && it.config.contains(SemanticsActions.OnClick) }
                .config[SemanticsActions.OnClick].action!!.invoke()
            assertEquals("长沙地铁新线开通试运营", player.currentModelState().value?.title)
            val list = player.playList().map { it.title }
            assertEquals("全省冬季农业生产现场会召开", list.first())
            assertEquals(1, list.indexOf("长沙地铁新线开通试运营"))
            assertTrue(player.currentModelState().value!!.audioUrl.endsWith("/media/broadcast-h02.wav"))

            // its clip's length came back from the stand-in; the player plays, and the float view on the page shows the item
            ComposeHost.waitFor(20_000) { lengths.contains("长沙地铁新线开通试运营" to 1000L).takeIf { it } }
            ComposeHost.waitFor(20_000) {
                floatView(page)?.takeIf { player.audioPlayState().value == AudioPlayState.PLAYING && it.binding.titleText.text.toString() == "长沙地铁新线开通试运营" }
            }
            assertTrue(player.checkCurrentAudio(player.currentModelState().value, null))

            // the clip ends: the list goes on with the item after it
            val next = ComposeHost.waitFor(20_000) { current.getOrNull(current.indexOfFirst { it.title == "长沙地铁新线开通试运营" }.takeIf { it >= 0 }?.plus(1) ?: -1) }
            assertEquals(list[2], next.title)
            assertTrue(next.audioUrl.endsWith("/media/broadcast-h03.wav"))
        } finally {
            record.dispose()
        }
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

    /** A clip paused part-way on the audio detail page: the time played shows at the slider's start, the clip's length at its end. */
    @Test
    fun theAudioDetailPageShowsTheTimePlayedBeforeTheLength() {
        val page = openBroadcast()
        val player = SPIInstance.audioPlayer
        // the one-second clip plays in real time on the player's own thread, which a slow look at the page can outlast: it is
        // paused (as the float view's button does) as soon as it starts
        val pauseAtStart = Snapshot.registerGlobalWriteObserver { state ->
            if (state === player.audioPlayState() && player.audioPlayState().value == AudioPlayState.PLAYING) Handler(Looper.getMainLooper()).postAtFrontOfQueue { player.pause() }
        }
        try {
            tapItem(page, "长沙地铁新线开通试运营")
            ComposeHost.waitFor(20_000) { (player.audioPlayState().value == AudioPlayState.PAUSED).takeIf { it } }
        } finally {
            pauseAtStart.dispose()
        }
        // (on a slow machine the clip may have played to its end before the pause: it is taken back to its start)
        player.seekTo(0)
        val detail = Robolectric.buildActivity(AudioDetailActivity::class.java, Intent(RuntimeEnvironment.getApplication(), AudioDetailActivity::class.java)).setup().get()
        // the clip's length shows once its audio has loaded, the time played once the seek has come back
        val times = ComposeHost.waitFor { ComposeHost.nodes(detail).filter { with(ComposeHost) { it.text() }?.matches(Regex("\\d\\d:\\d\\d")) == true }.takeIf { t -> t.size == 2 && t.map { with(ComposeHost) { it.text() } }.containsAll(listOf("00:00", "00:01")) } }
        assertEquals(listOf("00:00", "00:01"), times.sortedBy { it.boundsInRoot.left }.map { with(ComposeHost) { it.text() } })
        // stopped before the test ends (the stop comes back through the looper), so no paused item is left to the next test
        player.stop()
        ComposeHost.waitFor { (player.audioPlayState().value == AudioPlayState.STOPPED).takeIf { it } }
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

    /**
     * A newspaper item (a text) is read aloud through the player service by the speech engine (TtsPlayer, the SPI
     * ISpeechTtsPlayerService): the player plays and the float view shows it; its button pauses and resumes the reading;
     * when the text has been read the next item of the list is read.
     */
    @Test
    fun aNewspaperItemIsReadAloudAndTheNextFollows() {
        val page = openBroadcast(3, paper)
        tapItem(page, paper[0])
        val engine = Engine(ComposeHost.waitFor { ShadowTextToSpeech.getLastTextToSpeechInstance() })
        val player = SPIInstance.audioPlayer
        val float = ComposeHost.waitFor {
            floatView(page)?.takeIf { player.audioPlayState().value == AudioPlayState.PLAYING && it.binding.titleText.text.toString() == paper[0] }
        }
        assertEquals("${paper[0]},", engine.shadow.lastSpokenText)

        float.binding.ivClose.performClick()
        ComposeHost.waitFor { (player.audioPlayState().value == AudioPlayState.PAUSED && engine.shadow.isStopped).takeIf { it } }
        float.binding.ivClose.performClick()
        ComposeHost.waitFor { (player.audioPlayState().value == AudioPlayState.PLAYING && !engine.shadow.isStopped).takeIf { it } }
        assertEquals(listOf("${paper[0]},"), engine.shadow.spokenTextList.distinct())

        engine.done()
        ComposeHost.waitFor { (player.currentModelState().value?.title == paper[1] && engine.shadow.lastSpokenText == "${paper[1]},").takeIf { it } }
        assertEquals(AudioPlayState.PLAYING, player.audioPlayState().value)
    }

    /**
     * Channel nine's settings page: the announcer row (新闻播报员) opens the voice picker with the speech engine's voices
     * (TtsTools, the SPI ISpeechTtsToolsService); the voice confirmed is kept and names the row.
     */
    @Test
    fun theSettingsAnnouncerRowPicksTheReadingVoice() {
        addVoices()
        // the page checks for a new version as it opens: no download in the background (it would outlast the test)
        cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools.setAutoUpdate(false)
        ComposeBaseApplication.isChannelNine = true
        try {
            val settings = Robolectric.buildActivity(NewSettingActivity::class.java).setup().get()
            val row = settings.findViewById<TextView>(cn.com.elrotor.loginutil.R.id.announcer_item_title)
            assertEquals("新闻播报员：" + Locale.getDefault().displayName, row.text.toString())
            settings.findViewById<View>(cn.com.elrotor.loginutil.R.id.announcer_content_layout).performClick()
            pickVoice(settings, "yue-hk-x-jar-local")
            assertEquals("新闻播报员：" + Locale("yue", "HK").displayName, row.text.toString())
        } finally {
            ComposeBaseApplication.isChannelNine = false
        }
    }

    /** The audio detail page of an item being read: 主播 picks the voice, 变速 the speed; the item is read again with both. */
    @Test
    fun theAudioDetailPageReadsOnWithTheVoiceAndSpeedPicked() {
        addVoices()
        val page = openBroadcast(3, paper)
        tapItem(page, paper[0])
        val engine = Engine(ComposeHost.waitFor { ShadowTextToSpeech.getLastTextToSpeechInstance() })
        val detail = Robolectric.buildActivity(AudioDetailActivity::class.java, Intent(RuntimeEnvironment.getApplication(), AudioDetailActivity::class.java)).setup().get()
        ComposeHost.click(ComposeHost.waitFor { ComposeHost.nodes(detail).firstOrNull { with(ComposeHost) { it.text() } == "主播" } })
        pickVoice(detail, "yue-hk-x-jar-local")
        ComposeHost.click(ComposeHost.nodes(detail).first { with(ComposeHost) { it.text() } == "变速" })
        ComposeHost.click(ComposeHost.waitFor { ComposeHost.nodes(detail).firstOrNull { with(ComposeHost) { it.text() } == "1.25x" } })
        ComposeHost.waitFor { engine.shadow.currentVoice?.takeIf { it.name == "yue-hk-x-jar-local" } }
        assertEquals("${paper[0]},", engine.shadow.lastSpokenText)
        val params = TextToSpeech::class.java.getDeclaredField("mParams").apply { isAccessible = true }.get(engine.tts) as Bundle
        assertEquals(125, params.getInt(TextToSpeech.Engine.KEY_PARAM_RATE))
    }

    /**
     * The float view's close releases the player, which sends the STOP media button that its notification's buttons send
     * too: MediaButtonReceiver hands it to AudioService (whose media session stops it; under Robolectric the session's
     * controller doesn't pass key events on).
     */
    @Test
    fun closingThePlayerStopsItsServiceThroughTheMediaButton() {
        val page = openBroadcast()
        tapItem(page, "长沙地铁新线开通试运营")
        val float = ComposeHost.waitFor { floatView(page) }
        val app = RuntimeEnvironment.getApplication()
        generateSequence { shadowOf(app).nextStartedService }.toList()
        float.binding.ivCover.performClick()
        val button = ComposeHost.waitFor { generateSequence { shadowOf(app).nextStartedService }.firstOrNull { it.action == Intent.ACTION_MEDIA_BUTTON } }
        assertEquals(AudioService::class.java.name, button.component?.className)
        assertEquals(KeyEvent.KEYCODE_MEDIA_STOP, button.getParcelableExtra<KeyEvent>(Intent.EXTRA_KEY_EVENT)?.keyCode)
    }
}
