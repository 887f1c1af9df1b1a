/*
 * Runs QiNiuUploadForSingleFile.upload end to end against the BackendServer started for each test,
 * then waits for its callback. Result collects the outcome: a latch released by success or
 * failure, the key or the failure message, and every progress value. await blocks for up to 20
 * seconds and fails the test if neither callback came.
 */
package cn.com.elrotor.composebase.qiniuupload.single

import android.app.Application
import cn.com.elrotor.composebase.CoreTestApp
import java.io.File
import java.net.URL
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.server.BackendServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class QiNiuUploadForSingleFileTest {

    private class Result : UploadCallbackForSingleFile() {
        val done = CountDownLatch(1)
        val progress = mutableListOf<Double>()
        var key: String? = null
        var failure: String? = null

        override fun onSuccess(fileId: String) { key = fileId; done.countDown() }
        override fun onFailure(message: String) { failure = message; done.countDown() }
        /**
         * Progress is appended under a lock, since callbacks may arrive on a thread other than the
         * test's.
         */
        override fun onProgress(percent: Double) { synchronized(progress) { progress += percent } }

        fun await() = apply { assertTrue("callback came", done.await(20, TimeUnit.SECONDS)) }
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
    fun uploadsTheFileWithProgressAndGivesItsKey() {
        // 40,000 bytes of a repeating pattern rather than zeros, so a truncated or reordered
        // upload would not read back as equal.
        val bytes = ByteArray(40_000) { (it % 251).toByte() }
        val file = File.createTempFile("photo", ".png").apply { writeBytes(bytes); deleteOnExit() }

        // The arguments are the path, "image" and "avatar"; "avatar" shows up below as the key's
        // prefix.
        val result = Result().also { QiNiuUploadForSingleFile.upload(file.path, "image", "avatar", it) }.await()

        assertNull(result.failure)
        val key = result.key!!
        assertTrue(key, key.startsWith("avatar/") && key.endsWith(".png"))
        // The last report is 100, and comparing the list with its sorted copy shows the reports
        // never go down.
        assertEquals(100.0, result.progress.last(), 0.0)
        assertEquals(result.progress.sorted(), result.progress)
        // The key is also the path under up/ where the server serves the stored bytes, so this
        // reads back exactly what was uploaded.
        assertArrayEquals(bytes, URL(server.baseUrl() + "up/" + key).readBytes())
    }

    @Test
    fun missingFileOrUnreachableServerFails() {
        // A path that does not exist fails through onFailure with this message.
        val missing = Result().also { QiNiuUploadForSingleFile.upload("/no/such/file.png", "image", "avatar", it) }.await()
        assertEquals("文件不存在", missing.failure)

        val file = File.createTempFile("photo", ".png").apply { writeBytes(ByteArray(10)); deleteOnExit() }
        // With the server stopped, the upload fails at the token request and reports that message
        // instead.
        server.stop()
        val offline = Result().also { QiNiuUploadForSingleFile.upload(file.path, "image", "avatar", it) }.await()
        assertEquals("获取上传凭证失败", offline.failure)
    }
}
