/*
 * Reads and writes Hot24HourData, mapping its list property to the JSON key "data" through an
 * adapter for List<Hot24HourListData>. Unknown keys are skipped, and a one-bit mask records
 * whether "data" appeared. An absent key is filled in by the default-arguments constructor.
 */
package cn.com.elrotor.mobile.xhnnews.aibroadcast.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class Hot24HourDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Hot24HourData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data")

    /**
     * Types.newParameterizedType keeps the element type, so each array element is parsed as
     * Hot24HourListData.
     */
    private val listAdapter: JsonAdapter<List<Hot24HourListData>?> =
            moshi.adapter<List<Hot24HourListData>?>(Types.newParameterizedType(List::class.java,
            Hot24HourListData::class.java), emptySet(), "data")

    @Volatile
    private var constructorCache: Constructor<Hot24HourData>? = null

    override fun toString(): String = "GeneratedJsonAdapter(Hot24HourData)"

    override fun fromJson(reader: JsonReader): Hot24HourData {
        var list: List<Hot24HourListData>? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    list = listAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
            }
        }
        reader.endObject()
        if (mask0 == -2) {
            return Hot24HourData(list)
        } else {
            val localConstructor: Constructor<Hot24HourData>? = this.constructorCache
            val constructorToUse =
                    localConstructor ?: Hot24HourData::class.java.getDeclaredConstructor(List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorCache = it }
            return constructorToUse.newInstance(list, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: Hot24HourData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        listAdapter.toJson(writer, value_.list)
        writer.endObject()
    }
}
