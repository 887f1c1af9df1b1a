/*
 * Reads and writes Ad objects as JSON objects with the names id, picture and url. fromJson walks
 * the object once, matching each name against a prebuilt options table and decoding each value
 * through one shared String adapter. toJson writes the three names in a fixed order.
 */
package cn.com.elrotor.mobile.common.api.zimeitihao

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AdJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Ad>() {

    /**
     * The order of these names gives the indexes 0 to 2 that fromJson branches on, so both must
     * change together.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "id",
            "picture",
            "url",
        )

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")

    override fun toString(): String = buildString(24) {
        append("GeneratedJsonAdapter(").append("Ad").append(')')
    }

    override fun fromJson(reader: JsonReader): Ad {
        var id: String? = null
        var picture: String? = null
        var url: String? = null

        reader.beginObject()

        while (reader.hasNext()) {
            // If a name appears twice, the later value overwrites the earlier one.
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader)
                1 -> picture = stringAdapter.fromJson(reader)
                2 -> url = stringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // Any key that is absent stays null in the result.
        return Ad(
            id = id,
            picture = picture,
            url = url,
        )
    }

    override fun toJson(writer: JsonWriter, value: Ad?) {
        if (value == null) {
            // A null Ad is rejected here; callers that need null must wrap the adapter with
            // nullSafe.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("id")
        stringAdapter.toJson(writer, value.id)

        writer.name("picture")
        stringAdapter.toJson(writer, value.picture)

        writer.name("url")
        stringAdapter.toJson(writer, value.url)

        writer.endObject()
    }
}
