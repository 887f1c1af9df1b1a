/*
 * Records uncaught exceptions as text in SharedPreferences and sends the collected text through an
 * error-report service when the app goes to the background. register makes the single shared
 * instance the default uncaught exception handler and a ForegroundListener. uncaughtException
 * builds a report with device, SDK and package version details plus the stack trace, and appends
 * it under the "exception" key. onEnterBackground reads that key and, if it is non-empty and a
 * service was loaded, passes it to report.
 */
package cn.com.elrotor.mobile.wxhn.application

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import android.text.TextUtils
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.mobile.base.autoservice.VocServiceLoader
import cn.com.elrotor.composebase.foreground.ForegroundListener
import cn.com.elrotor.composebase.foreground.ForegroundManager
import cn.com.elrotor.composebase.network.interceptor.IApiErrorReportService
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import java.io.File
import java.io.PrintWriter
import java.io.StringWriter

/**
 * 未捕获异常处理器
 * 功能：将未捕获的异常信息保存到SharedPreferences中，进入后台时上报
 */
class UnCatchHandler : Thread.UncaughtExceptionHandler, ForegroundListener {
    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        try {
            // Any exception thrown while saving, including the declared NameNotFoundException, is
            // printed rather than propagated.
            saveCrashLog(throwable)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 将引发崩溃的异常信息保存到SharedPreferences中
     * @param throwable 引发崩溃的异常信息
     */
    @Throws(PackageManager.NameNotFoundException::class)
    fun saveCrashLog(throwable: Throwable) {
        // 判断SD卡是否可用
        if (Environment.getExternalStorageState() != Environment.MEDIA_MOUNTED) {
            // Returns before anything is recorded when external storage is not mounted, so no
            // entry is appended to SharedPreferences in that case.
            return
        }

        // Version name and code come from the installed package info, not from
        // ComposeBaseApplication's static fields.
        val context = ComposeBaseApplication.instance!!
        val packageManager = context.packageManager
        val packageInfo = packageManager.getPackageInfo(context.packageName, PackageManager.GET_ACTIVITIES)
        val versionName = packageInfo.versionName
        val versionCode = packageInfo.versionCode

        val SDK_INT = Build.VERSION.SDK_INT.toString()
        val RELEASE = Build.VERSION.RELEASE
        val MODEL = Build.MODEL
        val MANUFACTURER = Build.MANUFACTURER

        val sdRoot = Environment.getExternalStorageDirectory().absolutePath
        // 创建异常目录
        val filePath = "$sdRoot/exception"
        val dir = File(filePath)
        if (!dir.exists()) {
            dir.mkdirs()
        }

        // Renders the full stack trace, including causes, into a string through a PrintWriter over
        // a StringWriter.
        val sw = StringWriter()
        val pw = PrintWriter(sw)
        throwable.printStackTrace(pw)
        val stacktrace = sw.toString()
        val errorInfo = throwable.message

        val stringBuilder = StringBuilder("\n             Mobile型号：").append(MODEL).append("\n             MobileName：").append(MANUFACTURER).append("\n             SDK版本：").append(SDK_INT).append("\n             版本名称：").append(versionName).append("\n             版本号：").append(versionCode).append("\n             异常信息：").append(errorInfo).append("\n             StackTrace").append(stacktrace).append("\n             ")
        // trimIndent drops the blank first and last lines and removes the smallest indent shared
        // by all non-blank lines, and the stack trace's own lines count toward that minimum.
        val errorLog = stringBuilder.toString().trimIndent()

        // Appends with a newline separator, so successive crashes accumulate under the same key;
        // on the first crash the stored value starts with a newline because the default is empty.
        val exceptionLog = SharedPreferencesTools.getString("exception", "")
        SharedPreferencesTools.putString("exception", "$exceptionLog\n$errorLog")
    }

    /**
     * 初始化
     * @param context Context
     */
    fun register(context: Context) {
        /**
         * 设置该CrashHandler为程序的默认处理器
         */
        Thread.setDefaultUncaughtExceptionHandler(this)
        // Also registers with ForegroundManager so that onEnterBackground runs on background
        // transitions, where the stored log is sent.
        ForegroundManager.addListener(this)
    }

    override fun onEnterForeground() {

    }

    override fun onEnterBackground() {
        // Does nothing when VocServiceLoader found no IApiErrorReportService (null); otherwise the
        // whole stored log is read at call time and sent in one report.
        errorReportService?.run {
            val exception = SharedPreferencesTools.getString("exception", "")
            if (!TextUtils.isEmpty(exception)) {
                report("http://wwww.exception.com", null, null, exception)
            }
        }
    }

    override fun canRunTask(): Boolean = false

    companion object {
        /**
         * Looked up once when the companion is initialised, so an implementation must be
         * discoverable by then.
         */
        private val errorReportService: IApiErrorReportService? = VocServiceLoader.load(IApiErrorReportService::class.java)

        /**
         * Single eagerly created instance; both the default-handler registration and the
         * ForegroundManager listener use this same object.
         */
        private val instance = UnCatchHandler()

        fun getInstance(): UnCatchHandler{
            return instance
        }
    }
}
