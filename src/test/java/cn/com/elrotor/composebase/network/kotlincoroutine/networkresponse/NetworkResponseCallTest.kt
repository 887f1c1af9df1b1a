/*
 * Calls the app's Retrofit services through ApixhncloudApi against the BackendServer started for
 * each test, and checks how results come back as NetworkResponse. A suspend method returning
 * NetworkResponse gets either a Success holding the parsed body or, for a business error the back
 * end reports, an ApiError. runBlocking lets the JUnit thread wait for each suspend call.
 */
package cn.com.elrotor.composebase.network.kotlincoroutine.networkresponse

import android.app.Application
import cn.com.elrotor.composebase.CoreTestApp
import cn.com.elrotor.composebase.network.beans.VocBaseResponse
import cn.com.elrotor.composebase.qiniuupload.api.QiniuConfigBean
import cn.com.elrotor.composebase.qiniuupload.api.UploadTokenApiInterface
import cn.com.elrotor.composebase.utils.MD5Tools
import cn.com.elrotor.mobile.network.xhncloud.ApixhncloudApi
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.http.GET
import retrofit2.http.Query
import stubs.server.BackendServer

/** Suspend calls through the app's API entry, answered as NetworkResponse by the back-end stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NetworkResponseCallTest {

    /**
     * Declared here so the test can reach a news endpoint with a NetworkResponse return type, as
     * UploadTokenApiInterface has.
     */
    interface NewsContent {
        @GET("news/getcontent")
        suspend fun content(@Query("id") id: String): NetworkResponse<VocBaseResponse>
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

    @Test
    fun successfulCallParsesTheBody() {
        // Seconds since the epoch, as a string. The signature argument is the MD5 of "9" followed
        // by this same string, so both arguments must use this one value.
        val time = (System.currentTimeMillis() / 1000).toString()
        val response = runBlocking {
            ApixhncloudApi.createService(UploadTokenApiInterface::class.java)
                .getUploadToken("9", "image", time, MD5Tools.md5("9$time"), "avatar", "android", "png")
        }
        assertTrue(response.toString(), response is NetworkResponse.Success)
        val bean = (response as NetworkResponse.Success<QiniuConfigBean>).body
        assertEquals(1, bean.stateCode)
        // The server answers with an upload endpoint under its own base URL.
        assertEquals(server.baseUrl() + "upload/put", bean.data.endpoint)
        assertTrue(bean.data.upToken.isNotEmpty())
    }

    @Test
    fun businessErrorBecomesApiErrorWithItsErrorId() {
        val response = runBlocking {
            // An id for which the server has no news.
            ApixhncloudApi.createService(NewsContent::class.java).content("no-such-news")
        }
        assertTrue(response.toString(), response is NetworkResponse.ApiError)
        response as NetworkResponse.ApiError
        // The business error id arrives in errorID while code stays 0, so the two are separate
        // fields.
        assertEquals(404, response.errorID)
        assertEquals(0, response.code)
        assertTrue(response.body.toString().isNotEmpty())
    }
}
