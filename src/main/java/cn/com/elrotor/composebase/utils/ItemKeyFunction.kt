/*
 * Static path check that Java can call as ItemKeyFunction.isValidPath.
 */
package cn.com.elrotor.composebase.utils

import java.io.File

object ItemKeyFunction {
    /** True when [path] names an existing, readable file (a picked or cropped picture before upload). */
    @JvmStatic
    fun isValidPath(path: String?): Boolean {
        if (path.isNullOrBlank()) return false
        val file = File(path)
        // Zero-length files are also rejected.
        return file.isFile && file.canRead() && file.length() > 0
    }
}
