/*
 * Follows the comment page's location button through the common service into the Baidu location
 * picker, in one test that starts its own BackendServer and stops it in finally. It signs the seed
 * user in by a direct POST and stores the token and uid where the app reads them. It also marks
 * the location note as shown and grants fine location so no prompt intervenes, and registers a
 * plain host activity as the current activity. Each started page is taken from a shadow's recorded
 * intents and built with Robolectric, and the picker's visible texts are gathered by walking its
 * view tree.
 */
package cn.com.elrotor.mobile.baidumap

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.CoreTestApp
import cn.com.elrotor.composebase.foreground.ForegroundManager
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.common.R
import cn.com.elrotor.mobile.common.commonview.comment.publish.CommentPublishActivity
import cn.com.elrotor.mobile.common.services.SPIInstance
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.net.HttpURLConnection
import java.net.URL

/**
 * Location as the app uses it: the comment page's location button asks the location service (SPI ILocationService)
 * for a place, which opens the place picker; the Baidu stand-in has no fix to give (location is a device).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LocationJobsTest {

    /**
     * Collects the text of every TextView under v depth-first in child order; Button and EditText
     * count because they extend TextView, and any other leaf view adds nothing.
     */
    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun commentPageLocationButtonOpensThePlacePickerWhichSaysWhenThereIsNoFix() {
        val server = CoreTestApp.startBackend()
        // The server is started inside the test, so try/finally stops it even when an assertion
        // fails.
        try {
            cn.com.elrotor.mobile.base.application.BaseApplication.INSTANCE = ComposeBaseApplication.instance
            val app = ComposeBaseApplication.instance as Application
            CoreTestApp.routes(app)
            val c = URL(server.baseUrl() + "user/login").openConnection() as HttpURLConnection
            c.requestMethod = "POST"
            c.doOutput = true
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
            // The body is written without URL-encoding, which works because these values need no
            // escaping.
            c.outputStream.use { it.write("username=13800000000&password=123456".toByteArray()) }
            val d = com.google.gson.JsonParser.parseString(c.inputStream.use { String(it.readBytes()) }).asJsonObject
            app.getSharedPreferences(SharedPreferencesTools.USER_INFO, Context.MODE_PRIVATE).edit()
                .putString("oauth_token", d["auth"].asString).putString("uid", d["uid"].asString).commit()
            // a user who has seen the location note before and granted the permission
            SharedPreferencesTools.markDeclarationShown("choice_location")
            shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION)
            val host = Robolectric.buildActivity(Activity::class.java).setup().get()
            // ForegroundManager holds only a weak reference, so the local host variable keeps the
            // activity alive for the rest of the test.
            ForegroundManager.setCurrentActivityRef(java.lang.ref.WeakReference(host))

            SPIInstance.common.startCommentPublishActivity(host, "1001", "", "", "")
            // The comment page is started through the application, so its intent is read from the
            // application's shadow.
            val opened = shadowOf(app).nextStartedActivity
            assertEquals(CommentPublishActivity::class.java.name, opened.component!!.className)
            val page = Robolectric.buildActivity(CommentPublishActivity::class.java, opened).setup().get()
            // Makes the comment page the current activity before its location button is clicked.
            ForegroundManager.setCurrentActivityRef(java.lang.ref.WeakReference(page))
            page.findViewById<View>(R.id.location_vf).performClick()

            // The picker is started for a result from the page itself, so it is read from the
            // page's shadow, not the application's.
            val forResult = shadowOf(page).nextStartedActivityForResult
            assertNotNull("the location service opened no picker", forResult)
            assertEquals(BaiduLocationActivity::class.java.name, forResult.intent.component!!.className)
            assertEquals(CommentPublishActivity.REQUEST_CODE_LOCATION, forResult.requestCode)
            val picker = Robolectric.buildActivity(BaiduLocationActivity::class.java, forResult.intent).setup().get()
            // Lets work posted while the picker started run before its texts are read.
            shadowOf(Looper.getMainLooper()).idle()
            val shown = texts(picker.window.decorView)
            // On failure the message lists every text found.
            assertTrue(shown.toString(), shown.contains("无法获取当前位置，请确认定位权限已打开"))
            // The picker stays open after reporting that there is no fix.
            assertTrue(!picker.isFinishing)
        } finally {
            server.stop()
        }
    }
}
