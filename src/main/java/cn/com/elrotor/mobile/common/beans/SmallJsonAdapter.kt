/*
 * Converts between JSON objects and Small values with Moshi, reading and writing the six keys
 * ClassID, ID, isAlert, IsAtlas, pic and Url. Reading stores each recognized value in a local and
 * builds Small only after the whole object is consumed, so key order in the input does not matter
 * and a missing key is passed as null. Writing emits all six keys in one fixed order. The two
 * string fields and the two integer fields each share one delegate adapter, obtained from the
 * Moshi instance at construction.
 */
package cn.com.elrotor.mobile.common.beans

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SmallJsonAdapter(moshi: Moshi) : JsonAdapter<Small>() {

    /**
     * Each key's position here is the index that selectName returns, so reordering these strings
     * means renumbering the when branches in fromJson.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("ClassID", "ID", "isAlert", "IsAtlas", "pic", "Url")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
            String::class.java, emptySet(), "classID")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(),
            "isAlert")

    override fun fromJson(reader: JsonReader): Small {
        var classID: String? = null
        var id: String? = null
        var isAlert: Int? = null
        var isAtlas: Int? = null
        var pic: String? = null
        var url: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A key not in options gives -1, and that key is skipped with its whole value, nested
            // objects included; a key that appears twice keeps the later value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> classID = stringAdapter.fromJson(reader)
                1 -> id = stringAdapter.fromJson(reader)
                2 -> isAlert = nullableIntAdapter.fromJson(reader)
                3 -> isAtlas = nullableIntAdapter.fromJson(reader)
                4 -> pic = stringAdapter.fromJson(reader)
                5 -> url = stringAdapter.fromJson(reader)
            }
        }

        reader.endObject()
        return Small(classID, id, isAlert, isAtlas, pic,url)
    }

    override fun toJson(writer: JsonWriter, value_: Small?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ClassID")
        stringAdapter.toJson(writer, value_.classID)
        writer.name("ID")
        stringAdapter.toJson(writer, value_.iD)
        writer.name("isAlert")
        nullableIntAdapter.toJson(writer, value_.isAlert)
        writer.name("IsAtlas")
        nullableIntAdapter.toJson(writer, value_.isAtlas)
        writer.name("pic")
        stringAdapter.toJson(writer, value_.pic)
        writer.name("Url")
        stringAdapter.toJson(writer, value_.url)
        writer.endObject()
    }

    override fun toString(): String = buildString(27) { append("GeneratedJsonAdapter(Small)") }
}
