/*
 * Converts a JSON object to and from PersonalData with Moshi, treating all five properties as
 * optional strings. Reading matches each member name against a fixed options table and stores the
 * value in a local. It skips any other member and builds the data class once the object closes.
 * Writing emits the same five keys in table order and refuses a null PersonalData.
 */
package cn.com.elrotor.loginutil.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PersonalDataJsonAdapter(moshi: Moshi) : JsonAdapter<PersonalData>() {
    /**
     * Each name's position here is the index selectName returns, so it must line up with the when
     * branches in fromJson: "uid" is 0 and "media_number" is 4.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("uid", "photo", "username",
            "comment_number", "media_number")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "uid")

    /**
     * Capacity 34 is the exact length of the result: 21 characters of prefix, 12 for PersonalData
     * and 1 for the closing parenthesis.
     */
    override fun toString(): String = StringBuilder(34).append("GeneratedJsonAdapter(").append("PersonalData").append(')').toString()

    override fun fromJson(reader: JsonReader): PersonalData {
        var uid: String? = null
        var photo: String? = null
        var username: String? = null
        var comment_number: String? = null
        var media_number: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A key that appears twice overwrites its earlier value, and a key that never appears
            // leaves its local null in the constructed object.
            when (reader.selectName(options)) {
                0 -> uid = stringAdapter.fromJson(reader)
                1 -> photo = stringAdapter.fromJson(reader)
                2 -> username = stringAdapter.fromJson(reader)
                3 -> comment_number = stringAdapter.fromJson(reader)
                4 -> media_number = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PersonalData(
                uid = uid,
                photo = photo,
                username = username,
                comment_number = comment_number,
                media_number = media_number
        )
    }

    override fun toJson(writer: JsonWriter, value: PersonalData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("uid")
        stringAdapter.toJson(writer, value.uid)
        writer.name("photo")
        stringAdapter.toJson(writer, value.photo)
        writer.name("username")
        stringAdapter.toJson(writer, value.username)
        writer.name("comment_number")
        stringAdapter.toJson(writer, value.comment_number)
        writer.name("media_number")
        stringAdapter.toJson(writer, value.media_number)
        writer.endObject()
    }
}
