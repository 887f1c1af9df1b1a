/*
 * Reads and writes TitleTag objects under the keys "tag_background_color", "tag_font_color" and
 * "tag_name". Every property is nullable and none has a default, so a key that is missing or null
 * just leaves that property null. Because of this, the object is built directly, without a mask or
 * reflection.
 */
package cn.com.elrotor.mobile.xhnnews.smartcard.zhuanti.bean

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

@StabilityInferred(parameters = 0)
class TitleTagJsonAdapter(moshi: Moshi) : JsonAdapter<TitleTag>() {
    private val options: JsonReader.Options = JsonReader.Options.of("tag_background_color", "tag_font_color", "tag_name")

    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "tagBackgroundColor")

    /**
     * One adapter serves both the font colour and the tag name.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "tagFontColor")

    /**
     * 30 is the exact length of "GeneratedJsonAdapter(TitleTag)".
     */
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("TitleTag").append(')')
    }

    override fun fromJson(reader: JsonReader): TitleTag {
        var tagBackgroundColor: List<String>? = null
        var tagFontColor: String? = null
        var tagName: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys outside the three options are skipped along with their values.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> tagBackgroundColor = listOfStringAdapter.fromJson(reader)
                1 -> tagFontColor = stringAdapter.fromJson(reader)
                // A key repeated in the input is read again, so its last value wins.
                2 -> tagName = stringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return TitleTag(
            tagBackgroundColor = tagBackgroundColor,
            tagFontColor = tagFontColor,
            tagName = tagName
        )
    }

    /**
     * Writes all three keys even when a property is null; whether those nulls show up in the
     * output depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: TitleTag?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("tag_background_color")
        listOfStringAdapter.toJson(writer, value_.tagBackgroundColor)
        writer.name("tag_font_color")
        stringAdapter.toJson(writer, value_.tagFontColor)
        writer.name("tag_name")
        stringAdapter.toJson(writer, value_.tagName)
        writer.endObject()
    }
}
