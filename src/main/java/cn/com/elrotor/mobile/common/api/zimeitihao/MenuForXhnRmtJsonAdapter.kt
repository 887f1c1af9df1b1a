/*
 * Maps a MenuForXhnRmt to and from a JSON object with seven optional keys, six read as strings and
 * "IsAtlas" as a nullable integer. fromJson matches each key against options and hands its value
 * to the shared string or integer adapter. It builds the object once the closing brace has been
 * read. toJson writes the same seven keys back in the same order.
 */
package cn.com.elrotor.mobile.common.api.zimeitihao

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@StabilityInferred(parameters = 0)
class MenuForXhnRmtJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MenuForXhnRmt>() {

    /**
     * Keys match exactly, case included, so "classID" would go to the unknown-key branch. A key's
     * position here is the number selectName returns in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "ClassID",
        "ID",
        "IsAtlas",
        "pic",
        "Title",
        "toppic",
        "Url"
    )

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "classID")

    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
        "isAtlas")

    /**
     * Capacity 35 is the exact length of the result: a 21-character prefix, the 13-character type
     * name and the closing parenthesis.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("MenuForXhnRmt").append(')')
    }

    override fun fromJson(reader: JsonReader): MenuForXhnRmt {
        var classID: String? = null
        var id: String? = null
        var isAtlas: Int? = null
        var pic: String? = null
        var title: String? = null
        var topPic: String? = null
        var url: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> classID = stringAdapter.fromJson(reader)
                1 -> id = stringAdapter.fromJson(reader)
                2 -> isAtlas = integerAdapter.fromJson(reader)
                3 -> pic = stringAdapter.fromJson(reader)
                4 -> title = stringAdapter.fromJson(reader)
                5 -> topPic = stringAdapter.fromJson(reader)
                6 -> url = stringAdapter.fromJson(reader)
                -1 -> {
                    // selectName leaves an unmatched name unread, so both the name and its value
                    // must be skipped before the next key can be read.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Arguments are positional, so reordering the constructor's parameters would silently swap
        // same-typed fields such as pic and toppic.
        return MenuForXhnRmt(
            classID,
            id,
            isAtlas,
            pic,
            title,
            topPic,
            url
        )
    }

    override fun toJson(writer: JsonWriter, rmt: MenuForXhnRmt?) {
        if (rmt == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written even when its value is null; the writer's serializeNulls setting
        // decides whether such a pair appears as null or is dropped.
        writer.beginObject()
        writer.name("ClassID")
        stringAdapter.toJson(writer, rmt.classID)
        writer.name("ID")
        stringAdapter.toJson(writer, rmt.iD)
        writer.name("IsAtlas")
        integerAdapter.toJson(writer, rmt.isAtlas)
        writer.name("pic")
        stringAdapter.toJson(writer, rmt.pic)
        writer.name("Title")
        stringAdapter.toJson(writer, rmt.title)
        writer.name("toppic")
        stringAdapter.toJson(writer, rmt.toppic)
        writer.name("Url")
        stringAdapter.toJson(writer, rmt.url)
        writer.endObject()
    }
}
