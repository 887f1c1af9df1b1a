/*
 * Converts XiangYingHeadListItem to and from a JSON object with nine keys whose JSON names differ
 * in case from the Kotlin properties; for example, ClassCn maps to classCn and DID maps to dID.
 * fromJson reads the keys in any order into nullable locals and skips any it does not know. It
 * builds the item only after the object ends, so all nine keys must be present and non-null. One
 * String adapter serves the eight text fields and an Int adapter handles IsNews, while toJson
 * writes all nine keys back in Options order.
 */
package cn.com.elrotor.mobile.xhnnews.xiangying.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class XiangYingHeadListItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<XiangYingHeadListItem>() {
    /**
     * Positions 0 to 8 must match the when branches in fromJson, and matching is exact, so a key
     * such as "classcn" or "Did" counts as unknown and is skipped.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "absContent", "channel", "ClassCn", "DID", "ID",
        "IsNews", "PicUrl", "Title", "Url"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java, emptySet(),
        "absContent"
    )

    /**
     * IsNews is read through this Int adapter, so a fractional number such as 1.5 is rejected
     * rather than truncated.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(
        Int::class.java, emptySet(),
        "isNews"
    )

    override fun fromJson(reader: JsonReader): XiangYingHeadListItem {
        reader.beginObject()
        var absContent: String? = null
        var channel: String? = null
        var classCn: String? = null
        var dID: String? = null
        var iD: String? = null
        var isNews: Int? = null
        var picUrl: String? = null
        var title: String? = null
        var url: String? = null
        // Each pass consumes one name/value pair, and a repeated key overwrites the earlier local.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key needs both calls: skipName drops the name and skipValue drops
                    // its whole value, including any nested object or array.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> absContent = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "absContent", "absContent", reader
                    )
                1 -> channel = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "channel", "channel", reader
                    )
                // The error names both the Kotlin property classCn and the JSON key ClassCn, so
                // the message points at the key that actually came in.
                2 -> classCn = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "classCn", "ClassCn", reader
                    )
                3 -> dID = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("dID", "DID", reader)
                4 -> iD = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("iD", "ID", reader)
                // An explicit "IsNews": null throws here; a missing IsNews leaves the local null
                // and is caught at construction instead.
                5 -> isNews = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "isNews", "IsNews", reader
                    )
                6 -> picUrl = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "picUrl", "PicUrl", reader
                    )
                7 -> title = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "title", "Title", reader
                    )
                8 -> url = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("url", "Url", reader)
            }
        }

        reader.endObject()
        // Example: an object with every key except Url leaves url null, so construction throws
        // missingProperty naming url and Url.
        return XiangYingHeadListItem(
            absContent = absContent ?: throw Util.missingProperty(
                "absContent", "absContent", reader
            ),
            channel = channel ?: throw Util.missingProperty(
                "channel", "channel", reader
            ),
            classCn = classCn ?: throw Util.missingProperty(
                "classCn", "ClassCn", reader
            ),
            dID = dID ?: throw Util.missingProperty("dID", "DID", reader),
            iD = iD ?: throw Util.missingProperty("iD", "ID", reader),
            isNews = isNews ?: throw Util.missingProperty(
                "isNews", "IsNews", reader
            ),
            picUrl = picUrl ?: throw Util.missingProperty(
                "picUrl", "PicUrl", reader
            ),
            title = title ?: throw Util.missingProperty(
                "title", "Title", reader
            ),
            url = url ?: throw Util.missingProperty("url", "Url", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: XiangYingHeadListItem?) {
        // Writing null is refused; wrap the adapter with nullSafe() to emit JSON null instead.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written under their capitalized JSON names, so fromJson can read the output
        // back unchanged.
        writer.beginObject()
        writer.name("absContent")
        stringAdapter.toJson(writer, value.absContent)
        writer.name("channel")
        stringAdapter.toJson(writer, value.channel)
        writer.name("ClassCn")
        stringAdapter.toJson(writer, value.classCn)
        writer.name("DID")
        stringAdapter.toJson(writer, value.dID)
        writer.name("ID")
        stringAdapter.toJson(writer, value.iD)
        writer.name("IsNews")
        intAdapter.toJson(writer, value.isNews)
        writer.name("PicUrl")
        stringAdapter.toJson(writer, value.picUrl)
        writer.name("Title")
        stringAdapter.toJson(writer, value.title)
        writer.name("Url")
        stringAdapter.toJson(writer, value.url)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(XiangYingHeadListItem)"
}
