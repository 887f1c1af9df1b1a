/*
 * Maps a Big to and from a JSON object with the six keys ClassID, ID, isAlert, IsAtlas, pic and
 * Url, using one String adapter for the four text fields and one boxed Int adapter for the two
 * flags. fromJson gathers the values into locals and passes them to the Big constructor; toJson
 * writes every key in the same order.
 */
package cn.com.elrotor.mobile.common.beans

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class BigJsonAdapter(moshi: Moshi) : JsonAdapter<Big>() {
    /**
     * Keys are matched exactly, including their mixed capitalisation, so a key spelled isatlas or
     * url would fall to the -1 branch and be skipped.
     */
    private val options : JsonReader.Options = JsonReader.Options.of("ClassID", "ID", "isAlert", "IsAtlas", "pic", "Url")
    private val stringAdapter : JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "classID")
    private val integerAdapter : JsonAdapter<Int> = moshi.adapter(Int::class.javaObjectType, emptySet(), "isAlert")

    override fun fromJson(reader: JsonReader): Big {
        reader.beginObject()
        var classID: String? = null
        var ID: String? =null
        var isAlert: Int? = null
        var isAtlas: Int? =null
        var pic: String? =null
        var url: String? =null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> classID = stringAdapter.fromJson(reader)
                1 -> ID = stringAdapter.fromJson(reader)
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
        // Arguments are positional and four of them are strings, so swapping two would compile yet
        // store values under the wrong property; any key never seen stays null.
        return Big(
                classID,
                ID,
                isAlert,
                isAtlas,
                pic,
                url
        )
    }

    override fun toJson(writer: JsonWriter, value_: Big?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ClassID")
        stringAdapter.toJson(writer, value_.classID)
        writer.name("ID")
        stringAdapter.toJson(writer, value_.ID)
        writer.name("isAlert")
        integerAdapter.toJson(writer, value_.isAlert)
        writer.name("IsAtlas")
        integerAdapter.toJson(writer, value_.isAtlas)
        writer.name("pic")
        stringAdapter.toJson(writer, value_.pic)
        writer.name("Url")
        stringAdapter.toJson(writer, value_.url)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity 25 is exactly the length of the appended text.
        return buildString(25) { append("GeneratedJsonAdapter(Big)") }
    }
}
