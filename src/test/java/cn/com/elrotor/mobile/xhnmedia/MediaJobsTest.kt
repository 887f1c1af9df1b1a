/*
 * Drives the media module's pages and list models on Robolectric against a local back-end server
 * that each test starts fresh, and checks both what the server stores and what the views show.
 * setUp clears the user preferences, so every test starts signed out, and tests that need a user
 * call signIn to write the token and uid that the app's requests read. idleUntil waits for
 * asynchronous results by pumping the main looper until a condition holds. The helpers open each
 * page the way the app reaches it, through the tab host, a row tap, or the intent a tap started,
 * before the tests assert on view text, adapter data and server totals.
 */
package cn.com.elrotor.mobile.xhnmedia

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.com.elrotor.composebase.splashactivity.splashmainpagetask.mainpage.interoperability.FragmentView
import cn.com.elrotor.mobile.common.basicdata.appconfig.AppConfigInstance
import cn.com.elrotor.mobile.xhnmedia.main.MediaFragment
import androidx.appcompat.app.AppCompatActivity
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.CoreTestApp
import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.PagingResult
import cn.com.elrotor.composebase.network.beans.VocBaseResponse
import cn.com.elrotor.mobile.base.autoservice.VocServiceLoader
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.common.beans.Witness
import cn.com.elrotor.mobile.common.services.audiorecord.IAudioRecorderService
import cn.com.elrotor.mobile.xhnmedia.mediacompose.witness.model.list.WitnessListModel
import cn.com.elrotor.mobile.xhnmedia.witness.submit.WitnessSubmitActivity
import cn.com.elrotor.mobile.xhnmedia.witness.detail.WitnessDetailActivity
import cn.com.elrotor.mobile.xhnmedia.witness.detail.adapter.WitnessDetailRvAdapter
import cn.com.elrotor.composebase.rxbus.RxBus
import cn.com.elrotor.mobile.common.rxbusevent.WitnessAddCommentEvent
import cn.com.elrotor.mobile.common.rxbusevent.DislikeEvent
import cn.com.elrotor.mobile.xhnmedia.witness.personalhomepage.WitnessColumnActivity
import cn.com.elrotor.mobile.xhnmedia.witness.personalhomepage.WitnessPersonalHomePageActivity
import cn.com.elrotor.loginutil.activity.xhncloud.PersonalCenterActivity
import cn.com.elrotor.mobile.common.services.SPIInstance
import cn.com.elrotor.mobile.xhnmedia.witness.views.videoview.WitnessVideoView
import com.like.LikeButton
import cn.com.elrotor.mobile.xhnmedia.benshipin.baoliao.BenBaoLiaoListActivity
import cn.com.elrotor.mobile.xhnmedia.benshipin.baoliao.bean.BenBaoLiaoListItem
import cn.com.elrotor.mobile.common.basicdata.usergrow.audiovideoplaytime.VideoPlayTimePointsInstance
import cn.com.elrotor.mobile.common.basicdata.usergrow.pointconfig.AppPointsInfo
import cn.com.elrotor.mobile.xhnmedia.videoplay.videostatistics.VideoStatisticsManager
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import stubs.server.BackendServer
import java.net.HttpURLConnection
import java.net.URL

/**
 * The media part's jobs against the back-end stand-in: the short-video (witness) list of the media tab, a witness
 * submission that the list then shows, and audio recording through the SPI IAudioRecorderService.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MediaJobsTest {
    /**
     * Assigned in setUp and stopped in tearDown. Some tests stop it early so that the page's next
     * request gets no answer.
     */
    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        server = CoreTestApp.startBackend()
        // the View-era activities inject their ARouter extras in onCreate; the media tab's header asks the login service for the avatar
        CoreTestApp.routes(ComposeBaseApplication.instance as android.app.Application)
        // The base application's singleton is pointed at the same instance as
        // ComposeBaseApplication, so code that reads either one sees the same application.
        cn.com.elrotor.mobile.base.application.BaseApplication.INSTANCE = ComposeBaseApplication.instance
        // The clear is committed synchronously, so no token or uid from an earlier test survives
        // and each test begins signed out.
        userPrefs().edit().clear().commit()
    }

    @After
    fun tearDown() {
        // This also runs after the tests that already stopped the server themselves.
        server.stop()
    }

    /**
     * Polls on the test thread. Each round runs the queued main-looper work, checks done, and
     * sleeps 30 ms so that background network threads can post their results. It returns as soon
     * as done is true, and fails the test with the given text after timeoutMs of wall time (10 s
     * by default). done runs once per round, so it must not change state.
     */
    private fun idleUntil(what: String, timeoutMs: Long = 10_000, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < deadline) {
            // Robolectric's main looper runs queued work only when told to, so callbacks posted
            // from other threads are delivered here.
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(30)
        }
        throw AssertionError("timed out waiting for $what")
    }

    /**
     * This is the preferences file named by SharedPreferencesTools.USER_INFO. The !! throws if the
     * application instance is not there.
     */
    private fun userPrefs() = ComposeBaseApplication.instance!!
        .getSharedPreferences(SharedPreferencesTools.USER_INFO, Context.MODE_PRIVATE)

    /**
     * Logs in with a fixed test account over plain HTTP, then stores the returned auth and uid
     * under oauth_token and uid. The answer must be a JSON object with both fields, or the parsing
     * throws.
     */
    private fun signIn() {
        val c = URL(server.baseUrl() + "user/login").openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
        c.outputStream.use { it.write("username=13800000000&password=123456".toByteArray()) }
        val body = c.inputStream.use { String(it.readBytes()) }
        val d = com.google.gson.JsonParser.parseString(body).asJsonObject
        // commit is synchronous, so the next request made by the app already carries the token.
        userPrefs().edit().putString("oauth_token", d["auth"].asString).putString("uid", d["uid"].asString).commit()
    }

    /** Loads one page of a witness class through the media tab's list model. */
    private fun loadWitnessList(classId: String): List<Witness> {
        // Either callback ends the wait below. A null page from onLoadFinish becomes an empty list
        // so that the wait still ends.
        var result: List<BaseViewModel>? = null
        var failed: String? = null
        val model = WitnessListModel(classId, object : IBaseModelListener<List<BaseViewModel>> {
            override fun onLoadFinish(model: MvvmBaseModel<*, *>?, networkData: List<BaseViewModel>?, vararg pagingResult: PagingResult?) {
                result = networkData ?: emptyList()
            }

            override fun onLoadFail(model: MvvmBaseModel<*, *>?, err: VocBaseResponse?, vararg pagingResult: PagingResult?) {
                failed = err?.message ?: "failed"
            }
        })
        // refresh starts the load of the first page, and the listener fires later, so the looper
        // is pumped until one callback has run.
        model.refresh()
        idleUntil("witness list of $classId") { result != null || failed != null }
        // A failed load fails the test here with the server's message, instead of showing up later
        // as a missing result.
        assertEquals(null, failed)
        // Every item is cast to Witness, so any other kind of BaseViewModel in the page throws
        // ClassCastException.
        return result!!.map { it as Witness }
    }

    private fun openSubmitPage(): WitnessSubmitActivity {
        // The intent carries a video URL on the test server and a duration of 12. The wait ends
        // once the page reports a channel index of zero or more, meaning its channel list has
        // arrived.
        val page = Robolectric.buildActivity(WitnessSubmitActivity::class.java,
            Intent(ComposeBaseApplication.instance, WitnessSubmitActivity::class.java)
                .putExtra("video_url", server.baseUrl() + "media/new.mp4")
                .putExtra("video_duration", 12)).setup().get()
        idleUntil("witness channels") { page.channelIndex >= 0 }
        return page
    }

    @Test
    fun shortVideoListLoadsFromTheServer() {
        // Class id 0 returns the unfiltered list, while 302 must return only items of class 302,
        // including a known seed title.
        val all = loadWitnessList("0")
        assertTrue("no short videos", all.isNotEmpty())
        val food = loadWitnessList("302")
        assertTrue(food.isNotEmpty())
        assertTrue(food.all { it.classid == "302" })
        assertTrue(food.any { it.title == "街角老店的米粉" })
    }

    @Test
    fun witnessSubmissionIsStoredAndListed() {
        // Signing in is required here, because without a token the server refuses the submission,
        // as the next test shows.
        signIn()
        val page = openSubmitPage()
        assertEquals("随手拍", page.binding.channelText.text.toString())
        page.binding.channelText.performClick() // next channel: 美食 (302)
        page.binding.titleEdit.setText("雨后的橘子洲")
        page.binding.contentEdit.setText("江边起雾了")
        page.binding.rightButton.performClick()
        // The page finishes itself only after the server accepts the submission, so isFinishing
        // marks the server's answer.
        idleUntil("submission answer") { page.isFinishing }
        assertEquals("提交成功，等待审核", ShadowToast.getTextOfLatestToast()?.toString())
        // The new entry must be listed under class 302, the channel chosen by the click above, and
        // must carry the video URL given to openSubmitPage.
        val food = loadWitnessList("302")
        val mine = food.firstOrNull { it.title == "雨后的橘子洲" }
        assertNotNull("the submission is not listed", mine)
        assertEquals(server.baseUrl() + "media/new.mp4", mine!!.video)
    }

    @Test
    fun submissionNeedsATitleAndASignedInUser() {
        // There is no signIn here, so the preferences hold no token.
        val page = openSubmitPage()
        // With an empty title the page refuses without any request, so a single idle is enough for
        // the toast to appear.
        page.binding.rightButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast()?.toString())

        page.binding.titleEdit.setText("没有登录")
        // With a title the request reaches the server, and its refusal arrives asynchronously. The
        // page stays open and nothing is stored.
        page.binding.rightButton.performClick()
        idleUntil("refusal") { ShadowToast.getTextOfLatestToast()?.toString() == "请重新登录" }
        assertFalse(page.isFinishing)
        assertTrue(loadWitnessList("0").none { it.title == "没有登录" })
    }

    /** The texts shown in a view tree. */
    private fun shownTexts(v: View): List<String> = when {
        // A hidden view is skipped together with its whole subtree. isShown is also false for a
        // tree that is not attached to a window, so only views inside a started activity count.
        !v.isShown -> emptyList()
        // A TextView is treated as a leaf, and its subclasses such as EditText and Button count as
        // well.
        v is TextView -> listOf(v.text.toString())
        // The walk is depth-first in child order, so the texts come out in layout order.
        v is ViewGroup -> (0 until v.childCount).flatMap { shownTexts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /** The media tab as the main page's tab factory hosts it: a FragmentView around the media fragment, after the app config came in. */
    private fun openMediaTab(): View {
        // The media tab reads its settings from the app config, so the fragment is built only once
        // the config lists tab id 3 with a shortVideo section.
        AppConfigInstance.refresh()
        idleUntil("app config") { AppConfigInstance.appConfigData?.tabs?.any { it.id == "3" && it.shortVideo != null } == true }
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val tab = FragmentView(host, MediaFragment())
        host.setContentView(tab)
        // One idle lets the fragment attach and draw its first layout. Content that arrives later
        // is awaited by the callers.
        shadowOf(Looper.getMainLooper()).idle()
        return tab
    }

    @Test
    fun mediaTabShowsItsChannelsAndTheFirstChannelsList() {
        val tab = openMediaTab()
        val shown = shownTexts(tab)
        assertTrue(shown.toString(), "目击者" in shown) // the config's short_video list
        // The channels and the first channel's rows come from separate requests, so each is
        // awaited on its own.
        idleUntil("witness channels") { shownTexts(tab).containsAll(listOf("全部", "随手拍", "美食")) }
        idleUntil("the first channel's list") { shownTexts(tab).containsAll(listOf("街角老店的米粉", "清晨的江边步道")) }
    }

    @Test
    fun mediaTabShowsARetryTipWhenTheChannelsDontLoad() {
        // The config is loaded while the server is still running and is stopped only afterwards,
        // so the tab gets its config but not its channel list.
        AppConfigInstance.refresh()
        idleUntil("app config") { AppConfigInstance.appConfigData?.tabs?.any { it.id == "3" && it.shortVideo != null } == true }
        server.stop()
        val tab = openMediaTab()
        idleUntil("error tip") { shownTexts(tab).any { it.contains("点击重试") } }
        assertFalse(shownTexts(tab).contains("随手拍"))
    }

    @Test
    fun audioRecordingReportsItsStatesToThePage() {
        // The recorder is found through the service loader rather than built here, so this also
        // checks that an implementation is registered.
        val service = VocServiceLoader.load(IAudioRecorderService::class.java)
        assertNotNull("no SPI IAudioRecorderService", service)
        val calls = mutableListOf<String>()
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // Each state change reaches the callback as a JSON string, and calls keeps the strings in
        // order.
        service!!.begin("memo", "audio", 16000, 60, { calls.add(it) }, host)
        // idleFor moves the looper clock on by two seconds, so delayed main-looper tasks run as
        // well, which a plain idle would not do.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        // Only the latest message is checked, so earlier ones are not constrained.
        assertTrue(calls.last(), calls.last().contains("\"action\":\"begin\""))
        service.pause()
        assertTrue(calls.last(), calls.last().contains("\"action\":\"pause\""))
        service.destroy() // stop without upload: the page is told "cancel"
        assertTrue(calls.last(), calls.last().contains("\"action\":\"cancel\""))
        service.pause() // released: nothing more is reported
        // The regex pulls the action out of every message, and each message must have one or the
        // !! throws. Exactly three distinct actions must have been seen in all.
        assertEquals(3, calls.map { Regex("\"action\":\"(\\w+)\"").find(it)!!.groupValues[1] }.distinct().size)
    }

    // ---- play-time points: the video players report play progress to common's VideoPlayTimePointsInstance

    /** Points config and rules as the app gets them (TuiGuangManager, then AppPointsInfo); the player's page in front. */
    private fun pointsReadyPage(): AppCompatActivity {
        cn.com.elrotor.composebase.foreground.ForegroundManager.init(org.robolectric.RuntimeEnvironment.getApplication(), arrayListOf())
        val page = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // Fetching the app info loads the points rules into AppPointsInfo. The wait below ends
        // once the video play-time task is enabled.
        cn.com.elrotor.mobile.common.tuiguang.TuiGuangManager(page).getAppInfo()
        idleUntil("points rules") { AppPointsInfo.isPointsTaskEnabled(AppPointsInfo.videoPlayTimeType) }
        // VideoPlayTimePointsInstance is a singleton that keeps its state between tests. Its badge
        // is therefore dismissed and its flags, retry count, data and check time are reset before
        // each use.
        VideoPlayTimePointsInstance.apply { dismissDialog(page); pointsDone = false; requesting = false; retryCount = 0; pointsData = null; lastCheckTime = 0 }
        return page
    }

    private fun serverPoints(): Int {
        // Reads the signed-in user's point total with the stored token. The answer must contain
        // data.points, or the parsing throws.
        val c = URL(server.baseUrl() + "usergrow/api/v1/points/pointsUser?oauth_token=" + userPrefs().getString("oauth_token", "")).openConnection() as HttpURLConnection
        val d = com.google.gson.JsonParser.parseString(c.inputStream.use { String(it.readBytes()) }).asJsonObject
        return d["data"].asJsonObject["points"].asInt
    }

    /** One play-progress report of a video player (what the players send on each progress tick), a second after the last. */
    private fun tick() {
        // Zeroing lastCheckTime makes each call count as a fresh report, however little real time
        // has passed since the previous one.
        VideoPlayTimePointsInstance.lastCheckTime = 0
        VideoStatisticsManager.reportPlayTime()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun playingAVideoEarnsPlayTimePointsPhaseByPhase() {
        signIn()
        val page = pointsReadyPage()
        // The first tick makes the badge appear. The second shows the phase's point value, and the
        // stored play time becomes 1.
        tick()
        idleUntil("the play-time badge") { page.findViewById<View>(cn.com.elrotor.mobile.common.R.id.circleProgressBar) != null }
        tick()
        assertEquals("1积分", page.findViewById<TextView>(cn.com.elrotor.mobile.common.R.id.text).text.toString())
        assertEquals(1, VideoPlayTimePointsInstance.getStoredPlayTime())
        // 59 of the first phase's 60 seconds played: the next tick completes it, the one after claims its point
        SharedPreferencesTools.putInt(VideoPlayTimePointsInstance.buildPrefKey(), 59)
        tick()
        assertEquals(60, VideoPlayTimePointsInstance.getStoredPlayTime())
        tick()
        // The claim reaches the server asynchronously. Its total becoming 1 and pointsData moving
        // to phase 2 confirm it, after which the stored time restarts at 0 and the next phase is
        // worth 2 points.
        idleUntil("the first phase's point on the server") { serverPoints() == 1 }
        idleUntil("the next phase") { VideoPlayTimePointsInstance.pointsData?.pointsRule?.audioVideoPlayTime?.nextType == "2" }
        assertEquals(0, VideoPlayTimePointsInstance.getStoredPlayTime())
        assertEquals(2, VideoPlayTimePointsInstance.pointsData!!.pointsRule.audioVideoPlayTime.nextPoints)
    }

    @Test
    fun aFinishedPlayTimeTaskStopsWithoutRetryOrToast() {
        signIn()
        val token = userPrefs().getString("oauth_token", "")
        // Phases 1 to 3 of rule 9 are claimed directly on the server, so the task is already
        // finished before the app asks about it.
        for (phase in 1..3) {
            val c = URL(server.baseUrl() + "usergrow/api/v1/points/submit?points_rule_id=9&type=$phase&oauth_token=$token").openConnection() as HttpURLConnection
            c.requestMethod = "POST"
            assertEquals(200, c.responseCode)
        }
        val page = pointsReadyPage()
        ShadowToast.reset()
        // One report is enough. The finished task sets pointsDone, leaves requesting false, and
        // shows neither a badge nor a toast.
        VideoStatisticsManager.reportPlayTime()
        idleUntil("the finished task") { VideoPlayTimePointsInstance.pointsDone }
        assertFalse(VideoPlayTimePointsInstance.requesting)
        assertEquals(null, page.findViewById<View>(cn.com.elrotor.mobile.common.R.id.circleProgressBar))
        assertEquals(null, ShadowToast.getTextOfLatestToast())
        // The total stays at what the three direct claims gave, so the report added nothing.
        assertEquals(6, serverPoints())
    }

    @Test
    fun playTimePointsOfASignedOutUserShowTheServersRefusal() {
        // There is no signIn here, so the points request carries an empty token. The server's
        // refusal is shown as a toast, the task is not marked done, and no badge appears.
        val page = pointsReadyPage()
        ShadowToast.reset()
        VideoStatisticsManager.reportPlayTime()
        idleUntil("the refusal") { ShadowToast.getTextOfLatestToast()?.toString() == "请重新登录" }
        assertFalse(VideoPlayTimePointsInstance.pointsDone)
        assertEquals(null, page.findViewById<View>(cn.com.elrotor.mobile.common.R.id.circleProgressBar))
    }

    /** Posts a witness submission of the signed-in user straight to the stand-in (setup, not the job under test). */
    private fun storeSubmission(title: String, pic: String) {
        // The fields are written without URL-encoding and the class is fixed at 302. A title or
        // pic containing & or = would therefore split the form.
        val c = URL(server.baseUrl() + "shortvideo/addShortVideo").openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
        val token = userPrefs().getString("oauth_token", "")
        c.outputStream.use { it.write("oauth_token=$token&classid=302&title=$title&pic=$pic".toByteArray()) }
        assertEquals(200, c.responseCode)
    }

    /**
     * Opens the list page with an intent that has no extras.
     */
    private fun openTipOffList(): BenBaoLiaoListActivity =
        Robolectric.buildActivity(BenBaoLiaoListActivity::class.java,
            Intent(ComposeBaseApplication.instance, BenBaoLiaoListActivity::class.java)).setup().get()

    @Test
    fun tipOffListShowsTheStoredSubmissionsNewestFirst() {
        signIn()
        // The two entries are stored oldest first, one with a picture and one without, so the two
        // rows differ in type.
        storeSubmission("old-tip", server.baseUrl() + "media/tip.jpg")
        storeSubmission("new-tip", "")
        val page = openTipOffList()
        val list = page.findViewById<RecyclerView>(R.id.recyclerView)
        idleUntil("the tip-offs") { page.adapter.itemCount >= 2 }
        val rows = page.adapter.getItems()!!.take(2).map { it as BenBaoLiaoListItem }
        // The list comes newest first. The entry without a picture has type 2 and the one with a
        // picture has type 1, and that row's single image is the stored pic.
        assertEquals(listOf("new-tip", "old-tip"), rows.map { it.content.text })
        assertEquals(listOf(2, 1), rows.map { it.type })
        assertEquals(server.baseUrl() + "media/tip.jpg", rows[1].content.images.single().url)
        // Robolectric does not lay out the list on its own here, so it is measured and laid out at
        // 1080x1920 to create its row views.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        shadowOf(Looper.getMainLooper()).idle()
        // Every attached row must contain baoliaoText. After layout, the rows are in adapter
        // order.
        val shown = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.baoliaoText).text.toString() }
        assertEquals(listOf("new-tip", "old-tip"), shown.take(2))
    }

    @Test
    fun tipOffListWithoutAnAnswerShowsTheErrorAndNoRows() {
        // The server is stopped before the page opens, so its first load gets no answer. Any toast
        // counts as the error, and the adapter must stay empty.
        server.stop()
        val page = openTipOffList()
        idleUntil("the error") { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(0, page.adapter.itemCount)
    }

    // ---- witness detail: the media tab's witness list opens it (WitnessListFragment -> WitnessDetailActivity)

    private fun witnessRows(v: View): List<View> = when (v) {
        is WitnessVideoView -> listOf(v)
        is ViewGroup -> (0 until v.childCount).flatMap { witnessRows(v.getChildAt(it)) }
        else -> emptyList()
    }

    /** Taps the list row showing [title] in the media tab and opens the page the list starts. */
    private fun openWitnessDetail(title: String): WitnessDetailActivity {
        val tab = openMediaTab()
        idleUntil("the first channel's list") { witnessRows(tab).any { title in shownTexts(it) } }
        // The tap goes to the row's root_view. The activity it starts is read from the shadow
        // application and built here by hand, because Robolectric does not launch started
        // activities.
        witnessRows(tab).first { title in shownTexts(it) }.findViewById<View>(R.id.root_view).performClick()
        val started = shadowOf(ComposeBaseApplication.instance as Application).nextStartedActivity
        assertEquals(WitnessDetailActivity::class.java.name, started.component?.className)
        val page = Robolectric.buildActivity(WitnessDetailActivity::class.java, started).setup().get()
        // The detail is ready once its content text shows the tapped title.
        idleUntil("the detail's player") { page.findViewById<TextView>(R.id.tv_content)?.text?.toString() == title }
        return page
    }

    @Test
    fun aWitnessRowOpensItsDetailAndALikeIsStored() {
        val page = openWitnessDetail("街角老店的米粉")
        assertEquals("城南", page.findViewById<TextView>(R.id.tv_location).text.toString())
        val zan = page.findViewById<LikeButton>(R.id.iv_zan)
        // The like goes to the server. The shown count becomes 1, the button is disabled, and the
        // preferences record id 5002 as liked.
        zan.performClick()
        idleUntil("the like") { page.findViewById<TextView>(R.id.tv_zan).text.toString() == "1" }
        assertFalse(zan.isEnabled)
        assertTrue(SharedPreferencesTools.isWitnessZan(page, "5002"))
        zan.performClick() // a like is not sent twice
        shadowOf(Looper.getMainLooper()).idle()
        // The server's count for 5002 is still 1 after the second click.
        assertEquals("1", loadWitnessList("0").first { it.id == "5002" }.upvote)
    }

    @Test
    fun aLikeWithoutAnAnswerIsNotCounted() {
        val page = openWitnessDetail("清晨的江边步道")
        // The count is read while the server is still running. Since no change is expected, the
        // looper is then pumped for 1.5 s of wall time instead of waiting on a condition.
        val shownCount = page.findViewById<TextView>(R.id.tv_zan).text.toString()
        server.stop()
        page.findViewById<LikeButton>(R.id.iv_zan).performClick()
        val until = System.currentTimeMillis() + 1500
        while (System.currentTimeMillis() < until) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(30) }
        // The unanswered like leaves the count, the button and the liked preference unchanged.
        assertEquals(shownCount, page.findViewById<TextView>(R.id.tv_zan).text.toString())
        assertTrue(page.findViewById<LikeButton>(R.id.iv_zan).isEnabled)
        assertFalse(SharedPreferencesTools.isWitnessZan(page, "5001"))
    }

    /** Pages the detail on to its second video, as a swipe does, and gives that page. */
    private fun pageToSecond(page: WitnessDetailActivity): View {
        val list = page.findViewById<RecyclerView>(R.id.mRecyclerView)
        val adapter = list.adapter as WitnessDetailRvAdapter
        // scrollToPosition only creates the second page's view. selectPosition then makes it the
        // active page, as a swipe's page change would, and its content is awaited.
        list.scrollToPosition(1)
        idleUntil("the second page") { adapter.getViewByPosition(1, R.id.mWitnessDetailView) != null }
        adapter.selectPosition(1)
        val second = adapter.getViewByPosition(1, R.id.mWitnessDetailView)!!
        idleUntil("the second player") { second.findViewById<TextView>(R.id.tv_content)?.text?.toString() == "清晨的江边步道" }
        return second
    }

    @Test
    fun aCommentOnTheSecondVideoAddsOneToItsCount() {
        val second = pageToSecond(openWitnessDetail("街角老店的米粉"))
        // The second page's comment count is read as a number, so tv_comment must hold digits
        // only.
        val shown = second.findViewById<TextView>(R.id.tv_comment).text.toString().toInt()
        // 5001 is the id of the second video, so the event raises that page's count by one after a
        // single idle.
        RxBus.getDefault().post(WitnessAddCommentEvent("5001"))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals((shown + 1).toString(), second.findViewById<TextView>(R.id.tv_comment).text.toString())
    }

    @Test
    fun notInterestedInTheShownVideoDislikesOnlyIt() {
        val page = openWitnessDetail("街角老店的米粉")
        pageToSecond(page)
        val adapter = page.findViewById<RecyclerView>(R.id.mRecyclerView).adapter as WitnessDetailRvAdapter
        // The id of the video now on screen, which is the only one the dislike may remove.
        val shown = adapter.data[1].id
        RxBus.getDefault().post(DislikeEvent()) // the share sheet's 不感兴趣
        // The dislike removes an item from adapter.data. After one more second of pumping, exactly
        // one item remains, it is not the disliked one, and the page stays open.
        idleUntil("the dislike") { adapter.data.size < 2 }
        val until = System.currentTimeMillis() + 1000
        while (System.currentTimeMillis() < until) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(30) }
        assertEquals(1, adapter.data.size)
        assertTrue(adapter.data.none { it.id == shown })
        assertFalse(page.isFinishing)
    }

    // ---- witness column page: a row's column name opens it (WitnessVideoView's R.id.classname -> WitnessColumnActivity)

    @Test
    fun aRowsColumnNameOpensTheColumnsVideos() {
        val tab = openMediaTab()
        idleUntil("the first channel's list") { witnessRows(tab).any { "街角老店的米粉" in shownTexts(it) } }
        // Tapping the row's classname starts WitnessColumnActivity, which is built from the
        // started intent. Its title is the row's column, and only that column's videos are listed.
        witnessRows(tab).first { "街角老店的米粉" in shownTexts(it) }.findViewById<View>(R.id.classname).performClick()
        val started = shadowOf(ComposeBaseApplication.instance as Application).nextStartedActivity
        assertEquals(WitnessColumnActivity::class.java.name, started.component?.className)
        val page = Robolectric.buildActivity(WitnessColumnActivity::class.java, started).setup().get()
        assertEquals("美食", page.findViewById<TextView>(R.id.common_center).text.toString())
        val root = page.window.decorView
        idleUntil("the column's videos") { witnessRows(root).any { "街角老店的米粉" in shownTexts(it) } }
        assertFalse(witnessRows(root).any { "清晨的江边步道" in shownTexts(it) })
    }

    // ---- 个人作品集: the personal centre's short-video row opens it (XhnCloudPersonalCenterFragment -> /witness/personal_home_page)

    private fun openMyWorks(): WitnessPersonalHomePageActivity {
        AppConfigInstance.refresh()
        // The personal centre's short-video row relies on the config's short-video nav list, so
        // the config is loaded first.
        idleUntil("app config") { AppConfigInstance.getShortVideoNavList().isNotEmpty() }
        val app = ComposeBaseApplication.instance as Application
        // The personal centre is opened through the login SPI, and its started intent is used to
        // build it. Tapping duanshipin_layout must then start the personal home page.
        SPIInstance.login.openPersonalCenter(app)
        val centre = Robolectric.buildActivity(PersonalCenterActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        centre.findViewById<View>(R.id.duanshipin_layout).performClick()
        val started = shadowOf(app).nextStartedActivity
        assertEquals(WitnessPersonalHomePageActivity::class.java.name, started.component?.className)
        return Robolectric.buildActivity(WitnessPersonalHomePageActivity::class.java, started).setup().get()
    }

    @Test
    fun myWorksListsTheSignedInUsersOwnVideosAndTheirCount() {
        signIn()
        storeSubmission("my-work", "")
        val page = openMyWorks()
        assertEquals("个人作品集", page.findViewById<TextView>(R.id.common_center).text.toString())
        // The two tab titles come from the pager adapter's getPageTitle.
        assertEquals(listOf("未审核", "已审核"), (0 until 2).map { page.binding.viewPager.adapter!!.getPageTitle(it).toString() })
        // the seed user also posted the two seed videos
        val mine = listOf("my-work", "街角老店的米粉", "清晨的江边步道")
        idleUntil("my videos") { mine.all { t -> witnessRows(page.binding.viewPager).any { t in shownTexts(it) } } }
        // The count shows 3: the new submission plus the two seed videos.
        idleUntil("the video count") { page.binding.opusNum.text.toString() == "3" }
    }
}
