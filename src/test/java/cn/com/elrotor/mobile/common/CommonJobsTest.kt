/*
 * Checks the shared data loaders, popups and deep links of the common module under Robolectric
 * against a local BackendServer. setUp starts the server, points BaseApplication at the compose
 * base application and registers routes. It then clears stored user info so each test starts
 * signed out, and drains queued activity launches so nextStartedActivity shows only this test's
 * launches. call posts a form and parses the JSON reply. signIn stores the seed user's session as
 * preferences, and personalCentre opens the centre through the login service. Asynchronous results
 * are awaited with ComposeHost.waitFor, whose lambdas return null (through takeIf) until the
 * wanted value appears, and the tests use the value it returns.
 */
package cn.com.elrotor.mobile.common

import android.app.Activity
import android.app.Application
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.net.Uri
import android.os.Looper
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.compose.runtime.mutableStateOf
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.ComposeHost
import cn.com.elrotor.composebase.CoreTestApp
import cn.com.elrotor.composebase.foreground.ForegroundManager
import cn.com.elrotor.composebase.rxbus.RxBus
import cn.com.elrotor.composebase.splashactivity.ISplashService
import cn.com.elrotor.loginutil.activity.SettingFontSizeActivity
import cn.com.elrotor.loginutil.activity.UserManagementActivity
import cn.com.elrotor.loginutil.activity.xhncloud.PersonalCenterActivity
import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.base.autoservice.VocServiceLoader
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.common.actionbar.composables.SearchLayoutComposable
import cn.com.elrotor.mobile.common.basicdata.appinfo.LotteryInfoFullActivityPopupView
import cn.com.elrotor.mobile.common.basicdata.appinfo.LotteryPopInfo
import cn.com.elrotor.mobile.common.basicdata.channeltag.ChannelTagInstance
import cn.com.elrotor.mobile.common.basicdata.hotsearch.HotSearchInstance
import cn.com.elrotor.mobile.common.basicdata.message.UnReadNumInstance
import cn.com.elrotor.mobile.common.basicdata.usergrow.todaysign.TodaySign
import cn.com.elrotor.mobile.common.rxbusevent.LoginEvent
import cn.com.elrotor.mobile.common.services.SPIInstance
import cn.com.elrotor.mobile.common.tuiguang.TuiGuangManager
import cn.com.elrotor.mobile.common.views.EmojiCallBack
import cn.com.elrotor.mobile.common.views.GifClickCallBack
import cn.com.elrotor.mobile.common.views.emojicomment.EmojiConfigInstance
import cn.com.elrotor.mobile.common.views.emojicomment.adapter.EmojiPagerAdapter
import cn.com.elrotor.mobile.common.views.loading.LoadingActivity
import cn.com.elrotor.mobile.common.webview.SchemeUtil
import cn.com.elrotor.mobile.common.webview.WebPageActivity
import cn.com.elrotor.mobile.emojilibrary.emojiutils.EmojiEntry
import cn.com.elrotor.mobile.wxhn.splash.mainpagepopuptasks.tuiguang.TuiguangPopupComposable
import cn.com.elrotor.mobile.xhnmessage.home.MessageTypeListActivity
import com.evnedor.wxhn.newslist.readhistory.ReadHistoryActivity
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.lxj.xpopup.XPopup
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubs.server.BackendServer
import java.lang.ref.WeakReference
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.time.Duration

/** Common data as the app loads it: user growth, unread count, promotion, channel tags, emoji config, cloud payment. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CommonJobsTest {
    private lateinit var server: BackendServer
    /**
     * A getter, so each use reads the current application rather than a value captured at
     * construction.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        server = CoreTestApp.startBackend()
        BaseApplication.INSTANCE = ComposeBaseApplication.instance
        CoreTestApp.routes(ComposeBaseApplication.instance as Application)
        app.getSharedPreferences(SharedPreferencesTools.USER_INFO, Context.MODE_PRIVATE).edit().clear().commit()
        // Reading nextStartedActivity removes it, so this loop empties the queue of launches left
        // by earlier tests.
        while (shadowOf(app).nextStartedActivity != null) Unit
    }

    @After
    fun tearDown() = server.stop()

    /**
     * Posts the form and parses the body as a JSON object. A reply that is not a JSON object makes
     * asJsonObject throw.
     */
    private fun call(path: String, form: Map<String, String>): JsonObject {
        val c = URL(server.baseUrl() + path).openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.outputStream.use { o -> o.write(form.entries.joinToString("&") { it.key + "=" + URLEncoder.encode(it.value, "UTF-8") }.toByteArray()) }
        return JsonParser.parseString(c.inputStream.use { String(it.readBytes()) }).asJsonObject
    }

    /** Signs the seed user in on the stand-in and keeps the session as the login page does; returns the token. */
    private fun signIn(): String {
        val d = call("user/login", mapOf("username" to "13800000000", "password" to "123456"))
        // commit() makes the token and uid readable by the loaders straight away.
        app.getSharedPreferences(SharedPreferencesTools.USER_INFO, Context.MODE_PRIVATE).edit()
            .putString("oauth_token", d["auth"].asString).putString("uid", d["uid"].asString).commit()
        return d["auth"].asString
    }

    /** The personal centre as the action bar's avatar opens it (it reloads sign-in, points and unread count on resume). */
    private fun personalCentre(): Activity {
        SPIInstance.login.openPersonalCenter(app)
        // Builds the centre from the intent the login service just launched, so it gets that
        // intent's extras.
        return Robolectric.buildActivity(PersonalCenterActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
    }

    @Test
    fun aSecondLotteryPopupClosesWhileTheFirstShows() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Makes a fresh popup on each call. bindPopupContent is emptied so only the show and
        // dismiss behaviour is under test.
        fun popup() = object : LotteryInfoFullActivityPopupView(activity, LotteryPopInfo().apply { popContent = "抽奖-次" }) {
            override fun bindPopupContent() = Unit
        }
        val first = XPopup.Builder(activity).asCustom(popup()).show()
        // Idles a second of main-looper time so the first popup finishes showing before the second
        // is requested.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val second = XPopup.Builder(activity).asCustom(popup()).show()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Compared as a pair: the first popup is still shown and the second is not.
        assertEquals(true to false, first.isShow to second.isShow)
    }

    @Test
    fun aLoginEarnsTheDaysSignInPointsThatThePersonalCentreShows() {
        // Loads app info first, because points only count once the server reports them enabled.
        TuiGuangManager(app).getAppInfo()
        ComposeHost.waitFor { TuiGuangManager.isPointsEnabled().takeIf { it } }
        // Created before the login event is posted so it is already listening when the event
        // arrives.
        TodaySign.getInstance() // made at start by the first tab's sign-in icon; it listens for logins
        val token = signIn()
        RxBus.getDefault().post(LoginEvent(true))
        // Polls the server until the seed user's points reach 5, showing that the sign-in was
        // earned from the login event.
        ComposeHost.waitFor { call("usergrow/api/v1/points/pointsUser", mapOf("oauth_token" to token))["data"].asJsonObject["points"].asInt.takeIf { it == 5 } }
        val centre = personalCentre()
        val points = centre.findViewById<TextView>(cn.com.elrotor.loginutil.R.id.my_jifen_tv)
        ComposeHost.waitFor { points.text.toString().takeIf { it == "5" } }
        // Child 1 of the sign-in button flipper is the state shown once today's sign-in is done.
        ComposeHost.waitFor { (centre.findViewById<ViewFlipper>(cn.com.elrotor.loginutil.R.id.vf_sign_btn).displayedChild == 1).takeIf { it } }
        assertEquals(true, TodaySign.getInstance().isSignedToday)
    }

    @Test
    fun thePersonalCentreLoadsTheUnreadReplyCount() {
        val token = signIn()
        call("sms/send", mapOf("phone" to "13900000019"))
        // Registers a second user with the SMS code the server just recorded for that phone.
        val other = call("user/register", mapOf("phone" to "13900000019", "code" to server.lastSmsCode("13900000019")!!, "password" to "pw123456"))
        val mine = call("comment/save", mapOf("id" to "1001", "content" to "期待早日通车", "oauth_token" to token))["data"].asJsonObject["ID"].asString
        // The other user replies to the seed user's comment, which gives the seed user one unread
        // reply.
        call("comment/reply", mapOf("cid" to mine, "content" to "我也很期待", "oauth_token" to other["auth"].asString))
        personalCentre()
        ComposeHost.waitFor { UnReadNumInstance.unReadNum.takeIf { it == 1 } }
        // signed out: the count drops to 0 without asking the server
        app.getSharedPreferences(SharedPreferencesTools.USER_INFO, Context.MODE_PRIVATE).edit().clear().commit()
        // Called after the session was cleared, and the assert follows at once with no wait, so
        // the signed-out path sets 0 synchronously.
        UnReadNumInstance.load()
        assertEquals(0, UnReadNumInstance.unReadNum)
    }

    private fun clipboard() = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

    /** The main page's promotion popup task: a copied invite code (##code##) shows the inviter, confirming opens the promotion page. */
    @Test
    fun aCopiedInviteCodeShowsThePromotionDialogOnTheMainPage() {
        // Takes the single promotion popup task from the splash service's tasks; single() fails if
        // there is none or more than one.
        val task = VocServiceLoader.load(ISplashService::class.java).dialogPopupTasks.filterIsInstance<TuiguangPopupComposable>().single()
        // 10001 sits between the ## markers that the task reads as an invite code, and it is also
        // the seed user's uid.
        clipboard().setPrimaryClip(ClipData.newPlainText("", "打开客户端 ##10001## 领好礼"))
        // Clears the show flag so the popup may appear again even if an earlier test in this
        // process showed it.
        cn.com.elrotor.mobile.wxhn.splash.mainpagepopuptasks.tuiguang.TuiGuangManager.resetShowFlag()
        val page = ComposeHost.show { task.DialogPopupTask(mutableStateOf(true)) }
        // Makes the composed page the current foreground activity, the one the dialog is shown
        // over.
        ForegroundManager.setCurrentActivityRef(WeakReference(page))
        val dialog = ComposeHost.waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        assertEquals("测试用户", dialog.findViewById<TextView>(R.id.tv_name).text.toString())
        assertEquals("10001", dialog.findViewById<TextView>(R.id.tv_code).text.toString())
        // The clipboard is emptied once the code is read, so it is not picked up again; null and
        // "" both count as empty here.
        assertEquals("", clipboard().primaryClip?.getItemAt(0)?.text?.toString() ?: "")
        dialog.findViewById<android.view.View>(R.id.btn_confirm).performClick()
        val web = shadowOf(app).nextStartedActivity
        assertEquals(WebPageActivity::class.java.name, web?.component?.className)
        assertEquals(server.baseUrl() + "h5/promote.html", web.getStringExtra("url"))
    }

    /** Channel-nine builds warm the channel tags at start: the second-level tags of a channel, from wxhnpush.php. */
    @Test
    fun channelTagsListTheSecondLevelTagsOfAChannel() {
        ChannelTagInstance.instance.refresh()
        val tags = ComposeHost.waitFor { ChannelTagInstance.getTagList("101") }
        assertEquals(listOf("本地", "民生"), tags.map { it.title })
        // Channel 103 has no second-level tags, so its lookup gives null rather than an empty
        // list.
        assertNull(ChannelTagInstance.getTagList("103"))
    }

    /** Channel-nine builds load the hot words (v5/xhnhotword/hotList) and roll them in the first tab's search box. */
    @Test
    fun searchBoxRollsTheHotWordsInChannelNine() {
        ComposeBaseApplication.isChannelNine = true
        // Reset in finally because this class has no tearDown for the flag, and a failed wait
        // would otherwise leave it on.
        try {
            HotSearchInstance.refresh()
            ComposeHost.waitFor { HotSearchInstance.hotSearches.firstOrNull() }
            val bar = ComposeHost.show { SearchLayoutComposable() }
            // Waits until the rolling search box has rendered the hot word.
            ComposeHost.waitFor { ComposeHost.texts(bar).firstOrNull { it == "重点项目" } }
        } finally {
            ComposeBaseApplication.isChannelNine = false
        }
    }

    /** The comment box's emoji panel follows the server's emoji config: the built-in page, then one page per animated set. */
    @Test
    fun emojiPanelPagesFollowTheEmojiConfig() {
        EmojiConfigInstance.getInstance().refresh()
        ComposeHost.waitFor { EmojiConfigInstance.config?.data }
        // One object serves as both callbacks, doing nothing, since only the page layout is
        // checked.
        val none = object : EmojiCallBack, GifClickCallBack {
            override fun onEmojiSelected(emoji: EmojiEntry) {}
            override fun onGifSelected(pic: String, gif: String) {}
        }
        val panel = EmojiPagerAdapter(app, none, none)
        // Two pages: the built-in emoji page plus one for the single animated set in the config.
        assertEquals(2, panel.count)
        // Page 1 is the animated set, built into a throwaway container. Its adapter holds the
        // set's 3 items.
        val gifs = panel.instantiateItem(FrameLayout(app), 1) as RecyclerView
        assertEquals(3, gifs.adapter!!.itemCount)
    }

    /** xhnscheme://openCloudPayment asks for the item's payment page behind the loading page and opens it; an unknown item toasts. */
    @Test
    fun cloudPaymentLinkOpensTheItemsPaymentPage() {
        signIn()
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        SchemeUtil.handleScheme(host, Uri.parse("xhnscheme://openCloudPayment?itemCode=month_card"))
        // The scheme first launches LoadingActivity, which has to be built and run before it
        // requests the payment page.
        val loading = Robolectric.buildActivity(LoadingActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val pay = ComposeHost.waitFor { shadowOf(app).nextStartedActivity }
        assertEquals(server.baseUrl() + "h5/pay.html", pay.getStringExtra("url"))
        // The loading page finishes once the payment page is open.
        ComposeHost.waitFor { loading.isFinishing.takeIf { it } }
        SchemeUtil.handleScheme(host, Uri.parse("xhnscheme://openCloudPayment?itemCode=nothing"))
        // An unknown item code opens nothing and shows this toast.
        ComposeHost.waitFor { ShadowToast.getTextOfLatestToast()?.takeIf { it == "商品不存在" } }
    }

    /** Deep links (SchemeUtil) whose pages are in the build open them through their services. */
    @Test
    fun deepLinksOpenTheirPages() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        mapOf(
            "openMessageCenter" to MessageTypeListActivity::class.java, "openPersonalCenter" to PersonalCenterActivity::class.java,
            "openUserCenter" to PersonalCenterActivity::class.java, "openUserManagement" to UserManagementActivity::class.java,
            "openFontManager" to SettingFontSizeActivity::class.java, "openReadHistory" to ReadHistoryActivity::class.java,
        ).forEach { (link, page) ->
            SchemeUtil.handleScheme(host, Uri.parse("xhnscheme://$link"))
            // Each link should start exactly one activity, read here, and the link is the failure
            // message so a mismatch names it.
            assertEquals(link, page.name, shadowOf(app).nextStartedActivity?.component?.className)
        }
    }
}
