/*
 * Converts Video objects to and from JSON objects, where the data key holds an array of VideoData
 * that a list adapter from the same Moshi instance decodes element by element. fromJson collects
 * the six recognised keys into locals, skips any others, and constructs Video once the object is
 * closed. toJson emits the same keys in a fixed order. Absent keys leave their field null, and a
 * repeated key keeps its last value.
 */
package cn.com.elrotor.mobile.common.api.zimeitihao

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class VideoJsonAdapter(moshi: Moshi) : JsonAdapter<Video>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("cover", "data", "title", "mini_url", "vid", "video_ui_type")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "cover")

    /**
     * newParameterizedType keeps the element type VideoData, which a raw List class would lose, so
     * Moshi can choose an element adapter; an empty JSON array gives an empty list, and a missing
     * key gives null.
     */
    private val listOfVideoDataAdapter: JsonAdapter<List<VideoData>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            VideoData::class.java), emptySet(), "data")

    /**
     * Only videoUiType uses this adapter; a fractional value such as 2.5 fails the read.
     */
    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
        "videoUiType")

    override fun fromJson(reader: JsonReader): Video {
        var cover: String? = null
        var data: List<VideoData>? = null
        var title: String? = null
        var miniUrl: String? = null
        var vid: String? = null
        var videoUiType: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Branch numbers follow options, so for example 3 is mini_url, stored in miniUrl.
            when (reader.selectName(options)) {
                0 -> cover = stringAdapter.fromJson(reader)
                1 -> data = listOfVideoDataAdapter.fromJson(reader)
                2 -> title = stringAdapter.fromJson(reader)
                3 -> miniUrl = stringAdapter.fromJson(reader)
                4 -> vid = stringAdapter.fromJson(reader)
                5 -> videoUiType = intAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Video(
            cover = cover,
            data = data,
            title = title,
            miniUrl = miniUrl,
            vid = vid,
            videoUiType = videoUiType
        )
    }

    override fun toJson(writer: JsonWriter, value: Video?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every field is written, nulls included; whether a null key actually appears in the
        // output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("cover")
        stringAdapter.toJson(writer, value.cover)
        writer.name("data")
        listOfVideoDataAdapter.toJson(writer, value.data)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("mini_url")
        stringAdapter.toJson(writer, value.miniUrl)
        writer.name("vid")
        stringAdapter.toJson(writer, value.vid)
        writer.name("video_ui_type")
        intAdapter.toJson(writer, value.videoUiType)
        writer.endObject()
    }

    /**
     * 27 equals the length of GeneratedJsonAdapter(Video): 20 plus 7.
     */
    override fun toString(): String = buildString(27) { append("GeneratedJsonAdapter(Video)") }
}
