/*
 * Reads and writes RefreshBackgroundImage as a JSON object with the single key "images_url",
 * passing the value through a Moshi String adapter. An absent key just leaves imageUrl null, so
 * the constructor is called directly with no default handling.
 */
package cn.com.elrotor.mobile.common.beans

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class RefreshBackgroundImageJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RefreshBackgroundImage>() {
    private val options: JsonReader.Options = JsonReader.Options.of("images_url")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
        emptySet(), "imageUrl")

    public override fun fromJson(reader: JsonReader): RefreshBackgroundImage {
        var imageUrl: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If the key repeats, the later value overwrites the earlier one.
                0 -> imageUrl = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return RefreshBackgroundImage(
            imageUrl = imageUrl)
    }

    public override fun toJson(writer: JsonWriter, value: RefreshBackgroundImage?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // The key is written even when imageUrl is null; whether that pair appears in the output
        // depends on the writer's serializeNulls setting.
        writer.name("images_url")
        stringAdapter.toJson(writer, value.imageUrl)
        writer.endObject()
    }

    /**
     * 44 is the exact length of the label: 21 + 22 + 1 characters.
     */
    public override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("RefreshBackgroundImage").append(')') 
    }
}
