/*
 * Configures XLog once, on first access to this object, to write every log level as classic-format
 * lines to date-named files in the app's files directory, and forwards each message as a debug
 * entry.
 */
package cn.com.elrotor.composebase.filelog

import cn.com.elrotor.composebase.ComposeBaseApplication
import com.elvishew.xlog.XLog
import com.elvishew.xlog.flattener.ClassicFlattener
import com.elvishew.xlog.printer.file.FilePrinter
import com.elvishew.xlog.printer.file.backup.NeverBackupStrategy
import com.elvishew.xlog.printer.file.clean.NeverCleanStrategy
import com.elvishew.xlog.printer.file.naming.DateFileNameGenerator

object VocFileLog {
    init {
        // Throws if the application instance is still null when this object is first touched.
        val builder = FilePrinter.Builder(ComposeBaseApplication.instance!!.filesDir.absolutePath)
        builder.fileNameGenerator(DateFileNameGenerator())
        builder.backupStrategy(NeverBackupStrategy())
        builder.cleanStrategy(NeverCleanStrategy())
        builder.flattener(ClassicFlattener())
        // Int.MIN_VALUE is below every level, so no message from log is filtered.
        XLog.init(
            Int.MIN_VALUE, builder.build()
        )
    }

    fun log(msg: String?) {
        XLog.d(msg)
    }
}
