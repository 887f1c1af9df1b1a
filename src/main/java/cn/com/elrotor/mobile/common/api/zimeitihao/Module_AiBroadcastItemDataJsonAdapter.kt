/*
 * Maps Module.AiBroadcastItemData to and from a flat JSON object with five string keys and "type"
 * as a nullable integer. fromJson gathers the values into local variables while scanning the keys
 * in any order, then calls the constructor once. toJson writes the same six keys back in the order
 * of options.
 */
package cn.com.elrotor.mobile.common.api.zimeitihao

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@StabilityInferred(parameters = 0)
class Module_AiBroadcastItemDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Module.AiBroadcastItemData>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "title",
        "content",
        "url",
        "pic",
        "type",
        "audioUrl"
    )

    /**
     * One nullable string adapter serves all five string keys.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "title")

    /**
     * The boxed Integer type keeps a missing or null "type" as null instead of 0.
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
        "type")

    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("Module.AiBroadcastItemData").append(')')
    }

    override fun fromJson(reader: JsonReader): Module.AiBroadcastItemData {
        var title: String? = null
        var content: String? = null
        var url: String? = null
        var pic: String? = null
        var type: Int? = null
        var audioUrl: String? = null
        reader.beginObject()
        // A key that appears twice keeps its last value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> title = stringAdapter.fromJson(reader)
                1 -> content = stringAdapter.fromJson(reader)
                2 -> url = stringAdapter.fromJson(reader)
                3 -> pic = stringAdapter.fromJson(reader)
                4 -> type = integerAdapter.fromJson(reader)
                5 -> audioUrl = stringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    // Skipping the value as well as the name keeps the reader positioned on the
                    // next key, even when the unknown value is a nested object.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Arguments follow the order of options, and four of them are strings, so reordering the
        // constructor's parameters would mix them up without a compile error.
        return Module.AiBroadcastItemData(
            title,
            content,
            url,
            pic,
            type,
            audioUrl
        )
    }

    override fun toJson(writer: JsonWriter, data: Module.AiBroadcastItemData?) {
        // A null item is rejected here; wrapping the adapter with nullSafe() makes null write as
        // JSON null instead.
        if (data == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, data.title)
        writer.name("content")
        stringAdapter.toJson(writer, data.content)
        writer.name("url")
        stringAdapter.toJson(writer, data.url)
        writer.name("pic")
        stringAdapter.toJson(writer, data.pic)
        writer.name("type")
        integerAdapter.toJson(writer, data.type)
        writer.name("audioUrl")
        stringAdapter.toJson(writer, data.audioUrl)
        writer.endObject()
    }
}
