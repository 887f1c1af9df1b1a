/*
 * Reads and writes Module.HeXinYaoWen as a JSON object with the keys data, title and show_title,
 * through Moshi adapters fetched once in the constructor. fromJson scans the keys in any order and
 * builds the object after endObject. toJson emits the same three keys in the order of options.
 */
package cn.com.elrotor.mobile.common.api.zimeitihao

import androidx.compose.runtime.internal.StabilityInferred

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@StabilityInferred(parameters = 0)
class Module_HeXinYaoWenJsonAdapter(moshi: Moshi) : JsonAdapter<Module.HeXinYaoWen>() {
    /**
     * The JSON key is show_title but the property is showTitle. This table and the literal in
     * toJson perform the rename in both directions.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data", "title", "show_title")

    private val dataAdapter: JsonAdapter<HeXinYaoWenData?> = moshi.adapter(HeXinYaoWenData::class.java, emptySet(),
            "data")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "title")

    /**
     * javaObjectType asks for the boxed Boolean, so a JSON null reads as null instead of failing.
     * A value that is neither a boolean nor null makes the read throw.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(),
            "showTitle")

    override fun fromJson(reader: JsonReader): Module.HeXinYaoWen {
        reader.beginObject()
        var data: HeXinYaoWenData? = null
        var title: String? = null
        var showTitle: Boolean? = null
        // An unknown key is skipped together with its whole value, nested objects included, so
        // extra keys do not break parsing.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                    continue
                }
                0 -> data = dataAdapter.fromJson(reader)
                1 -> title = stringAdapter.fromJson(reader)
                2 -> showTitle = booleanAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return Module.HeXinYaoWen(
                data = data,
                title = title,
                showTitle = showTitle,
        )
    }

    /**
     * A null argument throws instead of writing JSON null.
     */
    override fun toJson(writer: JsonWriter, wen: Module.HeXinYaoWen?) {
        if (wen == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        dataAdapter.toJson(writer, wen.data)
        writer.name("title")
        stringAdapter.toJson(writer, wen.title)
        writer.name("show_title")
        booleanAdapter.toJson(writer, wen.showTitle)
        writer.endObject()
    }

    /**
     * 40 = 21 for the prefix + 18 for "Module.HeXinYaoWen" + 1 for ')'.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("Module.HeXinYaoWen").append(')')
    }
}
