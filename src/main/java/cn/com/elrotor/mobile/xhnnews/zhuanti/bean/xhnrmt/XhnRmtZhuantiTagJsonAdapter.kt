/*
 * Converts XhnRmtZhuantiTag to and from a JSON object with the keys TagID and TagName. fromJson
 * flags each key it sees and applies only those keys to a default-constructed instance. It keeps
 * JSON nulls and skips unknown keys. toJson writes both keys in that order.
 */
package cn.com.elrotor.mobile.xhnnews.zhuanti.bean.xhnrmt

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class XhnRmtZhuantiTagJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<XhnRmtZhuantiTag>() {
    /**
     * Index 0 is TagID and index 1 is TagName, which matches the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("TagID", "TagName")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "tagID")

    /**
     * 38 is the exact length of the output: 21 prefix characters, 16 for the class name and a
     * closing parenthesis.
     */
    public override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("XhnRmtZhuantiTag").append(')')
    }

    public override fun fromJson(reader: JsonReader): XhnRmtZhuantiTag {
        var tagID: String? = null
        var tagName: String? = null
        var tagIDSet = false
        var tagNameSet = false

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    tagID = stringAdapter.fromJson(reader)
                    tagIDSet = true
                }
                1 -> {
                    tagName = stringAdapter.fromJson(reader)
                    tagNameSet = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For {"TagName":null}, tagName is set to null while tagID keeps its default.
        val result = XhnRmtZhuantiTag()
        if (tagIDSet) {
            result.tagID = tagID
        }
        if (tagNameSet) {
            result.tagName = tagName
        }
        return result
    }

    public override fun toJson(writer: JsonWriter, value_: XhnRmtZhuantiTag?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("TagID")
        stringAdapter.toJson(writer, value_.tagID)

        writer.name("TagName")
        stringAdapter.toJson(writer, value_.tagName)

        writer.endObject()
    }
}
