/*
 * Checks two ways the app reaches the complaint type page, under Robolectric with one back-end
 * server shared by the whole class. Each test builds the screen that launches the page and drives
 * it. It then calls started(), which turns the main looper until the page's intent shows up among
 * the started activities. When the page's own views must be checked, the test builds the page
 * again from that intent. Views are looked up by resource-id name through byName, so the test uses
 * no generated R fields.
 */
package cn.com.elrotor.mobile.xiangwen

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.lifecycle.ViewModelProvider
import cn.com.elrotor.composebase.CoreTestApp
import cn.com.elrotor.composebase.splashactivity.SplashViewModel
import cn.com.elrotor.loginutil.activity.xhn.PersonalCenterActivity
import cn.com.elrotor.mobile.wxhn.splash.SplashActivity
import cn.com.elrotor.mobile.wxhn.splash.tasks.SchemePushShortcutComposable
import cn.com.elrotor.mobile.xiangwen.complaint.XiangWenComplaintTypeActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.BackendServer

/** The 湘问 complaint page as the app's start and the older personal centre reach it, under the app's own Application. */
@RunWith(RobolectricTestRunner::class)
class XiangWenEntriesTest {
    companion object {
        /**
         * Set once in up() before any test runs and stopped in down() after the last one, so every
         * test talks to the same server and sees what earlier tests stored.
         */
        private lateinit var server: BackendServer

        @BeforeClass @JvmStatic fun up() { server = CoreTestApp.startServer() }

        @AfterClass @JvmStatic fun down() = server.stop()
    }

    /**
     * This is a getter, so each read fetches the application of the test that is running now, not
     * one kept from an earlier test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /** The next activity the app starts, waited for (the splash hands on from its composition). */
    private fun started(type: Class<*>): Intent {
        // The loop runs for up to 20 seconds. Each pass runs the work queued on the main looper,
        // checks the started intents and sleeps 30 ms so background threads can move on. The
        // splash starts the next page only after its composition has run.
        val deadline = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            // generateSequence reads started intents until nextStartedActivity returns null.
            // Intents for other classes are consumed and dropped, so a later check cannot find
            // them again.
            generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == type.name }?.let { return it }
            Thread.sleep(30)
        }
        throw AssertionError("${type.simpleName} was not started")
    }

    /**
     * The id is looked up by name in the view's own package at run time, so the caller gets back a
     * View? and checks it for null itself.
     */
    private fun View.byName(name: String): View? = findViewById(resources.getIdentifier(name, "id", context.packageName))

    /** The splash's 投诉 shortcut (extras index, sec_index=tousu) opens the complaint page at the type choice; a type opens the form. */
    @Test
    fun theSplashsComplaintShortcutOpensTheTypeChoice() {
        // Only create() runs here, so the splash's view model can be changed before start and
        // resume set its tasks moving.
        val splash = Robolectric.buildActivity(SplashActivity::class.java,
            Intent(app, SplashActivity::class.java).putExtra("index", 0).putExtra("sec_index", "tousu")).create()
        val model = ViewModelProvider(splash.get())[SplashViewModel::class.java]
        // Points the splash at its shortcut task. If no task is a SchemePushShortcutComposable,
        // indexOfFirst gives -1 and the expected page never starts, so started() times out.
        model.taskIndex.value = model.tasks.indexOfFirst { it is SchemePushShortcutComposable }
        splash.start().postCreate(null).resume().visible()
        // started() returns only the intent, so the page is built from it with setup() to get a
        // live window to inspect.
        val page = Robolectric.buildActivity(XiangWenComplaintTypeActivity::class.java, started(XiangWenComplaintTypeActivity::class.java)).setup().get()
        val root = page.window.decorView
        // Before a type is chosen the form is not shown, so its submit button must not exist.
        assertNull("the form showed for type xhn", root.byName("btnSubmit"))
        root.byName("btnWeiQuan")!!.performClick()
        // decorView is read again after the click, because choosing a type puts the form into the
        // window.
        assertNotNull(page.window.decorView.byName("btnSubmit"))
    }

    /** The older personal centre (/user/activityxhn, the newspaper page's head icon): 爆料 follows /xiangwen/typeSelect. */
    @Test
    fun theOlderPersonalCentresDiscloseRowOpensTheComplaintPage() {
        CoreTestApp.routes(app)
        // The permission is granted before the centre is built, so the centre runs with
        // phone-state access already held.
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_PHONE_STATE)
        val centre = Robolectric.buildActivity(PersonalCenterActivity::class.java).setup().get()
        centre.window.decorView.byName("baoliao_layout")!!.performClick()
        val intent = started(XiangWenComplaintTypeActivity::class.java)
        // The default is false, so this fails both when the centre leaves the flag out and when it
        // sets it to false.
        assertEquals(true, intent.getBooleanExtra("isFromPersonCenterAct", false))
    }
}
