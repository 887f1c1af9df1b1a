/*
 * Converts ShortVideoNavBean to and from a JSON object keyed "type", "title" and "url". fromJson
 * accepts the keys in any order, matches each by its position in the options table and discards
 * unknown ones. It then passes all three values to the constructor, with null for any that are
 * absent. toJson always emits the three keys in table order.
 */
package cn.com.elrotor.mobile.common.beans

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class ShortVideoNavBeanJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ShortVideoNavBean>() {
    /**
     * Positions 0, 1 and 2 here must stay aligned with the when branches in fromJson and with the
     * constructor arguments.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "title", "url")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
        emptySet(), "type")

    public override fun fromJson(reader: JsonReader): ShortVideoNavBean {
        var type: String? = null
        var title: String? = null
        var url: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> type = stringAdapter.fromJson(reader)
                1 -> title = stringAdapter.fromJson(reader)
                // Example: {"url":"u","type":"t"} yields type "t", title null and url "u"; the
                // order of keys in the input does not matter.
                2 -> url = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ShortVideoNavBean(
            type = type,
            title = title,
            url = url)
    }

    public override fun toJson(writer: JsonWriter, value: ShortVideoNavBean?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.endObject()
    }

    /**
     * Capacity 39 equals 21 + 17 + 1, the exact length of the label.
     */
    public override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("ShortVideoNavBean").append(')') 
    }
}
