/*
 * Converts TitleTag to and from a JSON object with three fields using Moshi. A list adapter
 * handles the background colours and a string adapter handles the font colour and the name.
 * Reading matches each name against options and keeps the last value seen, and writing emits all
 * three names in options order.
 */
package cn.com.elrotor.mobile.common.api.zimeitihao

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class TitleTagJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TitleTag>() {

    /**
     * Indexes 0, 1 and 2 here correspond to the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("tag_background_color",
      "tag_font_color", "tag_name")

    /**
     * Types.newParameterizedType builds the List<String> type at runtime, because a Java class
     * literal cannot carry the element type.
     */
    private val stringListAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "tagBackgroundColor")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "tagFontColor")

    override fun fromJson(reader: JsonReader): TitleTag {
        reader.beginObject()
        var tagBackgroundColor: List<String>? = null
        var tagFontColor: String? = null
        var tagName: String? = null
        // A field the JSON lacks stays null in the resulting TitleTag.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> tagBackgroundColor=stringListAdapter.fromJson(reader)
                1 -> tagFontColor=stringAdapter.fromJson(reader)
                2 -> tagName=stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name: skip it together with its value
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return TitleTag(
            tagBackgroundColor = tagBackgroundColor,
            tagFontColor = tagFontColor,
            tagName = tagName
        )
    }

    override fun toJson(writer: JsonWriter, value_: TitleTag?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("tag_background_color")
        stringListAdapter.toJson(writer, value_.tagBackgroundColor)
        writer.name("tag_font_color")
        stringAdapter.toJson(writer, value_.tagFontColor)
        writer.name("tag_name")
        stringAdapter.toJson(writer, value_.tagName)
        writer.endObject()
    }

    /**
     * Capacity 30 matches the label: 21 for the prefix and bracket, 8 for TitleTag and 1 for the
     * closing bracket.
     */
    override fun toString(): String = buildString(30) { append("GeneratedJsonAdapter(TitleTag)") }
}
