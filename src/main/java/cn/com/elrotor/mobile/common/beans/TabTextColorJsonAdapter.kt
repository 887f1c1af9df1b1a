/*
 * Reads and writes TabTextColor with Moshi for the keys normal and selected. fromJson keeps each
 * recognized value in a local and skips other keys along with their values. It builds the object
 * after endObject, so an absent key yields null. toJson writes both keys in a fixed order and
 * throws on a null value.
 */
package cn.com.elrotor.mobile.common.beans

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class TabTextColorJsonAdapter(moshi: Moshi) : JsonAdapter<TabTextColor>() {

    private val options: JsonReader.Options =
            JsonReader.Options.of("normal", "selected")

    /**
     * One String adapter serves both fields, since they share a type.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
            String::class.java, emptySet(), "normal")

    override fun fromJson(reader: JsonReader): TabTextColor {
        var normal: String? = null
        var selected: String? = null

        reader.beginObject()
        // If a key appears twice, the later value overwrites the earlier one.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> normal = stringAdapter.fromJson(reader)
                1 -> selected = stringAdapter.fromJson(reader)
            }
        }

        reader.endObject()
        return TabTextColor(
                normal = normal,
                selected = selected
        )
    }

    override fun toJson(writer: JsonWriter, value_: TabTextColor?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("normal")
        stringAdapter.toJson(writer, value_.normal)
        writer.name("selected")
        stringAdapter.toJson(writer, value_.selected)
        writer.endObject()
    }

    override fun toString(): String = buildString(34) { append("GeneratedJsonAdapter(TabTextColor)") }
}
