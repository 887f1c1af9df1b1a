/*
 * Tests the AMap POI search provider and the route tables it is registered in. The distance test
 * passes coordinate pairs to buildRouteUrl and checks the unit and precision of the text it
 * returns. The location tests trigger searchPois, read the provider's current locationClient, and
 * feed onLocationChanged a fix by hand. The scheme test logs in against a stub back end and
 * follows the started intents. idleUntil drives the main looper while background work finishes,
 * and started takes each started activity in order.
 */
package com.evnedor.wxhn.gaodemap

import android.app.Activity
import android.app.Application
import android.content.Context
import android.net.Uri
import android.os.Looper
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.CoreTestApp
import cn.com.elrotor.composebase.foreground.ForegroundManager
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.base.mvvm.model.IBaseModelListener
import cn.com.elrotor.mobile.base.mvvm.model.MvvmBaseModel
import cn.com.elrotor.mobile.base.mvvm.model.PagingResult
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.common.router.RouteServiceManager
import cn.com.elrotor.mobile.common.router.gaodemapservice.IGaodeMapService
import cn.com.elrotor.mobile.common.router.umeng.IUmengService
import cn.com.elrotor.mobile.common.views.loading.LoadingActivity
import cn.com.elrotor.mobile.common.webview.SchemeUtil
import com.alibaba.android.arouter.launcher.ARouter
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.elrotor.xhn.social_sdk_library.UmengService
import com.evnedor.wxhn.newslist.readhistory.ReadHistoryActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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

/** The AMap POI provider and the route tables of the extras' groups (common, readhistory, social_sdk_library, gaodemap). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GaodeMapJobsTest {
    /**
     * Kilometre text starts above 1000 metres; zero and short distances stay in metres.
     */
    @Test
    fun distanceIsShownInKilometresBeyondOneThousandMetres() {
        val provider = GaodeMapPoiSearch()
        // about 0.018 degrees of latitude apart: 2 km
        val far = provider.buildRouteUrl(28.1941, 112.9823, 28.2121, 112.9823)
        // 0.018 degrees of latitude is about 2 km, and the exact value depends on the distance
        // formula. So both 1.9x and 2.0x are accepted, each with two decimals.
        assertTrue(far, far.matches(Regex("(1\\.9|2\\.0)\\d公里")))
        // 0.0009 degrees is roughly 100 m, so two or three integer digits with two decimals in
        // metres are allowed.
        val near = provider.buildRouteUrl(28.1941, 112.9823, 28.1950, 112.9823)
        assertTrue(near, near.matches(Regex("\\d{2,3}\\.\\d\\d米")))
        // Identical points give zero, which falls in the metre branch and still carries two
        // decimals.
        assertEquals("0.00米", provider.buildRouteUrl(28.1941, 112.9823, 28.1941, 112.9823))
    }

    /**
     * Idles the main looper, checks done, then sleeps 30 ms so off-thread work such as back-end
     * calls can progress. It repeats for up to 10 s and then fails with an AssertionError that
     * names what.
     */
    private fun idleUntil(what: String, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(30)
        }
        throw AssertionError("timed out waiting for $what")
    }

    /**
     * Pops the next started intent from the application shadow, so each call consumes one start.
     * Calls must therefore match the starts in the order they happened. Checks the target class
     * and returns the intent so the activity can be built from it.
     */
    private fun started(type: Class<out Activity>): android.content.Intent {
        val intent = shadowOf(ComposeBaseApplication.instance as Application).nextStartedActivity
        assertNotNull("no activity started", intent)
        assertEquals(type.name, intent.component!!.className)
        return intent
    }

    @Test
    fun paymentSchemeShowsTheLoadingPageThroughTheCommonRouteTableUntilTheAnswer() {
        // The stub back end serves both the login and the payment item's answer. It is stopped in
        // the finally block even when an assertion fails.
        val server = CoreTestApp.startBackend()
        try {
            cn.com.elrotor.mobile.base.application.BaseApplication.INSTANCE = ComposeBaseApplication.instance
            // Registers the route tables that the /common, /readhistory, /social_sdk_library and
            // /gaodemap paths below are looked up in.
            CoreTestApp.routes(ComposeBaseApplication.instance as Application)
            // Logs in to obtain auth and uid values, which are stored as oauth_token and uid in
            // the USER_INFO preferences.
            val c = URL(server.baseUrl() + "user/login").openConnection() as HttpURLConnection
            c.requestMethod = "POST"
            c.doOutput = true
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
            c.outputStream.use { it.write("username=13800000000&password=123456".toByteArray()) }
            val d = com.google.gson.JsonParser.parseString(c.inputStream.use { String(it.readBytes()) }).asJsonObject
            ComposeBaseApplication.instance!!.getSharedPreferences(SharedPreferencesTools.USER_INFO, Context.MODE_PRIVATE).edit()
                .putString("oauth_token", d["auth"].asString).putString("uid", d["uid"].asString).commit()
            val host = Robolectric.buildActivity(Activity::class.java).setup().get()
            // The plain host activity is registered as the current foreground activity before the
            // scheme is handled against it.
            ForegroundManager.setCurrentActivityRef(java.lang.ref.WeakReference(host))

            // handleScheme must report the payment link as handled.
            assertTrue(SchemeUtil.handleScheme(host, Uri.parse("xhnscheme://openCloudPayment?itemCode=vip1")))
            // /common/loadingactivity: the payment item is asked for behind the loading page, which its answer closes
            val loading = Robolectric.buildActivity(LoadingActivity::class.java, started(LoadingActivity::class.java)).setup().get()
            // The loading page is built from the intent the scheme started. The test then waits
            // until the answer finishes it.
            idleUntil("the loading page closed by the payment item's answer") { loading.isFinishing }

            // the other groups' tables list their built targets
            ARouter.getInstance().build("/readhistory/act").navigation()
            started(ReadHistoryActivity::class.java)
            // Provider lookups return the concrete implementations, which shows that both groups'
            // tables were registered.
            assertTrue(RouteServiceManager.getProvider(IUmengService::class.java, "/social_sdk_library/custom_share_service") is UmengService)
            assertTrue(RouteServiceManager.getProvider(IGaodeMapService::class.java, "/gaodemap/gaodemapsearch") is GaodeMapPoiSearch)
        } finally {
            server.stop()
        }
    }

    /**
     * AMap location clients need the privacy-show and privacy-agree calls first. Agreement is
     * withdrawn in finally so later tests start without it.
     */
    @Test
    fun aLocationFixStopsTheSearchsLocationClients() {
        cn.com.elrotor.mobile.base.application.BaseApplication.INSTANCE = ComposeBaseApplication.instance
        val app = ComposeBaseApplication.instance as Application
        AMapLocationClient.updatePrivacyShow(app, true, true)
        AMapLocationClient.updatePrivacyAgree(app, true)
        try {
            val search = GaodeMapPoiSearch()
            // Results are not checked here; only the clients' started state is.
            val ignored = object : IBaseModelListener<List<BaseViewModel>> {
                override fun onLoadFinish(model: MvvmBaseModel<*, *>?, data: List<BaseViewModel>?, vararg pagingResult: PagingResult) {}
                override fun onLoadFail(model: MvvmBaseModel<*, *>?, prompt: String?, vararg pagingResult: PagingResult) {}
            }
            // two searches before any fix: the first one's client gives way to the second's
            search.searchPois("美食", ignored)
            // The client is captured right after the first search, because the second search
            // replaces locationClient.
            val first = search.locationClient!!
            idleUntil("the first client locating") { first.isStarted }
            search.searchPois("美食", ignored)
            val second = search.locationClient!!
            idleUntil("the second client locating") { second.isStarted }
            // The first client is expected to stop once the second one has started.
            idleUntil("the first client stopped") { !first.isStarted }
            // A successful fix with coordinates must stop the client that is still running.
            search.onLocationChanged(AMapLocation("gps").apply { latitude = 28.1941; longitude = 112.9823; errorCode = AMapLocation.LOCATION_SUCCESS })
            idleUntil("the client stopped by the fix") { !second.isStarted }
        } finally {
            AMapLocationClient.updatePrivacyAgree(app, false)
        }
    }

    /**
     * A failed fix reports the permission prompt to the listener and stops the client.
     */
    @Test
    fun aFailedLocationFixReportsTheFailureAndStopsTheClient() {
        cn.com.elrotor.mobile.base.application.BaseApplication.INSTANCE = ComposeBaseApplication.instance
        val app = ComposeBaseApplication.instance as Application
        AMapLocationClient.updatePrivacyShow(app, true, true)
        AMapLocationClient.updatePrivacyAgree(app, true)
        try {
            val search = GaodeMapPoiSearch()
            var error: String? = null
            search.searchPois("美食", object : IBaseModelListener<List<BaseViewModel>> {
                override fun onLoadFinish(model: MvvmBaseModel<*, *>?, data: List<BaseViewModel>?, vararg pagingResult: PagingResult) {}
                override fun onLoadFail(model: MvvmBaseModel<*, *>?, prompt: String?, vararg pagingResult: PagingResult) {
                    error = prompt
                }
            })
            val client = search.locationClient!!
            // The assertion right after this call, with no idling, shows the failure is reported
            // synchronously inside onLocationChanged.
            search.onLocationChanged(AMapLocation("gps").apply { errorCode = AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION })
            assertEquals("获取失败，请您确保定位权限已经打开可用！", error)
            idleUntil("the client stopped by the failure") { !client.isStarted }
        } finally {
            AMapLocationClient.updatePrivacyAgree(app, false)
        }
    }

    /**
     * The search goes through the routed provider; without a fix it must fail rather than deliver
     * POIs.
     */
    @Test
    fun poiSearchWithoutALocationFixReportsTheFailureOnTheFirstPage() {
        CoreTestApp.routes(ComposeBaseApplication.instance as Application)
        cn.com.elrotor.mobile.base.application.BaseApplication.INSTANCE = ComposeBaseApplication.instance
        val service = RouteServiceManager.getProvider(IGaodeMapService::class.java, "/gaodemap/gaodemapsearch")!!
        var error: String? = null
        var firstPage = false
        // Any onLoadFinish call fails the test, so only the failure path can satisfy it.
        service.searchPois("美食", object : IBaseModelListener<List<BaseViewModel>> {
            override fun onLoadFinish(model: MvvmBaseModel<*, *>?, data: List<BaseViewModel>?, vararg pagingResult: PagingResult) {
                throw AssertionError("no POIs without a location fix")
            }

            override fun onLoadFail(model: MvvmBaseModel<*, *>?, prompt: String?, vararg pagingResult: PagingResult) {
                error = prompt
                // Reading index 0 requires the failure to carry at least one PagingResult.
                firstPage = pagingResult[0].isFirstPage
            }
        })
        // The answer can arrive asynchronously, so the looper is idled until a prompt is recorded.
        idleUntil("the search's answer") { error != null }
        assertEquals("获取失败，请您确保定位权限已经打开可用！", error)
        assertTrue(firstPage)
    }
}
