/*
 * Maps Module.JinRiLaPingData to and from a JSON object that holds a list under data and a count
 * under show_num. The list adapter is built from a parameterized List type, so Moshi hands each
 * element to its adapter for Module.JinRiLaPingItemData. Otherwise fromJson scans the keys and
 * toJson writes them in a fixed order, the same way as the other adapters here.
 */
package cn.com.elrotor.mobile.common.api.zimeitihao

import androidx.compose.runtime.internal.StabilityInferred

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * 今日辣评
 */
@StabilityInferred(parameters = 0)
class Module_JinRiLaPingDataJsonAdapter(moshi: Moshi) : JsonAdapter<Module.JinRiLaPingData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data", "show_num")

    /**
     * At runtime MutableList::class.java is java.util.List, so Moshi is asked for
     * List<JinRiLaPingItemData>. A JSON null here yields a null list, not an empty one.
     */
    private val listOfJinRiLaPingItemDataAdapter: JsonAdapter<List<Module.JinRiLaPingItemData>?> =
            moshi.adapter(Types.newParameterizedType(MutableList::class.java, Module.JinRiLaPingItemData::class.java),
            emptySet(), "data")

    /**
     * The boxed Int keeps a missing or null show_num as null. A fractional number such as 2.5
     * makes the read throw instead of truncating.
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "show_num")

    override fun fromJson(reader: JsonReader): Module.JinRiLaPingData {
        reader.beginObject()
        var data: List<Module.JinRiLaPingItemData>? = null
        var showNum: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                    continue
                }
                0 -> data = listOfJinRiLaPingItemDataAdapter.fromJson(reader)
                1 -> showNum = integerAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return Module.JinRiLaPingData(
                data = data,
                show_num = showNum,
        )
    }

    override fun toJson(writer: JsonWriter, data: Module.JinRiLaPingData?) {
        if (data == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // data is written before show_num, following the order of options.
        writer.beginObject()
        writer.name("data")
        listOfJinRiLaPingItemDataAdapter.toJson(writer, data.data)
        writer.name("show_num")
        integerAdapter.toJson(writer, data.show_num)
        writer.endObject()
    }

    /**
     * 44 = 21 + 22 for "Module.JinRiLaPingData" + 1.
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("Module.JinRiLaPingData").append(')')
    }
}
