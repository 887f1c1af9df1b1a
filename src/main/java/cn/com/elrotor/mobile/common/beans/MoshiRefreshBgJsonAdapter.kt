/*
 * Reads and writes MoshiRefreshBg as a JSON object whose only recognized key is "title",
 * delegating the value to a nullable String adapter from the supplied Moshi. Unknown keys are
 * skipped, so extra fields in the payload do no harm.
 */
package cn.com.elrotor.mobile.common.beans

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MoshiRefreshBgJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MoshiRefreshBg>() {
    private val options: JsonReader.Options = JsonReader.Options.of("title")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "title")

    override fun toString(): String = buildString(36) { append("GeneratedJsonAdapter(MoshiRefreshBg)") } 

    override fun fromJson(reader: JsonReader): MoshiRefreshBg {
        reader.beginObject()
        var title: String? = null
        while (reader.hasNext()) {
            // A match returns index 0; any other key returns -1 and must be skipped, name first.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A repeated "title" keeps its last value, and a missing one leaves title null.
                0 -> title = stringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return MoshiRefreshBg(
            title = title
        )
    }

    /**
     * A null object throws here rather than being written; callers use nullSafe() to allow it.
     */
    override fun toJson(writer: JsonWriter, bg: MoshiRefreshBg?) {
        if (bg == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, bg.title)
        writer.endObject()
    }
}
