/*
 * Drives the app-update check end to end under Robolectric against a local BackendServer that is
 * started before each test and stopped after it. Two tests call the UpdateAppService
 * implementation found by VocServiceLoader directly on a bare AppCompatActivity. They judge the
 * outcome from the latest dialog or toast and from the version stored through
 * SharedPreferencesTools. The third test goes from the personal-centre fragment into
 * NewSettingActivity and waits for that page's own check to store 4.2.0. It then taps the version
 * row, confirms the mobile-data prompt, and inspects the installer intent and the downloaded
 * archive. The HTTP answer arrives on another thread, so every wait goes through waitFor, which
 * keeps idling the main looper.
 */
package cn.com.elrotor.mobile.versionupdate

import android.app.AlertDialog
import android.app.Application
import android.content.DialogInterface
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.semantics.SemanticsActions
import androidx.fragment.app.FragmentActivity
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.ComposeHost
import cn.com.elrotor.composebase.CoreTestApp
import cn.com.elrotor.loginutil.setting.NewSettingActivity
import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.common.services.SPIInstance
import cn.com.elrotor.mobile.base.autoservice.VocServiceLoader
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.common.services.UpdateAppService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowToast
import stubs.server.BackendServer
import java.io.File
import java.util.zip.ZipFile

/** Version check through the UpdateAppService SPI and the settings page: the stand-in offers the release in extras.json (4.2.0) and serves its package. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UpdateAppServiceTest {

    /**
     * Assigned in setUp, so each test talks to a server instance of its own.
     */
    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        server = CoreTestApp.startBackend()
    }

    /**
     * Pairs with setUp: JUnit runs this after every test, whether it passed or failed, so no
     * server outlives its test.
     */
    @After
    fun tearDown() = server.stop()

    /**
     * Builds an activity that the update code can show its dialogs on, and takes it through its
     * whole start-up.
     */
    private fun activity(): AppCompatActivity {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme is set before setup() runs onCreate, because AppCompat activities insist on an
        // AppCompat theme when their window is made.
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        return controller.setup().get()
    }

    /**
     * Asserting the implementation type first makes a wrong service registration fail here, rather
     * than as a missing dialog after the 20-second wait.
     */
    private fun check(activity: AppCompatActivity) {
        val service = VocServiceLoader.load(UpdateAppService::class.java)
        assertTrue(service is UpdateAppServiceImpl)
        service.startAppUpdate(activity, false, false, true, true)
    }

    /** Idles the main looper until the answer has been handled (the HTTP call runs on another thread). */
    private fun waitFor(done: () -> Boolean) {
        // Polls for at most 20 000 ms. On timeout it returns without failing, so the caller's own
        // asserts report what is missing.
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) {
            // Idling runs the main-thread callbacks that the background request has posted so far;
            // the 20 ms sleep gives that thread time to post more.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // One more idle after the loop flushes anything posted after the last check of the
        // condition.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun newerVersionIsOfferedInTheUpdateDialog() {
        val activity = activity()
        check(activity)
        waitFor { ShadowDialog.getLatestDialog() != null }
        val dialog = ShadowDialog.getLatestDialog()
        assertNotNull(dialog)
        val des = dialog.findViewById<TextView>(R.id.tv_des).text.toString()
        // The description must begin with the version name the server offers, so a dialog for any
        // other release fails here.
        assertTrue(des, des.startsWith("版本号：V4.2.0"))
        // A check that finds a newer release records its name as the first element of
        // getNewVersion and clears the latest-version flag.
        assertEquals("4.2.0", SharedPreferencesTools.getNewVersion(activity)[0])
        assertEquals(false, SharedPreferencesTools.ifTheLatestVersion(activity))
    }

    @Test
    fun sameVersionOffersNothing() {
        val activity = activity()
        // Raising the installed versionCode to 2026050101 makes the check see the offered release
        // as not newer, so it answers with the toast instead of a dialog.
        shadowOf(activity.packageManager).getInternalMutablePackageInfo(activity.packageName).versionCode = 2026050101
        check(activity)
        waitFor { ShadowToast.getLatestToast() != null }
        assertEquals("没有新版本", ShadowToast.getTextOfLatestToast())
        assertNull(ShadowDialog.getLatestDialog())
        assertEquals("", SharedPreferencesTools.getNewVersion(activity)[0])
    }

    /** The install prompt started for the downloaded package (the system installer's ACTION_VIEW). */
    private fun installer(app: Application): Intent {
        var installer: Intent? = null
        waitFor {
            // nextStartedActivity pops one intent per call and gives null once the queue is empty.
            // The sequence therefore drains every start so far and keeps the first ACTION_VIEW;
            // other intents popped on the way are dropped.
            generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.action == Intent.ACTION_VIEW }?.let { installer = it }
            installer != null
        }
        assertNotNull("no installer started", installer)
        return installer!!
    }

    /**
     * My tab → 设置 (auto-update off, on mobile data): opening the page checks quietly, the version row offers 4.2.0,
     * 极速更新 asks about mobile data, then downloads the stand-in's package and starts the installer with it.
     */
    @Test
    fun settingsVersionRowDownloadsTheNewVersionAndStartsTheInstaller() {
        val app = RuntimeEnvironment.getApplication()
        // The static application instance and the route tables are set up before any screen is
        // built, so code that reads them during creation finds them.
        BaseApplication.INSTANCE = ComposeBaseApplication.instance
        CoreTestApp.routes(ComposeBaseApplication.instance as Application)
        // With auto-update off and the active network reported as mobile, the flow has to ask
        // before downloading; that question is the AlertDialog checked further down.
        SharedPreferencesTools.setAutoUpdate(false)
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
            NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED))
        // A plain FragmentActivity hosts the personal-centre fragment. commitNow attaches it at
        // once, so its Compose nodes exist before the search below.
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        host.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, SPIInstance.login.getXhnCloudPersonalCenterFragment(host)).commitNow()
        ComposeHost.click(ComposeHost.waitFor {
            ComposeHost.nodes(host).firstOrNull { it.config.contains(SemanticsActions.OnClick) && with(ComposeHost) { it.text() }?.contains("设置") == true }
        })
        // Robolectric only queues started activities, so the settings page is built by hand from
        // the captured intent.
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(NewSettingActivity::class.java.name, opened.component?.className)
        val settings = Robolectric.buildActivity(NewSettingActivity::class.java, opened).setup().get()
        // Opening the page runs a check of its own. The stored version reaching 4.2.0 shows that
        // check has finished, and the null dialog shows it stayed quiet.
        waitFor { SharedPreferencesTools.getNewVersion(settings)[0] == "4.2.0" }
        assertEquals("4.2.0", SharedPreferencesTools.getNewVersion(settings)[0])
        assertNull(ShadowDialog.getLatestDialog())

        // The version row has a different view id depending on the channel flag.
        val row = if (ComposeBaseApplication.isChannelNine) cn.com.elrotor.loginutil.R.id.version_layout else cn.com.elrotor.loginutil.R.id.cloud_version_layout
        settings.findViewById<View>(row).performClick()
        waitFor { ShadowDialog.getLatestDialog() != null }
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.findViewById<TextView>(R.id.tv_des).text.startsWith("版本号：V4.2.0"))
        assertEquals("极速更新", dialog.findViewById<TextView>(R.id.call_dialog_ok_tv).text.toString())
        dialog.findViewById<View>(R.id.call_dialog_ok).performClick()
        // Tapping 极速更新 while on mobile data raises an AlertDialog; idling lets it appear before
        // its message is read.
        shadowOf(Looper.getMainLooper()).idle()
        val ask = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        assertEquals("您目前没有在WIFI状态下，更新会消耗您的流量，是否更新？", shadowOf(ask).message.toString())
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        // The installer is handed a content URI under the app's fileProvider authority, with the
        // APK MIME type.
        val intent = installer(app)
        assertEquals("application/vnd.android.package-archive", intent.type)
        assertEquals(settings.packageName + ".fileProvider", intent.data?.authority)
        // The download lands in <cache>/4.2.0/app-4.2.0.apk, using the external cache when there
        // is one. Opening it as a zip and finding release.json for 4.2.0 proves the bytes written
        // are the server's package.
        val apk = File(File(settings.externalCacheDir ?: settings.cacheDir, "4.2.0"), "app-4.2.0.apk")
        ZipFile(apk).use { zip ->
            val release = zip.getInputStream(zip.getEntry("release.json")).reader().readText()
            assertTrue(release, release.contains("\"versionName\":\"4.2.0\""))
        }
    }
}
