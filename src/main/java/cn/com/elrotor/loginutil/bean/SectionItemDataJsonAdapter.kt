/*
 * Converts SectionItemData to and from a JSON object with five string fields: title, icon, badge,
 * badgeBg and url. Reading matches each key against a prebuilt options table and fills a local
 * variable for that field, then builds the data object once the JSON object ends. Writing emits
 * all five names in a fixed order, including null values. One shared nullable string adapter
 * handles every field in both directions.
 */
package cn.com.elrotor.loginutil.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SectionItemDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SectionItemData>() {

    /**
     * The when branches in fromJson rely on the index order of these names, so reordering them
     * without renumbering the branches would store values in the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "icon", "badge", "badgeBg", "url")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "title")

    override fun fromJson(reader: JsonReader): SectionItemData {
        reader.beginObject()
        var title: String? = null
        var icon: String? = null
        var badge: String? = null
        var badgeBg: String? = null
        var url: String? = null
        // A key missing from the input leaves its local variable null, and a repeated key keeps
        // its last value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> title = stringAdapter.fromJson(reader)
                1 -> icon = stringAdapter.fromJson(reader)
                2 -> badge = stringAdapter.fromJson(reader)
                3 -> badgeBg = stringAdapter.fromJson(reader)
                4 -> url = stringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return SectionItemData(
            title = title,
            icon = icon,
            badge = badge,
            badgeBg = badgeBg,
            url = url
        )
    }

    override fun toJson(writer: JsonWriter, value_: SectionItemData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("icon")
        stringAdapter.toJson(writer, value_.icon)
        writer.name("badge")
        stringAdapter.toJson(writer, value_.badge)
        writer.name("badgeBg")
        stringAdapter.toJson(writer, value_.badgeBg)
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.endObject()
    }

    override fun toString(): String = StringBuilder(37).append("GeneratedJsonAdapter(").append("SectionItemData").append(')').toString()
}
