/*
 * Reads and writes Hot24HourBroadcastBean as a JSON object whose only known key, "data", is
 * delegated to the Moshi adapter for Hot24HourData. fromJson skips any other key and uses a
 * one-bit mask to track whether "data" was seen. That mask decides between the plain constructor
 * and Kotlin's default-arguments constructor.
 */
package cn.com.elrotor.mobile.xhnnews.aibroadcast.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class Hot24HourBroadcastBeanJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Hot24HourBroadcastBean>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data")

    private val dataAdapter: JsonAdapter<Hot24HourData?> = moshi.adapter(Hot24HourData::class.java,
            emptySet(), "data")

    @Volatile
    private var constructorCache: Constructor<Hot24HourBroadcastBean>? = null

    override fun toString(): String = "GeneratedJsonAdapter(Hot24HourBroadcastBean)"

    override fun fromJson(reader: JsonReader): Hot24HourBroadcastBean {
        var data: Hot24HourData? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    data = dataAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
            }
        }
        reader.endObject()
        // -2 means bit 0 was cleared, so "data" was present, even if its value was null. If the
        // key is absent, mask0 stays -1 and the reflected constructor applies the property's
        // default.
        if (mask0 == -2) {
            return Hot24HourBroadcastBean(data)
        } else {
            val localConstructor: Constructor<Hot24HourBroadcastBean>? = this.constructorCache
            val constructorToUse =
                    localConstructor ?: Hot24HourBroadcastBean::class.java.getDeclaredConstructor(Hot24HourData::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorCache = it }
            // The arguments are the parsed value, the mask of defaulted parameters, and null for
            // the constructor marker.
            return constructorToUse.newInstance(data, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: Hot24HourBroadcastBean?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        dataAdapter.toJson(writer, value_.data)
        writer.endObject()
    }
}
