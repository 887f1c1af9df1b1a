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
     * Names match the JSON keys with their capitals, so index 2 means "ClassCn" and 5 means
     * "IsNews".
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
     * A JSON number that is not a whole int fails here rather than being truncated.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(
        Int::class.java, emptySet(),
        "isNews"
    )

    override fun fromJson(reader: JsonReader): XiangYingHeadListItem {
        reader.g()
        var absContent: String? = null
        var channel: String? = null
        var classCn: String? = null
        var dID: String? = null
        var iD: String? = null
        var isNews: Int? = null
        var picUrl: String? = null
        var title: String? = null
        var url: String? = null
        while (reader.l()) {
            when (reader.F(options)) {
                -1 -> {
                    // Unknown keys are skipped so new server fields do not break parsing.
                    reader.K()
                    reader.M()
                }
                0 -> absContent = stringAdapter.fromJson(reader)
                    ?: throw Util.B(
                        "absContent", "absContent", reader
                    )
                1 -> channel = stringAdapter.fromJson(reader)
                    ?: throw Util.B(
                        "channel", "channel", reader
                    )
                2 -> classCn = stringAdapter.fromJson(reader)
                    ?: throw Util.B(
                        "classCn", "ClassCn", reader
                    )
                // Errors name both the Kotlin property and the JSON key, for example dID and DID.
                3 -> dID = stringAdapter.fromJson(reader)
                    ?: throw Util.B("dID", "DID", reader)
                4 -> iD = stringAdapter.fromJson(reader)
                    ?: throw Util.B("iD", "ID", reader)
                5 -> isNews = intAdapter.fromJson(reader)
                    ?: throw Util.B(
                        "isNews", "IsNews", reader
                    )
                6 -> picUrl = stringAdapter.fromJson(reader)
                    ?: throw Util.B(
                        "picUrl", "PicUrl", reader
                    )
                7 -> title = stringAdapter.fromJson(reader)
                    ?: throw Util.B(
                        "title", "Title", reader
                    )
                8 -> url = stringAdapter.fromJson(reader)
                    ?: throw Util.B("url", "Url", reader)
            }
        }

        reader.i()
        // Every one of the nine fields is required; one missing key fails the whole item.
        return XiangYingHeadListItem(
            absContent = absContent ?: throw Util.s(
                "absContent", "absContent", reader
            ),
            channel = channel ?: throw Util.s(
                "channel", "channel", reader
            ),
            classCn = classCn ?: throw Util.s(
                "classCn", "ClassCn", reader
            ),
            dID = dID ?: throw Util.s("dID", "DID", reader),
            iD = iD ?: throw Util.s("iD", "ID", reader),
            isNews = isNews ?: throw Util.s(
                "isNews", "IsNews", reader
            ),
            picUrl = picUrl ?: throw Util.s(
                "picUrl", "PicUrl", reader
            ),
            title = title ?: throw Util.s(
                "title", "Title", reader
            ),
            url = url ?: throw Util.s("url", "Url", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: XiangYingHeadListItem?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written back with their original JSON casing, so output reads back with the
        // same adapter.
        writer.h()
        writer.s("absContent")
        stringAdapter.toJson(writer, value.absContent)
        writer.s("channel")
        stringAdapter.toJson(writer, value.channel)
        writer.s("ClassCn")
        stringAdapter.toJson(writer, value.classCn)
        writer.s("DID")
        stringAdapter.toJson(writer, value.dID)
        writer.s("ID")
        stringAdapter.toJson(writer, value.iD)
        writer.s("IsNews")
        intAdapter.toJson(writer, value.isNews)
        writer.s("PicUrl")
        stringAdapter.toJson(writer, value.picUrl)
        writer.s("Title")
        stringAdapter.toJson(writer, value.title)
        writer.s("Url")
        stringAdapter.toJson(writer, value.url)
        writer.m()
    }

    override fun toString(): String = "GeneratedJsonAdapter(XiangYingHeadListItem)"
}
