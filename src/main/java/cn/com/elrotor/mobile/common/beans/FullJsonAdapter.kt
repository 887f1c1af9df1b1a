/*
 * Converts Full to and from a JSON object with six keys, four strings and two integers. fromJson
 * matches each name against the options table, whose positions 0 to 5 pick the field to fill, and
 * drops unknown names with their values; toJson writes all six keys in that same order. One string
 * adapter and one integer adapter are shared by every field of their type.
 */
package cn.com.elrotor.mobile.common.beans

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class FullJsonAdapter(moshi: Moshi) : JsonAdapter<Full>() {
    private val options: JsonReader.Options = JsonReader.Options.of("ClassID", "ID", "isAlert", "IsAtlas", "pic", "Url")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "classID")
    /**
     * Int::class.javaObjectType asks for the boxed Integer adapter so isAlert and IsAtlas may be
     * null; a fractional number such as 1.5 makes reading fail rather than being rounded.
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "isAlert")

    override fun toString(): String = buildString(26) {
        append("GeneratedJsonAdapter(")
        append("Full")
        append(')')
    }

    override fun fromJson(reader: JsonReader): Full {
        reader.beginObject()
        var classID: String? = null
        var iD: String? = null
        var isAlert: Int? = null
        var isAtlas: Int? = null
        var pic: String? = null
        var url: String? = null
        while (reader.hasNext()) {
            // Matching is exact: a key written isatlas returns -1 and is skipped, leaving isAtlas
            // null, and if a key repeats, its last value wins.
            when (reader.selectName(options)) {
                0 -> classID = stringAdapter.fromJson(reader)
                1 -> iD = stringAdapter.fromJson(reader)
                2 -> isAlert = integerAdapter.fromJson(reader)
                3 -> isAtlas = integerAdapter.fromJson(reader)
                4 -> pic = stringAdapter.fromJson(reader)
                5 -> url = stringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Full(
            classID = classID,
            iD = iD,
            isAlert = isAlert,
            isAtlas = isAtlas,
            pic = pic,
            url = url
        )
    }

    override fun toJson(writer: JsonWriter, value: Full?) {
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("ClassID")
        stringAdapter.toJson(writer, value.classID)
        writer.name("ID")
        stringAdapter.toJson(writer, value.iD)
        writer.name("isAlert")
        integerAdapter.toJson(writer, value.isAlert)
        writer.name("IsAtlas")
        integerAdapter.toJson(writer, value.isAtlas)
        writer.name("pic")
        stringAdapter.toJson(writer, value.pic)
        writer.name("Url")
        stringAdapter.toJson(writer, value.url)
        writer.endObject()
    }
}
