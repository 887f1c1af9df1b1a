/*
 * Checks that HttpLog, when first opened, empties the log database an earlier run left behind, and
 * that it afterwards keeps only some of the lines it is given. The test seeds the Room database
 * named okhttp-log and waits until HttpLog.database has emptied it. It then writes lines and reads
 * them back on worker threads, because Room rejects queries on the main thread.
 */
package cn.com.elrotor.composebase.network.interceptor

import android.app.Application
import androidx.room.Room
import cn.com.elrotor.composebase.CoreTestApp
import cn.com.elrotor.composebase.network.logdb.Log
import cn.com.elrotor.composebase.network.logdb.LogDatabase
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HttpLogTest {

    /**
     * Reads every stored message in id order; use closes the cursor when the read is done.
     */
    private fun messages(db: LogDatabase): List<String> =
        db.query("SELECT message FROM Log ORDER BY id", null).use { c ->
            generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList()
        }

    /** Runs on a worker thread, as OkHttp's logger does (Room refuses the main thread). */
    private fun onWorker(block: () -> Unit) {
        // Captures any failure inside the worker, a failed assertion included, and rethrows it on
        // the test thread after join so that the test fails.
        var error: Throwable? = null
        Thread { try { block() } catch (t: Throwable) { error = t } }.apply { start(); join(10_000) }
        error?.let { throw it }
    }

    @Test
    fun clearsOldLogsThenStoresOnlyBodiesAndOkStatusLines() {
        CoreTestApp.install()
        // a log left by an earlier run
        Room.databaseBuilder(RuntimeEnvironment.getApplication(), LogDatabase::class.java, "okhttp-log")
            .allowMainThreadQueries().build().apply { logDao().insert(Log(null, "okhttp", "{\"old\":1}")); close() }

        // The seeded row was written, and its builder closed, before HttpLog.database is first
        // touched, so whatever HttpLog does when it opens the database sees that row.
        val db = HttpLog.database
        val until = System.currentTimeMillis() + 5_000
        // Polls for up to 5 seconds until the seeded row is gone. The loop itself never fails, so
        // a leftover row shows up in the final comparison instead.
        while (onWorkerCount(db) > 0 && System.currentTimeMillis() < until) Thread.sleep(20)

        // Expected: the request line, the 500 status line, the feedback-error body and the empty
        // line are all dropped. The 200 status line and the statecode body are kept, in that
        // order.
        onWorker {
            HttpLog.log("--> GET https://api.example/v5/news/getlist")
            HttpLog.log("<-- 200 https://api.example/v5/news/getlist (12ms)")
            HttpLog.log("{\"statecode\":1}")
            HttpLog.log("{\"url\":\"/feedback/error\"}")
            HttpLog.log("<-- 500 https://api.example/v5/news/getlist (3ms)")
            HttpLog.log("")
        }
        onWorker {
            assertEquals(
                listOf("<-- 200 https://api.example/v5/news/getlist (12ms)", "{\"statecode\":1}"),
                messages(db)
            )
        }
    }

    private fun onWorkerCount(db: LogDatabase): Int {
        var n = 0
        onWorker { n = messages(db).size }
        return n
    }
}
