/*
 * Runs SplashActivity's start tasks under the app's own Application. launch creates the activity,
 * sets SplashViewModel.taskIndex before start so the chosen task shows, then idles. The Compose UI
 * is read through semantics nodes gathered from the shown dialogs and the activity window, and
 * click invokes the OnClick action of the node with the given text. Tasks that end the process run
 * inside withExitTrap. It installs a SecurityManager whose checkExit throws and reports whether
 * that throw happened. One BackendServer serves the whole class.
 */
package cn.com.elrotor.mobile.wxhn.splash

import android.app.Activity
import android.content.SharedPreferences
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.content.pm.SigningInfo
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.ComposeHost
import cn.com.elrotor.composebase.CoreTestApp
import cn.com.elrotor.composebase.splashactivity.SplashViewModel
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.wxhn.splash.utils.SignCheck
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import stubs.server.BackendServer
import java.security.MessageDigest

/** The splash tasks of the start, under the app's own Application from the manifest. */
@RunWith(RobolectricTestRunner::class)
class SplashJobsTest {

    companion object {
        /**
         * Shared by all tests in the class: it starts before the first test and stops after the
         * last.
         */
        private lateinit var server: BackendServer

        @BeforeClass @JvmStatic fun up() { server = CoreTestApp.startServer() }

        @AfterClass @JvmStatic fun down() = server.stop()
    }

    /**
     * A marker type; as a SecurityException it can be thrown out of checkExit.
     */
    private class Exited : SecurityException()

    /** The app's exitProcess, caught so the test JVM lives on. */
    private object ExitTrap : SecurityManager() {
        /**
         * Both permission checks allow everything, so installing the trap blocks nothing else the
         * app does.
         */
        override fun checkPermission(perm: java.security.Permission) {}
        override fun checkPermission(perm: java.security.Permission, context: Any?) {}
        /**
         * Any exit request throws Exited instead of halting the JVM.
         */
        override fun checkExit(status: Int) = throw Exited()
    }

    private fun launch(task: Int): Pair<Activity, SplashViewModel> {
        // Only create runs at first, so the task index can be set before start.
        val controller = Robolectric.buildActivity(SplashActivity::class.java).create()
        // Taken from the activity's own ViewModelStore, so it is the activity-scoped instance.
        val model = ViewModelProvider(controller.get())[SplashViewModel::class.java]
        model.taskIndex.value = task
        // The rest of the lifecycle runs with the chosen task already set.
        controller.start().postCreate(null).resume().visible()
        idle()
        return controller.get() to model
    }

    /**
     * Three rounds, so work posted by earlier rounds also runs.
     */
    private fun idle() = repeat(3) { ShadowLooper.idleMainLooper() }

    /**
     * Only dialogs still showing count; their decor views come before the activity's own.
     */
    private fun roots(activity: Activity): List<View> =
        ShadowDialog.getShownDialogs().filter { it.isShowing }.mapNotNull { it.window?.decorView } + activity.window.decorView

    /**
     * ViewRootForTest marks a Compose root; its merged semantics tree is read, and other groups
     * are searched recursively.
     */
    private fun nodes(view: View): List<SemanticsNode> = when (view) {
        is ViewRootForTest -> view.semanticsOwner.getAllSemanticsNodes(true)
        is ViewGroup -> (0 until view.childCount).flatMap { nodes(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Joins the node's text parts into one string; null when the node has no text.
     */
    private fun SemanticsNode.text() = config.getOrNull(SemanticsProperties.Text)?.joinToString("") { it.text }

    private fun texts(activity: Activity) = roots(activity).flatMap(::nodes).mapNotNull { it.text() }

    private fun click(activity: Activity, text: String) {
        // Needs an exact text match on a clickable node; first throws if there is none.
        val node = roots(activity).flatMap(::nodes).first { it.text() == text && it.config.contains(SemanticsActions.OnClick) }
        node.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    /**
     * Returns false if the block completes, and true if Exited appears anywhere in the cause chain
     * of what it threw. Any other throwable is swallowed and also gives false.
     */
    private fun withExitTrap(block: () -> Unit): Boolean {
        @Suppress("DEPRECATION") System.setSecurityManager(ExitTrap)
        return try {
            block()
            false
        } catch (e: Throwable) {
            generateSequence(e) { it.cause }.any { it is Exited }
        } finally {
            // Always cleared, even on failure, so later tests run with no security manager.
            @Suppress("DEPRECATION") System.setSecurityManager(null)
        }
    }

    @Test
    fun signatureCheckWarnsAndExitsWhenTheCertificateIsNotTheReleaseOne() {
        val (activity, model) = launch(0)
        assertTrue(texts(activity).contains("警告"))
        // The task index stays at 0 while the warning is shown.
        assertEquals(0, model.taskIndex.value)
        assertTrue(withExitTrap { click(activity, "确认") })
    }

    @Test
    fun privacyAgreementIsStoredAndTheNextTaskFollows() {
        val (activity, model) = launch(1)
        assertTrue(texts(activity).contains("同意"))
        click(activity, "同意")
        assertTrue(SharedPreferencesTools.getBoolean("privacy_policy_pref_key_v2", false))
        // takeIf turns false into null, so waitFor polls until the model moves past task 1.
        ComposeHost.waitFor { (model.taskIndex.value > 1).takeIf { it } }
    }

    @Test
    fun privacyDisagreementExits() {
        val (activity, _) = launch(1)
        assertTrue(withExitTrap { click(activity, "不同意") })
        // Disagreeing leaves the stored flag unset.
        assertFalse(SharedPreferencesTools.getBoolean("privacy_policy_pref_key_v2", false))
    }

    /** This build is a release one (XhnCloudApplication.isRelease): its start (initApp, which 同意 calls too) opens the entry/exit session log at once. */
    @Test
    fun theReleaseBuildsStartOpensTheEntryExitLog() {
        // Seeds the log with an empty list, so any entry found in a later write came from initApp.
        SharedPreferencesTools.setCommonDataString("app_entry_and_exit_log_v2", "[]")
        val written = mutableListOf<String?>()
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences(SharedPreferencesTools.COMMON_DATA, 0)
        // Collects every value written under the log key while the listener is registered.
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { p, key -> if (key == "app_entry_and_exit_log_v2") written += p.getString(key, null) }
        prefs.registerOnSharedPreferenceChangeListener(listener)
        ComposeBaseApplication.instance!!.initApp()
        prefs.unregisterOnSharedPreferenceChangeListener(listener)
        // At least one write must contain an entry whose call_type is "0".
        assertTrue(written.toString(), written.any { it!!.contains("\"call_type\":\"0\"") })
    }

    @Test
    fun signCheckComparesTheCertificateFingerprint() {
        val app = RuntimeEnvironment.getApplication()
        // With no signing info on the package, the check fails.
        assertFalse(SignCheck(app, "0E:A3").check()) // no signature at all
        val cert = Signature(byteArrayOf(1, 2, 3, 4))
        val info = Shadows.shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName)
        // SigningInfo is created through its public no-argument constructor by reflection, then
        // given the one test certificate.
        info.signingInfo = SigningInfo::class.java.getConstructor().newInstance()
        Shadows.shadowOf(info.signingInfo).setSignatures(arrayOf(cert))
        // Lowercase hex of the certificate's SHA-1 digest, two digits per byte joined by colons;
        // this form passes the check.
        val sha1 = MessageDigest.getInstance("SHA1").digest(cert.toByteArray()).joinToString(":") { "%02x".format(it) }
        assertTrue(SignCheck(app, sha1).check())
        // A different fingerprint in the same colon form fails.
        assertFalse(SignCheck(app, "0E:A3:AE:D0:8B:A5:90:E6:24:C4:10:2E:E0:7C:8D:EC:D7:CB:91:49").check())
    }
}
