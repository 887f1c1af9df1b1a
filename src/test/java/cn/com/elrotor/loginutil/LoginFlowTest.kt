/*
 * Drives the real register, settings and login activities under Robolectric against a
 * BackendServer started for each test, and checks the signed-in state through
 * SharedPreferencesTools. setUp starts the server, initialises ARouter and grants the phone-state
 * permission before any activity is built, and tearDown stops the server. registerBySms and the
 * tests only fill views and click them. They then poll with waitFor, which pumps the main looper
 * so the app's callbacks run, until the stored login flag changes or a timeout passes. The
 * negative tests instead pump for a fixed two seconds and then check that no sign-in was stored.
 */
package cn.com.elrotor.loginutil

import android.app.Application
import android.os.Looper
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import cn.com.elrotor.composebase.CoreTestApp
import cn.com.elrotor.loginutil.activity.LoginActivity
import cn.com.elrotor.loginutil.activity.RegisterActivity
import cn.com.elrotor.loginutil.setting.NewSettingActivity
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import com.alibaba.android.arouter.launcher.ARouter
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
import stubs.server.BackendServer

/** Sign-in jobs through the app's screens against the back-end stand-in: SMS-code register, password sign-in, sign-out. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LoginFlowTest {
    /**
     * Assigned in setUp and stopped in tearDown; being lateinit, any use before setUp throws.
     */
    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        server = CoreTestApp.startBackend()
        // what the app's start does (BaseApplicationInitHandler): the View screens inject their extras through ARouter
        ARouter.init(cn.com.elrotor.composebase.ComposeBaseApplication.instance!!)
        // the user allows the phone-state permission the register button asks for (DexterExt) before it registers
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_PHONE_STATE)
    }

    @After
    fun tearDown() {
        server.stop()
    }

    /**
     * Polls cond for up to about 15 seconds. Each round idles the main looper so posted callbacks
     * reach the UI, then sleeps 30 ms so background work can progress. The final assertTrue
     * evaluates cond once more, so a condition met right at the deadline still passes, and a miss
     * fails with the message what.
     */
    private fun waitFor(what: String, cond: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 15_000
        while (!cond() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(30)
        }
        assertTrue(what, cond())
    }

    /** Register by SMS code on RegisterActivity: the code the phone received signs the new account in. */
    private fun registerBySms(phone: String, password: String, code: String? = null): RegisterActivity {
        // setup() runs the activity through create, start and resume, so its views exist before
        // they are filled in.
        val a = Robolectric.buildActivity(RegisterActivity::class.java).setup().get()
        a.findViewById<EditText>(R.id.register_name).setText(phone)
        // Clicking the countdown asks for an SMS code for the phone typed above, so the name field
        // must be set first.
        a.findViewById<TextView>(R.id.register_countdown).performClick()
        // The server records the code it sent; waiting for it makes sure the send request finished
        // before the code is read.
        waitFor("sms/send was not answered") { server.lastSmsCode(phone) != null }
        // A null code means the recorded one is used; passing a code lets a test submit one that
        // should be refused.
        a.findViewById<EditText>(R.id.register_ver_code).setText(code ?: server.lastSmsCode(phone))
        a.findViewById<EditText>(R.id.register_pwd).setText(password)
        // Returns right after the click; callers wait for the sign-in result themselves.
        a.findViewById<Button>(R.id.register_register).performClick()
        return a
    }

    @Test
    fun smsRegisterThenSignOutThenPasswordSignIn() {
        registerBySms("13800000001", "secret123")
        waitFor("not signed in after the SMS-code register") { SharedPreferencesTools.isLogin() }
        // The stored mobile must equal the registered phone, which shows the register response was
        // saved as the user's info.
        assertEquals("13800000001", SharedPreferencesTools.getUserInfo("mobile"))

        // sign out from the settings page
        val settings = Robolectric.buildActivity(NewSettingActivity::class.java).setup().get()
        // Calls logout directly instead of clicking, then waits, allowing the flag to clear only
        // after the main looper runs.
        settings.logout()
        waitFor("still signed in after logout") { !SharedPreferencesTools.isLogin() }

        // password sign-in on the login page
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // the form can be seen: the inputs and the button span the page, and the button says 登录
        cn.com.elrotor.composebase.ComposeHost.idle(100)
        // Each input and the button must be wider than half the window's decor view, e.g. more
        // than 540 px on a 1080 px-wide window.
        for (id in listOf(R.id.login_username, R.id.login_password, R.id.login)) {
            assertTrue(login.findViewById<android.view.View>(id).width > login.window.decorView.width / 2)
        }
        assertEquals("登录", login.findViewById<Button>(R.id.login).text.toString())
        login.findViewById<EditText>(R.id.login_username).setText("13800000001")
        login.findViewById<EditText>(R.id.login_password).setText("secret123")
        login.findViewById<Button>(R.id.login).performClick()
        waitFor("password sign-in failed") { SharedPreferencesTools.isLogin() }
        // A stored uid shows the password sign-in saved the user info, not just the login flag.
        assertNotNull(SharedPreferencesTools.getUserInfo("uid"))
    }

    @Test
    fun wrongSmsCodeDoesNotSignIn() {
        // Submits a code that is expected not to match the one the server recorded, so the
        // register must not sign in.
        registerBySms("13800000002", "secret123", code = "000000x")
        // No state change is expected, so waitFor has nothing to wait on; the looper is pumped for
        // a fixed two seconds to let any response arrive before the assert.
        val deadline = System.currentTimeMillis() + 2_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(30)
        }
        assertFalse(SharedPreferencesTools.isLogin())
    }

    @Test
    fun wrongPasswordDoesNotSignIn() {
        registerBySms("13800000003", "secret123")
        waitFor("register failed") { SharedPreferencesTools.isLogin() }
        // Clears the session that registering left, so the final check sees only the outcome of
        // the wrong-password attempt; the let block just yields the application instance.
        SharedPreferencesTools.clearLoginInfo(CoreTestApp.let { cn.com.elrotor.composebase.ComposeBaseApplication.instance!! })
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<EditText>(R.id.login_username).setText("13800000003")
        login.findViewById<EditText>(R.id.login_password).setText("wrong-pass")
        login.findViewById<Button>(R.id.login).performClick()
        // Same fixed two-second window as in the wrong-code test, since success here would be the
        // failure.
        val deadline = System.currentTimeMillis() + 2_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(30)
        }
        assertFalse(SharedPreferencesTools.isLogin())
    }
}
