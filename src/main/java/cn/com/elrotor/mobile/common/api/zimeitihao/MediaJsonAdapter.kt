/*
 * Converts Media to and from JSON with Moshi's streaming reader and writer, sharing one nullable
 * string adapter across all three fields. fromJson walks the object once, routes each recognized
 * key by its index in options and skips the others. Missing keys therefore stay null, and a
 * repeated key keeps its last value. toJson requires a non-null Media and writes account_id,
 * account_name and avatar in that order.
 */
package cn.com.elrotor.mobile.common.api.zimeitihao

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@StabilityInferred(parameters = 0)
class MediaJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Media>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "account_id",
        "account_name",
        "avatar"
    )
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "account_id"
    )

    override fun toString(): String = "GeneratedJsonAdapter(${Media::class.java.simpleName})"

    override fun fromJson(reader: JsonReader): Media {
        var accountId: String? = null
        var accountName: String? = null
        var avatar: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> accountId = stringAdapter.fromJson(reader)
                1 -> accountName = stringAdapter.fromJson(reader)
                2 -> avatar = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The locals are camelCase while the constructor parameters keep the snake_case names, so
        // each one is mapped explicitly here.
        return Media(
            account_id = accountId,
            account_name = accountName,
            avatar = avatar
        )
    }

    override fun toJson(writer: JsonWriter, value_: Media?) {
        // Null is rejected with an exception rather than written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("account_id")
        stringAdapter.toJson(writer, value_.account_id)
        writer.name("account_name")
        stringAdapter.toJson(writer, value_.account_name)
        writer.name("avatar")
        stringAdapter.toJson(writer, value_.avatar)
        writer.endObject()
    }
}
