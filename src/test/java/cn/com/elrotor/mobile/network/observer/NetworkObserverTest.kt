/*
 * Sends Retrofit calls built by XhnRmtApi.createService to the backend and reports them to a
 * NetworkObserver, whose callbacks run on the main thread. request() records onSuccess, onFailure
 * and onFinish in an Outcome and keeps idling the main looper until onFinish arrives or 10 seconds
 * pass. The tests check that a good response goes to onSuccess, and that both a business error in
 * the body and an HTTP error reach onFailure with an ErrorID.
 */
package cn.com.elrotor.mobile.network.observer

import android.app.Application
import android.os.Looper
import cn.com.elrotor.composebase.CoreTestApp
import cn.com.elrotor.mobile.network.beans.BaseBean
import cn.com.elrotor.mobile.network.errorhandler.ExceptionHandle
import cn.com.elrotor.mobile.network.xhn.XhnRmtApi
import io.reactivex.Observable
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.http.GET
import retrofit2.http.Query
import stubs.server.BackendServer

/** RxJava calls through the app's API entry, delivered on the main thread to a NetworkObserver. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NetworkObserverTest {

    /**
     * Endpoints relative to the service's base URL; missing() points at a path the backend does
     * not serve, to produce an HTTP error.
     */
    interface RmtNews {
        @GET("v5/news/getcontent")
        fun content(@Query("tid") tid: String): Observable<BaseBean>

        @GET("v5/user/get_store")
        fun favourites(): Observable<BaseBean>

        @GET("v5/no/such/endpoint")
        fun missing(): Observable<BaseBean>
    }

    /**
     * Written by the observer callbacks; finished is what request() waits for.
     */
    private class Outcome {
        var success: BaseBean? = null
        var failure: BaseBean? = null
        var finished = false
    }

    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        server = CoreTestApp.startBackend()
    }

    @After
    fun tearDown() {
        server.stop()
    }

    private fun request(call: Observable<BaseBean>): Outcome {
        val outcome = Outcome()
        // The observer's callbacks are posted to the main thread, so nothing lands in outcome
        // until the main looper is idled below.
        call.subscribe(object : NetworkObserver<BaseBean>(null) {
            override fun onSuccess(t: BaseBean) { outcome.success = t }
            override fun onFailure(baseBean: BaseBean) { outcome.failure = baseBean }
            override fun onFinish() { outcome.finished = true }
        })
        // Polls every 10 ms with a 10-second limit, idling the main looper so the posted callbacks
        // run.
        val until = System.currentTimeMillis() + 10_000
        while (!outcome.finished && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // Fails here if onFinish never came, instead of returning an empty outcome.
        assertEquals("request finished", true, outcome.finished)
        return outcome
    }

    /**
     * Builds a fresh service on every access.
     */
    private val api get() = XhnRmtApi.createService(RmtNews::class.java)

    @Test
    fun responseReachesOnSuccess() {
        val outcome = request(api.content("1001"))
        // A statecode of 1 is what makes the observer call onSuccess.
        assertEquals(1, outcome.success?.statecode)
        assertNull(outcome.failure)
    }

    @Test
    fun businessAndHttpErrorsReachOnFailure() {
        // statecode 0, error_id 20001: signing in is needed
        val signIn = request(api.favourites())
        assertNull(signIn.success)
        assertEquals(20001, signIn.failure?.ErrorID)

        // an HTTP error becomes the app's ResponeThrowable code
        val missing = request(api.missing())
        // The HTTP failure is mapped to ExceptionHandle.ERROR.HTTP_ERROR and reported in the same
        // ErrorID field as a business error.
        assertEquals(ExceptionHandle.ERROR.HTTP_ERROR, missing.failure?.ErrorID)
    }
}
