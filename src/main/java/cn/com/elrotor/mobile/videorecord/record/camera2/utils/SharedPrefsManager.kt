/*
 * Lazily created process-wide wrapper over one private preferences file; reads are synchronous and
 * writes go through apply.
 */
package cn.com.elrotor.mobile.videorecord.record.camera2.utils

import android.content.Context
import android.content.SharedPreferences

/**
 * The recorder's own settings (the grid switch), kept in one preferences file.
 */
class SharedPrefsManager private constructor(context: Context) {
    /**
     * Built from the application context, so the singleton never holds on to the caller's
     * activity.
     */
    private val prefs: SharedPreferences =
        context.applicationContext.getSharedPreferences("video_record_prefs", Context.MODE_PRIVATE)

    fun getBoolean(key: String, defaultValue: Boolean): Boolean = prefs.getBoolean(key, defaultValue)

    fun putBoolean(key: String, value: Boolean) {
        prefs.edit().putBoolean(key, value).apply()
    }

    companion object {
        @Volatile
        private var instance: SharedPrefsManager? = null

        /**
         * The check inside the lock stops two racing first callers from creating two instances.
         */
        @JvmStatic
        fun getInstance(context: Context): SharedPrefsManager =
            instance ?: synchronized(this) { instance ?: SharedPrefsManager(context).also { instance = it } }
    }
}
