/*
 * Reads and writes XiangYingListItem as a JSON object with eight keys, all of them required.
 * fromJson maps each key through selectName to a local and rejects an explicit null at once with
 * unexpectedNull. After endObject it passes every local to the constructor and fails with
 * missingProperty on the first one that is absent. Seven string properties share stringAdapter and
 * type uses intAdapter. toJson writes the same keys back, so its output can be read again by
 * fromJson.
 */
package cn.com.elrotor.mobile.xhnnews.xiangying.bean

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@StabilityInferred(parameters = 0)
class XiangYingListItemJsonAdapter(moshi: Moshi) : JsonAdapter<XiangYingListItem>() {
    /**
     * A key's position here is what selectName returns; for example "type" is 6 and "Url" is 7,
     * matching the branches below.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("absContent", "channel", "ID", "PicUrl",
            "tagPic", "Title", "type", "Url")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(),
            "absContent")

    /**
     * Uses the primitive int type because type is a non-null Int in the constructor.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "type")

    override fun fromJson(reader: JsonReader): XiangYingListItem {
        var absContent: String? = null
        var channel: String? = null
        var iD: String? = null
        var picUrl: String? = null
        var tagPic: String? = null
        var title: String? = null
        var type: Int? = null
        var url: String? = null
        reader.beginObject()
        // If a key appears twice it is read twice, and the later value replaces the earlier one.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> absContent = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("absContent",
                        "absContent", reader)
                1 -> channel = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("channel", "channel",
                        reader)
                // The Kotlin name iD pairs with the JSON key "ID"; the error reports both, so a
                // failure names the key as it was sent.
                2 -> iD = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("iD", "ID", reader)
                3 -> picUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("picUrl", "PicUrl",
                        reader)
                4 -> tagPic = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tagPic", "tagPic",
                        reader)
                5 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "Title",
                        reader)
                6 -> type = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                7 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "Url", reader)
                -1 -> {
                    // Unknown name, skip
                    reader.skipName()
                    // Unknown keys are skipped together with their values, so extra fields in the
                    // payload do not make parsing fail.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Arguments are checked in declaration order, so an object that lacks both "ID" and "Url"
        // reports only iD.
        return XiangYingListItem(
            absContent = absContent ?: throw Util.missingProperty("absContent", "absContent", reader),
            channel = channel ?: throw Util.missingProperty("channel", "channel", reader),
            iD = iD ?: throw Util.missingProperty("iD", "ID", reader),
            picUrl = picUrl ?: throw Util.missingProperty("picUrl", "PicUrl", reader),
            tagPic = tagPic ?: throw Util.missingProperty("tagPic", "tagPic", reader),
            title = title ?: throw Util.missingProperty("title", "Title", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader),
            url = url ?: throw Util.missingProperty("url", "Url", reader)
        )
    }

    /**
     * Throws on null instead of writing a JSON null; callers that need nullable output must wrap
     * the adapter with nullSafe.
     */
    override fun toJson(writer: JsonWriter, value_: XiangYingListItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("absContent")
        stringAdapter.toJson(writer, value_.absContent)
        writer.name("channel")
        stringAdapter.toJson(writer, value_.channel)
        writer.name("ID")
        stringAdapter.toJson(writer, value_.iD)
        writer.name("PicUrl")
        stringAdapter.toJson(writer, value_.picUrl)
        writer.name("tagPic")
        stringAdapter.toJson(writer, value_.tagPic)
        writer.name("Title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("type")
        intAdapter.toJson(writer, value_.type)
        writer.name("Url")
        stringAdapter.toJson(writer, value_.url)
        writer.endObject()
    }

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(XiangYingListItem)")
    }
}
