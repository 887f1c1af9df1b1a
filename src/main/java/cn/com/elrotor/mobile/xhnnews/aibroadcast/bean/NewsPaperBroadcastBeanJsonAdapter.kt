/*
 * Reads and writes NewsPaperBroadcastBean as a JSON object with a single "data" key, delegating
 * the nested value to a Data adapter. A one-bit mask records whether the key appeared. If it did,
 * the value is passed as is, even when null; if it didn't, a cached reflective constructor takes
 * the mask so that data gets its Data() default.
 */
package cn.com.elrotor.mobile.xhnnews.aibroadcast.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NewsPaperBroadcastBeanJsonAdapter(moshi: Moshi) : JsonAdapter<NewsPaperBroadcastBean>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data")

    private val dataAdapter: JsonAdapter<Data?> = moshi.adapter(Data::class.java, emptySet(), "data")

    @Volatile
    private var constructorCache: Constructor<NewsPaperBroadcastBean>? = null

    override fun fromJson(reader: JsonReader): NewsPaperBroadcastBean {
        var localVarData: Data? = null
        // Bit 0 stands for "data"; reading that key clears it, whatever the value.
        var mask0 = -0x1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    localVarData = dataAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
            }
        }
        reader.endObject()
        // Example: {"data":null} gives mask 0xfffffffe and a bean whose data is null, while {}
        // leaves the mask at -1 and gives data = Data().
        return if (mask0 == 0xfffffffe.toInt()) {
            NewsPaperBroadcastBean(
                data = localVarData
            )
        } else {
            val localVarThis = this.constructorCache
            // Found on the first call that lacks "data" and kept in the volatile field for later
            // calls.
            val localVarConstructor = localVarThis ?: NewsPaperBroadcastBean::class.java.getDeclaredConstructor(Data::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorCache = it }
            localVarConstructor.newInstance(
                localVarData,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: NewsPaperBroadcastBean?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        dataAdapter.toJson(writer, value_.data)
        writer.endObject()
    }

    /**
     * 44 is the label's exact length: 21 for the prefix, 22 for the class name and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("NewsPaperBroadcastBean").append(')')
    }
}
