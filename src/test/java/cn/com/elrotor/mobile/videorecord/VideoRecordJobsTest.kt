/*
 * Exercises the short-video recorder as the in-app web page reaches it, with camera, microphone
 * and media permissions granted and a fresh BackendServer for each test. launched() turns the next
 * queued start of a given class into a running activity and registers it with ForegroundManager.
 * recorderFromWebPage() chains that helper through WebPageActivity, its JavaScript bridge and the
 * recorder. One test swaps the static app config for one without a maximum duration and restores
 * it afterwards. The last test picks a video through PictureSelector, confirms it on the playback
 * page and reads the script sent back to the web view.
 */
package cn.com.elrotor.mobile.videorecord

import android.Manifest
import android.app.Application
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.ComposeHost
import cn.com.elrotor.composebase.CoreTestApp
import cn.com.elrotor.composebase.foreground.ForegroundManager
import cn.com.elrotor.composebase.moshi.MoshiUtils
import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.common.basicdata.appconfig.AppConfigInstance
import cn.com.elrotor.mobile.common.beans.AppConfigData
import cn.com.elrotor.mobile.common.webview.VocWebView
import cn.com.elrotor.mobile.common.webview.WebPageActivity
import cn.com.elrotor.mobile.common.webview.javascriptinterface.VocWebViewJavascriptInterface
import cn.com.elrotor.mobile.video.R
import cn.com.elrotor.mobile.videorecord.record.camera2.SimpleVideoRecordActivity
import cn.com.elrotor.mobile.videorecord.upload.PlaybackActivity
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.utils.DoubleUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import stubs.server.BackendServer
import java.io.File
import java.lang.ref.WeakReference

/** Short-video recording as the in-app web page asks for it (the "vmobile" bridge's recordShortVideo). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VideoRecordJobsTest {
    private lateinit var server: BackendServer
    /**
     * A getter rather than a stored value, since Robolectric gives each test its own application
     * object.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        server = CoreTestApp.startBackend()
        BaseApplication.INSTANCE = ComposeBaseApplication.instance
        CoreTestApp.routes(ComposeBaseApplication.instance as Application)
        // the user allows camera and microphone (and, for the gallery, the media files)
        shadowOf(ComposeBaseApplication.instance as Application).grantPermissions(
            Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO
        )
    }

    @After
    fun tearDown() = server.stop()

    /**
     * Searches the view tree depth-first and returns the first WebView it meets, or null when the
     * tree has none.
     */
    private fun webView(view: View): WebView? = when (view) {
        is WebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { webView(view.getChildAt(it)) }
        else -> null
    }

    /**
     * Waits up to 20 s for a queued start of exactly that class; starts of other classes popped
     * during the wait are discarded.
     */
    private fun <T : android.app.Activity> launched(type: Class<T>): Pair<T, Intent> {
        val intent = ComposeHost.waitFor(20_000) {
            shadowOf(app).nextStartedActivity?.takeIf { it.component?.className == type.name }
        }
        val activity = Robolectric.buildActivity(type, intent).setup().get()
        // The new activity is also recorded as ForegroundManager's current one, so code that asks
        // for the foreground activity gets this page.
        ForegroundManager.setCurrentActivityRef(WeakReference(activity))
        return activity to intent
    }

    /** The web page calls recordShortVideo(scene) and the recorder opens with that upload scene. */
    private fun recorderFromWebPage(): Triple<WebPageActivity, WebView, SimpleVideoRecordActivity> {
        // The page address is built on the server's base URL, so the web page loads from the local
        // server.
        WebPageActivity.start(app, server.baseUrl() + "h5/news/1001.html", "")
        val (page, _) = launched(WebPageActivity::class.java)
        val web = ComposeHost.waitFor { webView(page.window.decorView) }
        // The bridge is fetched as it was registered under JS_INTERFACE_NAME and called directly,
        // the same object the page's script would call.
        val bridge = shadowOf(web).getJavascriptInterface(VocWebView.JS_INTERFACE_NAME) as VocWebViewJavascriptInterface
        bridge.recordShortVideo("witness")
        val (recorder, intent) = launched(SimpleVideoRecordActivity::class.java)
        // The scene given to the bridge must arrive unchanged as the upload_scene extra.
        assertEquals("witness", intent.getStringExtra("upload_scene"))
        return Triple(page, web, recorder)
    }

    @Test
    fun webPageRecordShortVideoOpensTheRecorder() {
        val (_, _, recorder) = recorderFromWebPage()
        assertEquals(View.VISIBLE, recorder.findViewById<View>(R.id.btnRecordVideo).visibility)
        assertTrue(!recorder.isFinishing)
    }

    /** An app config whose short-video section gives no record_max_duration: the recorder opens with its default limit. */
    @Test
    fun recorderOpensWhenTheConfigGivesNoMaxDuration() {
        // The config sits in a private static field, so it is swapped by reflection; get(null) and
        // set(null) address the static.
        val config = AppConfigInstance::class.java.getDeclaredField("appConfigData").apply { isAccessible = true }
        val before = config.get(null)
        // Only is_start is given, so the parsed data has no record_max_duration.
        config.set(null, MoshiUtils.fromJson<AppConfigData>("""{"short_video": {"is_start": 1}}"""))
        try {
            val recorder = Robolectric.buildActivity(SimpleVideoRecordActivity::class.java,
                Intent(app, SimpleVideoRecordActivity::class.java).putExtra("upload_scene", "witness")).setup().get()
            assertEquals(View.VISIBLE, recorder.findViewById<View>(R.id.btnRecordVideo).visibility)
        } finally {
            // Restoring in finally keeps the reduced config out of later tests, even when the
            // assert above fails.
            config.set(null, before)
        }
    }

    /**
     * A video taken from the recorder's gallery plays on the playback page; 确定 hands it back: the page gets
     * setShortVideo with the file's size and the recorder closes.
     */
    @Test
    fun pickedVideoPlaysAndConfirmReturnsItToTheWebPage() {
        val (page, web, recorder) = recorderFromWebPage()
        // 2048 zero bytes give the file a known size, and that number must appear in the script
        // checked at the end.
        val video = File(app.cacheDir, "picked.mp4").apply { writeBytes(ByteArray(2048)) }
        // the media player stand-in (Robolectric's) plays a source it is told of
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video.absolutePath), ShadowMediaPlayer.MediaInfo(5_000, 0))
        // a user who has seen the gallery's permission note before
        SharedPreferencesTools.markDeclarationShown("SimpleVideoRecordActivity_File_Pick")
        // PictureSelector drops a request within 600 ms of its last one (SystemClock.elapsedRealtime(), which starts near 0
        // in each test while its static last time stays from an earlier run of this JVM)
        DoubleUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0L)
        // Idling for 1000 ms lets elapsed time pass the 600 ms window counted from the cleared
        // last-click time of 0, so the gallery tap is not dropped.
        ComposeHost.idle(1000)
        recorder.findViewById<View>(R.id.btnGallery).performClick()
        // The gallery opens asynchronously; the wait ends once the recorder has given
        // PictureSelector its result listener.
        ComposeHost.waitFor(20_000) { SelectorProviders.getInstance().selectorConfig.onResultCallListener }
        // the user picks the video in PictureSelector's gallery, which answers through the listener the recorder gave it
        SelectorProviders.getInstance().selectorConfig.onResultCallListener
            .onResult(arrayListOf(LocalMedia().apply { path = video.absolutePath; mimeType = "video/mp4" }))

        val (playback, intent) = launched(PlaybackActivity::class.java)
        // The chosen file's path reaches the playback page as MP4_PATH.
        assertEquals(video.absolutePath, intent.getStringExtra("MP4_PATH"))
        playback.findViewById<View>(R.id.btnConfirm).performClick()

        // Each poll idles first and then reads the last URL loaded into the web view. The result
        // is returned by loading a javascript: URL that calls setShortVideo.
        val script = ComposeHost.waitFor(20_000) {
            ComposeHost.idle()
            shadowOf(web).lastLoadedUrl?.takeIf { it.startsWith("javascript:setShortVideo(") }
        }
        // The size travels as the string "2048", which matches the bytes written above.
        assertTrue(script, script.contains("\"size\":\"2048\""))
        // Confirming must close both the recorder and the playback page while the web page stays
        // open to receive the video.
        ComposeHost.waitFor(20_000) { recorder.isFinishing.takeIf { it } }
        assertTrue(playback.isFinishing)
        assertTrue(!page.isFinishing)
    }
}
