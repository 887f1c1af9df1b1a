/*
 * Reads and writes SmartCardData with Moshi, using a bit mask to record whether the JSON supplied
 * refresh, so an omitted refresh gets the data class default instead of null. When refresh is
 * present, the plain constructor is called. Otherwise the Kotlin default-arguments constructor is
 * looked up by reflection once and cached in constructorRef.
 */
package cn.com.elrotor.mobile.common.beans

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SmartCardDataJsonAdapter(moshi: Moshi) : JsonAdapter<SmartCardData>() {

    private val options: JsonReader.Options =
            JsonReader.Options.of("loading", "refresh")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
            String::class.java, emptySet(), "loading")

    override fun fromJson(reader: JsonReader): SmartCardData {
        var loading: String? = null
        var refresh: String? = ""

        reader.beginObject()
        // All bits start set, which means use the default. Bit 1 stands for refresh and is cleared
        // once the key is read, even if its value is null, so an explicit null is kept.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> loading = stringAdapter.fromJson(reader)
                1 -> {
                    refresh = stringAdapter.fromJson(reader)
                    mask0 = mask0 and -3
                }
            }
        }

        reader.endObject()
        // Example: with refresh present, -1 and -3 gives -3, which equals 0xFFFFFFFD.toInt(). With
        // refresh absent, the mask stays -1 and the reflective path runs.
        return if (mask0 == 0xFFFFFFFD.toInt()) {
            return SmartCardData(loading=loading, refresh=refresh)
        } else {
            // "refresh" was absent: let the synthetic default-arguments constructor fill it in
            @Suppress("UNCHECKED_CAST") val constructor: Constructor<SmartCardData> = this.constructorRef ?:
            SmartCardData::class.java.getDeclaredConstructor(String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            constructor.newInstance(loading, refresh, mask0, null)
        }
    }

    /**
     * Filled after the first lookup and volatile so other threads see it; a race only repeats the
     * same lookup and stores an equal constructor.
     */
    @Volatile
    private var constructorRef: Constructor<SmartCardData>? = null

    override fun toJson(writer: JsonWriter, value_: SmartCardData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("loading")
        stringAdapter.toJson(writer, value_.loading)
        writer.name("refresh")
        stringAdapter.toJson(writer, value_.refresh)
        writer.endObject()
    }

    override fun toString(): String = buildString(35) { append("GeneratedJsonAdapter(SmartCardData)") }
}
