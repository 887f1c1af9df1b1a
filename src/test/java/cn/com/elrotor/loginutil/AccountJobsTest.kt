/*
 * Robolectric tests that drive the account, settings and share pages through their real views and
 * Compose nodes against a local backend server started before each test. Each test signs in or
 * opens a page, types and clicks, then drains the main looper until a preference, a toast, a
 * finished page or the server's state changes. Afterwards it asks the server directly over HTTP
 * through call. Pages launched by another page are taken from the application's started intents
 * and built by Robolectric, since nothing starts them otherwise. setUp must run before any helper:
 * it starts the server, sets the application instance and routes, and grants the phone-state
 * permission.
 */
package cn.com.elrotor.loginutil

import android.app.Activity
import android.app.AlertDialog
import android.app.Application
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.fragment.app.FragmentActivity
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.ComposeHost
import cn.com.elrotor.composebase.CoreTestApp
import cn.com.elrotor.loginutil.activity.BandlePhone
import cn.com.elrotor.loginutil.activity.FindPWFirstStep
import cn.com.elrotor.loginutil.activity.FindPWSecondStep
import cn.com.elrotor.loginutil.activity.LogOffActivity
import cn.com.elrotor.loginutil.activity.LoginActivity
import cn.com.elrotor.loginutil.activity.PasswordModifyActivity
import cn.com.elrotor.loginutil.activity.SettingFontSizeActivity
import cn.com.elrotor.loginutil.activity.UserManagementActivity
import cn.com.elrotor.loginutil.setting.AutoPlaySettingActivity
import cn.com.elrotor.loginutil.setting.NewSettingActivity
import cn.com.elrotor.loginutil.setting.SettingActivityV2
import cn.com.elrotor.loginutil.setting.SettingActivityV3
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.common.services.SPIInstance
import cn.com.elrotor.mobile.common.utils.FontSizeUtil
import cn.com.elrotor.mobile.common.webview.WebPageActivity
import cn.com.elrotor.mobile.xhnnews.detail.NewsDetailActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.elrotor.xhn.social_sdk_library.SharePicPopupView
import com.elrotor.xhn.social_sdk_library.SharePopupView
import com.elrotor.xhn.social_sdk_library.viewmodel.ShareView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import stubs.server.BackendServer
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/** Account, settings and share jobs reached from the My tab, the login page and the news detail, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AccountJobsTest {
    /**
     * Replaced in every setUp and stopped in every tearDown, so each test gets its own server.
     */
    private lateinit var server: BackendServer
    /**
     * A getter, so every use reads the current Robolectric application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        server = CoreTestApp.startBackend()
        // Assigned before the routes are registered, so both application singletons refer to the
        // same instance during the test.
        cn.com.elrotor.mobile.base.application.BaseApplication.INSTANCE = ComposeBaseApplication.instance
        CoreTestApp.routes(ComposeBaseApplication.instance as Application)
        // READ_PHONE_STATE is granted on the shadow application before any activity is created.
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_PHONE_STATE)
    }

    /**
     * Stops the server after every test, whether it passed or failed.
     */
    @After
    fun tearDown() = server.stop()

    /**
     * Polls cond and drains the main looper between checks, so posted callbacks such as presenter
     * results run; after 15 seconds it fails, with the latest toast text in the message.
     */
    private fun waitFor(what: String, cond: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 15_000
        while (!cond() && System.currentTimeMillis() < deadline) {
            // idle runs only the tasks already queued on the main looper; the 30 ms sleep gives
            // background network threads time to deliver.
            shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(30)
        }
        // cond is checked once more, so a condition met on the last pass still succeeds.
        assertTrue("$what (last toast: ${ShadowToast.getTextOfLatestToast()})", cond())
    }

    /** The next started page of this type, created as the system would. */
    private fun started(type: Class<*>): Intent =
        ComposeHost.waitFor { generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == type.name } }

    /**
     * setup takes the page through creation to resume with the intent the previous page sent, so
     * the extras are real; started drains the started-activity queue up to the first match, so
     * earlier intents for other pages are dropped.
     */
    private fun <T : Activity> open(type: Class<T>): T = Robolectric.buildActivity(type, started(type)).setup().get()

    /**
     * Posts params form-encoded and parses the JSON body; a status of 400 or more reads the error
     * stream, so failed calls still return an object.
     */
    private fun call(path: String, params: Map<String, String>): JsonObject {
        val c = URL(server.baseUrl() + path).openConnection() as HttpURLConnection
        c.requestMethod = "POST"; c.doOutput = true
        c.outputStream.use { o -> o.write(params.entries.joinToString("&") { it.key + "=" + URLEncoder.encode(it.value, "UTF-8") }.toByteArray()) }
        return JsonParser.parseString((if (c.responseCode < 400) c.inputStream else c.errorStream).use { String(it.readBytes()) }).asJsonObject
    }

    /**
     * A sign-in counts as accepted only when the answer holds an auth field.
     */
    private fun canSignIn(phone: String, password: String) = call("user/login", mapOf("username" to phone, "password" to password)).has("auth")
    /**
     * Uses the oauth_token the app saved at sign-in, so it reads the profile of whoever is signed
     * in now.
     */
    private fun serverInfo() = call("user/getInfo", mapOf("oauth_token" to SharedPreferencesTools.getUserInfo("oauth_token")))["data"].asJsonObject

    /**
     * Signs in through the login page's own fields and button and returns only once the app
     * records the login.
     */
    private fun passwordSignIn(phone: String, password: String): LoginActivity {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<EditText>(R.id.login_username).setText(phone)
        login.findViewById<EditText>(R.id.login_password).setText(password)
        login.findViewById<View>(R.id.login).performClick()
        waitFor("password sign-in") { SharedPreferencesTools.isLogin() }
        return login
    }

    private fun myTab(): FragmentActivity {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // commitNow attaches the personal centre fragment synchronously, so its Compose nodes
        // exist when tapRow searches.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, SPIInstance.login.getXhnCloudPersonalCenterFragment(host)).commitNow()
        return host
    }

    /**
     * Waits for a clickable Compose node whose text equals label exactly, then clicks the first
     * such node.
     */
    private fun tapRow(host: FragmentActivity, label: String) = ComposeHost.click(ComposeHost.waitFor {
        ComposeHost.nodes(host).firstOrNull { it.config.contains(SemanticsActions.OnClick) && with(ComposeHost) { it.text() } == label }
    })

    /**
     * Flattens a view tree depth-first, parent before children, so popups attached to the decor
     * view can be found by type.
     */
    private fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /** My tab → 关于我们 / 修改资料: nickname, password, avatar, then 注销账号 removes the account on the server. */
    @Test
    fun myTabProfileEditsAndAccountDeletion() {
        passwordSignIn("13800000000", "123456")
        val host = myTab()
        tapRow(host, "关于我们")
        // Only the prefix of the about URL is checked, so parameters appended to it still pass.
        assertTrue(started(WebPageActivity::class.java).getStringExtra("url")!!.startsWith(app.getString(R.string.xhncloud_about_url)))
        tapRow(host, "修改资料")
        val manage = open(UserManagementActivity::class.java)
        // The nickname is filled in asynchronously, so the test waits for the value 测试用户 from the
        // server.
        waitFor("profile shown") { manage.findViewById<TextView>(R.id.tv_user_nickname).text.toString() == "测试用户" }

        manage.findViewById<View>(R.id.tv_user_nickname).performClick()
        manage.findViewById<EditText>(R.id.et_user_nickname).setText("湘江边")
        manage.findViewById<View>(R.id.tv_top_right_btn).performClick()
        // The local preference is awaited first and then the server is asked, so both must hold
        // the new nickname.
        waitFor("nickname saved") { SharedPreferencesTools.getUserInfo("nickname") == "湘江边" }
        assertEquals("湘江边", serverInfo()["nickname"].asString)

        manage.findViewById<View>(R.id.reset_pw_layout).performClick()
        val pwd = open(PasswordModifyActivity::class.java)
        pwd.findViewById<EditText>(R.id.activity_pwd_modify_old_et).setText("123456")
        pwd.findViewById<EditText>(R.id.activity_pwd_modify_new1_et).setText("newpass88")
        pwd.findViewById<EditText>(R.id.activity_pwd_modify_new2_et).setText("newpass88")
        pwd.findViewById<View>(R.id.activity_pwd_modify_ok_btn).performClick()
        // The finishing page marks success; the two sign-in calls then show the new password works
        // and the old one no longer does.
        waitFor("password changed") { pwd.isFinishing }
        assertTrue(canSignIn("13800000000", "newpass88"))
        assertFalse(canSignIn("13800000000", "123456"))

        // the picture the gallery picker hands back
        val picked = File(app.cacheDir, "picked.png").apply { outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) } }
        // uploadAvatar is called directly with the file path, without the picker; the 8×8 PNG only
        // needs to be a valid image.
        manage.uploadAvatar(picked.path)
        // The stored photo must be a URL under this server's up/ path.
        waitFor("avatar stored") { SharedPreferencesTools.getUserInfo("photo").startsWith(server.baseUrl() + "up/") }
        assertEquals(SharedPreferencesTools.getUserInfo("photo"), serverInfo()["photo"].asString)

        manage.findViewById<View>(R.id.logoff_btn).performClick()
        val off = open(LogOffActivity::class.java)
        // Deletion follows the page's order: tick the checkbox, next, enter the phone, request a
        // code, enter the code the server last sent, confirm.
        off.findViewById<CheckBox>(R.id.checkbox).isChecked = true
        off.findViewById<View>(R.id.next_btn).performClick()
        off.findViewById<EditText>(R.id.register_name).setText("13800000000")
        off.findViewById<View>(R.id.logoff_countdown).performClick()
        waitFor("code sent") { server.lastSmsCode("13800000000") != null }
        off.findViewById<EditText>(R.id.register_ver_code).setText(server.lastSmsCode("13800000000"))
        off.findViewById<View>(R.id.logoff_btn).performClick()
        waitFor("signed out after deletion") { !SharedPreferencesTools.isLogin() }
        // After deletion even the current password is refused.
        assertFalse(canSignIn("13800000000", "newpass88"))
    }

    /** 注销账号 with a wrong SMS code: the server keeps the account, so the user stays signed in on the open page. */
    @Test
    fun accountDeletionWithAWrongCodeKeepsTheUserSignedIn() {
        passwordSignIn("13800000000", "123456")
        val off = Robolectric.buildActivity(LogOffActivity::class.java).setup().get()
        off.findViewById<CheckBox>(R.id.checkbox).isChecked = true
        off.findViewById<View>(R.id.next_btn).performClick()
        off.findViewById<EditText>(R.id.register_name).setText("13800000000")
        off.findViewById<View>(R.id.logoff_countdown).performClick()
        waitFor("code sent") { server.lastSmsCode("13800000000") != null }
        // Picks a code that surely differs from the one sent: 111111 when the real code is 000000,
        // otherwise 000000.
        off.findViewById<EditText>(R.id.register_ver_code).setText(if (server.lastSmsCode("13800000000") == "000000") "111111" else "000000")
        off.findViewById<View>(R.id.logoff_btn).performClick()
        // Waits for the exact toast 验证码错误; the login, the open page and the old password are then
        // all checked unchanged.
        waitFor("refused") { ShadowToast.getTextOfLatestToast() == "验证码错误" }
        assertTrue(SharedPreferencesTools.isLogin())
        assertFalse(off.isFinishing)
        assertTrue(canSignIn("13800000000", "123456"))
    }

    /** 修改密码 with a confirmation that differs from the new password: the password stays as it was. */
    @Test
    fun passwordChangeWithAMismatchedConfirmationKeepsThePassword() {
        passwordSignIn("13800000000", "123456")
        val pwd = Robolectric.buildActivity(PasswordModifyActivity::class.java).setup().get()
        pwd.findViewById<EditText>(R.id.activity_pwd_modify_old_et).setText("123456")
        pwd.findViewById<EditText>(R.id.activity_pwd_modify_new1_et).setText("newpass88")
        pwd.findViewById<EditText>(R.id.activity_pwd_modify_new2_et).setText("newpass89")
        // Clears earlier toasts, so the wait below sees only the answer to this click.
        ShadowToast.reset()
        pwd.findViewById<View>(R.id.activity_pwd_modify_ok_btn).performClick()
        // Any toast counts here; its text is not checked.
        waitFor("answered") { ShadowToast.getTextOfLatestToast() != null }
        assertFalse(pwd.isFinishing)
        assertTrue(canSignIn("13800000000", "123456"))
    }

    /** Login page: 忘记密码 (two steps), then WeChat sign-in (sign-in SDK stand-in) and 绑定手机 from the profile page. */
    @Test
    fun forgotPasswordThenWeixinSignInBindsAPhone() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<View>(R.id.login_forgotPw).performClick()
        val first = open(FindPWFirstStep::class.java)
        first.findViewById<EditText>(R.id.register_phonenum).setText("13800000000")
        first.findViewById<View>(R.id.find_pw_btn).performClick()
        val second = open(FindPWSecondStep::class.java)
        // The code is read right after the first step without waiting, so that step's click must
        // already have made the server record a code.
        second.findViewById<EditText>(R.id.register_ver_code).setText(server.lastSmsCode("13800000000"))
        second.findViewById<EditText>(R.id.register_pwd).setText("reset999")
        second.findViewById<View>(R.id.register_register).performClick()
        waitFor("password reset") { second.isFinishing }
        assertTrue(canSignIn("13800000000", "reset999"))

        // The same login page is reused after the reset flow.
        login.findViewById<View>(R.id.login_weixin).performClick()
        waitFor("WeChat sign-in") { SharedPreferencesTools.isLogin() }
        // The WeChat account is expected to have an empty mobile, and the bind-phone row is
        // checked as visible below.
        assertEquals("", SharedPreferencesTools.getUserInfo("mobile"))
        SPIInstance.login.openUserManagement(app)
        val manage = open(UserManagementActivity::class.java)
        // An enabled WeChat icon on the profile page is taken as the sign that WeChat is linked.
        waitFor("WeChat shown as linked") { manage.findViewById<View>(R.id.im_third_login_wx).isEnabled }
        assertEquals(View.VISIBLE, manage.findViewById<View>(R.id.tv_bind_user_phonenum).visibility)
        manage.findViewById<View>(R.id.tv_bind_user_phonenum).performClick()
        val bind = open(BandlePhone::class.java)
        // A different number from the signed-in account, so its SMS code is looked up separately.
        bind.findViewById<EditText>(R.id.register_phonenum).setText("13900000009")
        bind.findViewById<View>(R.id.register_countdown).performClick()
        waitFor("code sent") { server.lastSmsCode("13900000009") != null }
        bind.findViewById<EditText>(R.id.register_ver_code).setText(server.lastSmsCode("13900000009"))
        bind.findViewById<View>(R.id.bind_btn).performClick()
        waitFor("phone bound") { SharedPreferencesTools.getUserInfo("mobile") == "13900000009" }
        assertEquals("13900000009", serverInfo()["mobile"].asString)
    }

    /** My tab → 设置 (cloud page): push switch, clear cache, video autoplay page, 正文字号 page (also /user/font_size). */
    @Test
    fun settingsSwitchesCacheAutoplayAndFontSize() {
        // A 4 KB file in the cache gives clear cache something to delete.
        File(app.cacheDir, "old.bin").writeBytes(ByteArray(4096))
        tapRow(myTab(), "设置")
        val settings = open(NewSettingActivity::class.java)
        val push = settings.findViewById<CompoundButton>(R.id.cloud_push_switch_btn)
        // Push must start enabled, and one click must turn the preference off at once, without any
        // wait.
        assertTrue(push.isChecked)
        push.performClick()
        assertFalse(SharedPreferencesTools.isPushEnabled())

        settings.findViewById<View>(R.id.cloud_clear_cache_content_layout).performClick()
        (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Deletion is awaited because it may finish later; the size label must then be filled
        // again.
        waitFor("cache cleared") { !File(app.cacheDir, "old.bin").exists() }
        waitFor("size shown") { settings.findViewById<TextView>(R.id.cloud_setting_item_cache).text.isNotEmpty() }

        settings.findViewById<View>(R.id.cloud_video_setting_layout).performClick()
        // Clicking button2 on the autoplay page must turn the autoplay preference off.
        open(AutoPlaySettingActivity::class.java).findViewById<View>(android.R.id.button2).performClick()
        assertFalse(SharedPreferencesTools.getAutoPlayVideo())

        settings.findViewById<View>(R.id.cloud_font_size_layout).performClick()
        val font = open(SettingFontSizeActivity::class.java)
        font.findViewById<View>(R.id.supmax_size).performClick()
        // The font page is finished so that settings is current again; its label is then awaited.
        font.finish()
        waitFor("size label") { settings.findViewById<TextView>(R.id.cloud_font_size_item_content).text.toString() == "超大" }
        // Choosing 超大 sets the shared font offset to 4 while the stored text size reads 3.
        waitFor("list font offset") { FontSizeUtil.fontSize.value == 4 }
        assertEquals(3, SharedPreferencesTools.getTextSize(app))
        // The same page must also open through the /user/font_size route; started waits for that
        // intent.
        ARouter.getInstance().build("/user/font_size").navigation(app)
        started(SettingFontSizeActivity::class.java)
    }

    /** The older settings page (SettingActivityV2, cloud layout): its push and auto-update switches save what they are set to. */
    @Test
    fun settingsV2SwitchesSaveTheirChoice() {
        val settings = Robolectric.buildActivity(SettingActivityV2::class.java).setup().get()
        // Each switch is clicked once from its start state, and both preferences must then read
        // false.
        settings.findViewById<CompoundButton>(R.id.cloud_push_switch_btn).performClick()
        settings.findViewById<CompoundButton>(R.id.cloud_auto_update_switch_btn).performClick()
        assertFalse(SharedPreferencesTools.isPushEnabled())
        assertFalse(SharedPreferencesTools.isAutoUpdateEnabled())
    }

    /** The Compose settings page (SettingActivityV3): its 隐私政策授权 switch saves what it is set to. */
    @Test
    fun settingsV3PrivacySwitchSavesItsChoice() {
        // Set to true first, so a single click must turn it false; the read below defaults to
        // true, so a missing key also fails.
        SharedPreferencesTools.putBoolean("privacy_policy_pref_key_v2", true)
        val settings = Robolectric.buildActivity(SettingActivityV3::class.java).setup().get()
        // the switches in page order: 内容定向推送, 隐私政策授权, 功能实验室, 自动更新
        ComposeHost.click(ComposeHost.waitFor { ComposeHost.nodes(settings).filter { it.config.contains(SemanticsProperties.ToggleableState) }.getOrNull(1) })
        // Index 1 is the second toggle in page order; a false value shows the click saved the
        // change.
        assertFalse(SharedPreferencesTools.getBoolean("privacy_policy_pref_key_v2", true))
    }

    /** News detail share button: the share panel shares to WeChat (share SDK stand-in); 长图 shares the page as a picture; the web page's panel. */
    @Test
    fun newsDetailSharePanelAndLongPicture() {
        // Gives the detail page the extras it reads, for news 1001 in class 101.
        val intent = Intent(app, NewsDetailActivity::class.java).putExtra("newsID", "1001").putExtra("classid", "101").putExtra("channleId", "0")
            .putExtra("title", "全市重点项目集中开工").putExtra("pic", "").putExtra("Url", "").putExtra("zt", 0).putExtra("flag", 0)
            .putExtra("isAtlas", 0).putExtra("IsBigPic", 0).putExtra("BigPic", "").putExtra("from", "0")
        val page = Robolectric.buildActivity(NewsDetailActivity::class.java, intent).setup().get()
        // The share button is used only after contentShown turns true.
        waitFor("detail loaded") { page.contentShown }
        // A local function, so each call searches the current tree; it returns null when no panel,
        // or more than one, is attached.
        fun panel() = views(page.window.decorView).filterIsInstance<SharePopupView>().singleOrNull()
        page.findViewById<View>(R.id.iv_share).performClick()
        waitFor("share panel") { panel() != null }
        panel()!!.findViewById<View>(R.id.wechat_ll).performClick()
        waitFor("shared") { ShadowToast.getTextOfLatestToast() == "分享成功" }
        // The panel must close itself after a share.
        waitFor("panel closed") { panel() == null }

        page.findViewById<View>(R.id.iv_share).performClick()
        waitFor("share panel again") { panel() != null }
        // 长图 in the panel must open the picture share popup.
        panel()!!.findViewById<View>(R.id.long_pic_ll).performClick()
        waitFor("long picture panel") { views(page.window.decorView).any { it is SharePicPopupView } }

        // the current panel: a web page's share call (its JS bridge's shareContent) opens it
        val web = Robolectric.buildActivity(WebPageActivity::class.java, Intent(app, WebPageActivity::class.java).putExtra("url", server.baseUrl() + "h5/help.html")).setup().get()
        // Called directly with title and url JSON, in place of the page's script.
        web.shareContent("""{"title":"求助指南","url":"${server.baseUrl()}h5/help.html"}""")
        // Finds the share entry labelled 微信 among the attached ShareView instances.
        val wx = ComposeHost.waitFor { views(web.window.decorView).filterIsInstance<ShareView>().firstOrNull { it.findViewById<TextView>(R.id.share_name).text == "微信" } }
        // Clears the earlier 分享成功 toast, so the wait below can only succeed on this share.
        ShadowToast.reset()
        wx.performClick()
        waitFor("shared from the current panel") { ShadowToast.getTextOfLatestToast() == "分享成功" }
    }
}
