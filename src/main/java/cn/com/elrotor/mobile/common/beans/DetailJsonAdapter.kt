/*
 * Reads and writes a Detail as a JSON object whose keys content_css and content_js carry nullable
 * strings. fromJson makes one pass over the object, sending each known key through the shared
 * string adapter and dropping any other key with its value, while toJson writes both keys in a
 * fixed order. The options list and the written names must stay identical, or output would no
 * longer read back.
 */
package cn.com.elrotor.mobile.common.beans

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DetailJsonAdapter(moshi: Moshi) : JsonAdapter<Detail>() {
    private val options: JsonReader.Options = JsonReader.Options.of("content_css", "content_js")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "contentCss")

    override fun toString(): String = buildString(28) {
        append("GeneratedJsonAdapter(")
        append("Detail")
        append(')')
    }

    override fun fromJson(reader: JsonReader): Detail {
        reader.beginObject()
        var contentCss: String? = null
        var contentJs: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> contentCss = stringAdapter.fromJson(reader)
                1 -> contentJs = stringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key missing from the input stays null here, since no key is treated as required.
        return Detail(
                contentCss = contentCss,
                contentJs = contentJs
        )
    }

    override fun toJson(writer: JsonWriter, value: Detail?) {
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("content_css")
        stringAdapter.toJson(writer, value.contentCss)
        writer.name("content_js")
        stringAdapter.toJson(writer, value.contentJs)
        writer.endObject()
    }
}
