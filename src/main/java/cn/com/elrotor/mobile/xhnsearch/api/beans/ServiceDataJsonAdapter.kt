/*
 * Reads and writes ServiceData JSON objects for Moshi with one shared String adapter. fromJson
 * fills four locals by each key's position in options and skips unknown keys along with their
 * values, while toJson names the four keys in that same order. Because ServiceData has no
 * defaults, no presence mask or reflective constructor is needed.
 */
package cn.com.elrotor.mobile.xhnsearch.api.beans

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ServiceDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ServiceData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("icon", "intro", "name",
        "url")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String>(String::class.java, emptySet(),
        "icon")

    override fun fromJson(reader: JsonReader): ServiceData {
        reader.beginObject()
        // Locals start at null, so a missing key and a JSON null give the same result; a repeated
        // key overwrites the earlier value.
        var icon: String? = null
        var intro: String? = null
        var name: String? = null
        var url: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> icon = stringAdapter.fromJson(reader)
                1 -> intro = stringAdapter.fromJson(reader)
                2 -> name = stringAdapter.fromJson(reader)
                3 -> url = stringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Named arguments tie each value to its property regardless of the constructor's parameter
        // order.
        return ServiceData(
            icon = icon,
            intro = intro,
            name = name,
            url = url
        )
    }

    override fun toJson(writer: JsonWriter, value_: ServiceData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("icon")
        stringAdapter.toJson(writer, value_.icon)
        writer.name("intro")
        stringAdapter.toJson(writer, value_.intro)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.endObject()
    }

    /**
     * 33 is the exact length of the returned text.
     */
    override fun toString(): String = buildString(33) { append("GeneratedJsonAdapter(ServiceData)") }
}
