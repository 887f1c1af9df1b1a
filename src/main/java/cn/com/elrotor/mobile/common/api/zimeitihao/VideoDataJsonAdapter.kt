/*
 * Reads and writes VideoData as a JSON object with Moshi, mapping snake_case keys such as
 * definition_text onto the Kotlin properties. fromJson walks the object key by key and sends each
 * known key through one of three shared delegate adapters into a local variable. It builds
 * VideoData only after endObject, while toJson writes the same seven keys in a fixed order. Keys
 * absent from the input leave their property null.
 */
package cn.com.elrotor.mobile.common.api.zimeitihao

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class VideoDataJsonAdapter(moshi: Moshi) : JsonAdapter<VideoData>() {
    /**
     * The positions here are the indices selectName returns, so the when branches in fromJson must
     * keep the same order; inserting a name shifts every later branch.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("definition", "definition_text", "duration", "height", "size", "url",
            "width")

    /**
     * One instance serves definition, definition_text and url; the name argument names only the
     * first of them.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "definition")

    private val floatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType, emptySet(),
        "duration")

    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
        "height")

    override fun fromJson(reader: JsonReader): VideoData {
        var definition: String? = null
        var definitionText: String? = null
        var duration: Float? = null
        var height: Int? = null
        var size: Int? = null
        var url: String? = null
        var width: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Each branch simply overwrites its local, so a key that appears twice keeps its last
            // value.
            when (reader.selectName(options)) {
            0 -> definition = stringAdapter.fromJson(reader)
            1 -> definitionText = stringAdapter.fromJson(reader)
            2 -> duration = floatAdapter.fromJson(reader)
            // height, size and width all go through intAdapter, so 720.0 reads as 720 but 1.5
            // makes the read fail rather than truncate.
            3 -> height = intAdapter.fromJson(reader)
            4 -> size = intAdapter.fromJson(reader)
            5 -> url = stringAdapter.fromJson(reader)
            6 -> width = intAdapter.fromJson(reader)
            -1 -> {
                // Unknown name, skip it.
                reader.skipName()
                reader.skipValue()
            }
            }
        }
        reader.endObject()
        return VideoData(
            definition = definition,
            definitionText = definitionText,
            duration = duration,
            height = height,
            size = size,
            url = url,
            width = width
        )
    }

    override fun toJson(writer: JsonWriter, value: VideoData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("definition")
        stringAdapter.toJson(writer, value.definition)
        writer.name("definition_text")
        stringAdapter.toJson(writer, value.definitionText)
        writer.name("duration")
        floatAdapter.toJson(writer, value.duration)
        writer.name("height")
        intAdapter.toJson(writer, value.height)
        writer.name("size")
        intAdapter.toJson(writer, value.size)
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.name("width")
        intAdapter.toJson(writer, value.width)
        writer.endObject()
    }

    /**
     * 31 is the exact length of the returned text: 20 for GeneratedJsonAdapter plus 11 for
     * (VideoData).
     */
    override fun toString(): String = buildString(31) { append("GeneratedJsonAdapter(VideoData)") }
}
