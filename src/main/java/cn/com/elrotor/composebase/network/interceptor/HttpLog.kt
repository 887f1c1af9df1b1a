/*
 * Acts as a singleton OkHttp logger that saves selected log lines into the Room database
 * "okhttp-log". First access builds the database, which requires ComposeBaseApplication.instance
 * to be set, and launches a background deletion of earlier rows. Each message that passes the
 * filters in log is inserted synchronously on the calling thread.
 */
package cn.com.elrotor.composebase.network.interceptor

import android.text.TextUtils
import androidx.room.Room
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.network.logdb.Log
import cn.com.elrotor.composebase.network.logdb.LogDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.logging.HttpLoggingInterceptor

object HttpLog : HttpLoggingInterceptor.Logger {
    /**
     * The !! throws at first access to HttpLog if the application instance is still null.
     */
    val database = Room.databaseBuilder(
        ComposeBaseApplication.instance!!,
        LogDatabase::class.java,
        "okhttp-log"
    ).build()
    private val logDao = database.logDao()

    init {
        // The deletion runs asynchronously on the IO dispatcher, so construction does not wait for
        // it.
        GlobalScope.launch(Dispatchers.IO) {
            logDao.deleteAll()
        }
    }

    override fun log(message: String) {
        if (TextUtils.isEmpty(message))
            return
        // Lines that mention the feedback endpoints are never stored.
        if (message.contains("/feedback/action")
            || message.contains("/feedback/error")
        )
            return
        // Only text that looks like a JSON object, or an HTTPS 200 status line, is stored.
        if ((message.startsWith("{") && message.endsWith("}")
                    )
            || message.startsWith("<-- 200 https://")
            || message.startsWith("<-- 200 https://")
        ) {
            logDao.insert(Log(null, "okhttp", message, 1, null))
        }
        message.chunked(3000).forEach {
        }
    }
}
