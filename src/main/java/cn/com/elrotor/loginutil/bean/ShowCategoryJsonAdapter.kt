/*
 * Reads and writes ShowCategory as a JSON object with label and value string fields, using the
 * same scheme as SectionItemDataJsonAdapter. Keys are matched by their position in an options
 * table and unknown keys are skipped. Both fields are always written, even when they are null.
 */
package cn.com.elrotor.loginutil.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ShowCategoryJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ShowCategory>() {

    private val options: JsonReader.Options = JsonReader.Options.of("label", "value")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "label")

    override fun fromJson(reader: JsonReader): ShowCategory {
        reader.beginObject()
        var label: String? = null
        var value: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // Position 0 in options is label and position 1 is value, so these branch numbers
                // must change together with that list.
                0 -> label = stringAdapter.fromJson(reader)
                1 -> value = stringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return ShowCategory(
            label = label,
            value = value
        )
    }

    /**
     * A null category throws instead of being written as JSON null, so callers that need null
     * output must go through nullSafe().
     */
    override fun toJson(writer: JsonWriter, category: ShowCategory?) {
        if (category == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("label")
        stringAdapter.toJson(writer, category.label)
        writer.name("value")
        stringAdapter.toJson(writer, category.value)
        writer.endObject()
    }

    override fun toString(): String = StringBuilder(34).append("GeneratedJsonAdapter(").append("ShowCategory").append(')').toString()
}
