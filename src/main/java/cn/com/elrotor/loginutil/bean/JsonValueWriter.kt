package cn.com.elrotor.loginutil.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter

/**
 * Generated-adapter helper: writes the value of the last field of an object and closes the object
 * (the callers write no endObject after it).
 */
object JsonValueWriter {
    @JvmStatic
    fun <T> write(value: T, adapter: JsonAdapter<T>, writer: JsonWriter) {
        adapter.toJson(writer, value)
        writer.endObject()
    }
}
