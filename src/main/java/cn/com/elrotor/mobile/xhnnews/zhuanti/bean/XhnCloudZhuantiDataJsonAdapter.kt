/*
 * Converts between JSON objects and XhnCloudZhuantiData for Moshi, using the case-sensitive keys
 * ID, Tag, Cnt, list_style and data. fromJson reads the keys into locals and records in mask0
 * which ones appeared. It then builds the object with its no-argument constructor and assigns only
 * the properties whose keys were present. Two properties change type along the way: Cnt is read as
 * a string and stored as an Int, and list_style is read as an Int and stored as a string. toJson
 * reverses both conversions.
 */
package cn.com.elrotor.mobile.xhnnews.zhuanti.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * JsonAdapter for [XhnCloudZhuantiData].
 */
class XhnCloudZhuantiDataJsonAdapter(moshi: Moshi) : JsonAdapter<XhnCloudZhuantiData>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
            "ID",
            "Tag",
            "Cnt",
            "list_style",
            "data"
    )

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
            String::class.java, emptySet(), "iD")

    /**
     * A nullable Int, so a JSON null for list_style yields null instead of an error.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
            Int::class.javaObjectType, emptySet(), "list_style")

    private val listOfBaseNewsItemAdapter: JsonAdapter<List<BaseNewsItem>?> = moshi.adapter(
            Types.newParameterizedType(List::class.java, BaseNewsItem::class.java), emptySet(), "data")

    override fun fromJson(reader: JsonReader): XhnCloudZhuantiData {
        var iD: String? = null
        var tag: String? = null
        var cnt: String? = null
        var listStyle: Int? = null
        var data: List<BaseNewsItem>? = null
        // Starts at zero, and each key read sets bit (1 shl its option index). A zero bit means
        // the key was absent, so its property keeps whatever the no-argument constructor gave it.
        var mask0 = 0
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    iD = stringAdapter.fromJson(reader)
                    mask0 = mask0 or 0x0000_0001
                }

                1 -> {
                    tag = stringAdapter.fromJson(reader)
                    mask0 = mask0 or 0x0000_0002
                }

                2 -> {
                    cnt = stringAdapter.fromJson(reader)
                    mask0 = mask0 or 0x0000_0004
                }

                3 -> {
                    listStyle = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 or 0x0000_0008
                }

                4 -> {
                    data = listOfBaseNewsItemAdapter.fromJson(reader)
                    mask0 = mask0 or 0x0000_0010
                }
            }
        }
        reader.endObject()
        val result = XhnCloudZhuantiData()
        if (mask0 and 0x0000_0001 != 0) {
            result.id = iD
        }

        if (mask0 and 0x0000_0002 != 0) {
            result.tag = tag
        }

        if (mask0 and 0x0000_0004 != 0) {
            // A present Cnt of "12" becomes 12 and a JSON null gives null, but a string that is
            // not a decimal Int makes toInt throw NumberFormatException, which fails the whole
            // parse.
            result.cnt = cnt?.toInt()
        }

        if (mask0 and 0x0000_0008 != 0) {
            // A list_style of 3 is stored as "3".
            result.listStyle = listStyle?.toString()
        }

        if (mask0 and 0x0000_0010 != 0) {
            result.data = data
        }

        return result
    }

    override fun toJson(writer: JsonWriter, value: XhnCloudZhuantiData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("ID")
        stringAdapter.toJson(writer, value.id)

        writer.name("Tag")
        stringAdapter.toJson(writer, value.tag)

        writer.name("Cnt")
        // A cnt of 12 is written as the JSON string "12", keeping the shape that fromJson expects.
        stringAdapter.toJson(writer, value.cnt?.toString())

        writer.name("list_style")
        // The stored listStyle must parse as an Int, or toInt throws NumberFormatException during
        // writing; null is written through as null.
        nullableIntAdapter.toJson(writer, value.listStyle?.toInt())

        writer.name("data")
        listOfBaseNewsItemAdapter.toJson(writer, value.data)

        writer.endObject()
    }

    /**
     * The capacity 41 is the exact length of the returned text.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("XhnCloudZhuantiData").append(')')
    }
}
