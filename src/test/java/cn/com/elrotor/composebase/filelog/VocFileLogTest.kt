/*
 * Robolectric test that logs one line and then polls the app's files directory for up to 5 s until
 * a file contains it. It then requires exactly one such file, with a name of digits in the
 * four-two-two date pattern.
 */
package cn.com.elrotor.composebase.filelog

import android.app.Application
import cn.com.elrotor.composebase.CoreTestApp
import cn.com.elrotor.composebase.ComposeBaseApplication
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VocFileLogTest {

    @Test
    fun logLineIsWrittenToADatedFileInTheAppFiles() {
        CoreTestApp.install()
        val dir = ComposeBaseApplication.instance!!.filesDir
        VocFileLog.log("push token registered 42")

        val until = System.currentTimeMillis() + 5_000
        fun written() = dir.listFiles().orEmpty().filter { it.isFile && it.readText().contains("push token registered 42") }
        // Polling allows for the line landing in a file after log returns.
        while (written().isEmpty() && System.currentTimeMillis() < until) Thread.sleep(20)

        val files = written()
        assertTrue(dir.list().orEmpty().joinToString(), files.size == 1)
        assertTrue(files[0].name, files[0].name.matches(Regex("\\d{4}-\\d{2}-\\d{2}")))
    }
}
