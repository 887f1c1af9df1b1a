/*
 * Converts XiangYingAdData to and from a JSON object with the keys pic and url, and reads both
 * values through one shared String adapter. fromJson walks the object key by key and stores each
 * value in a nullable local. It builds the data class only after the object closes, so both keys
 * must be present and non-null. toJson writes the same two keys back in a fixed order. The index
 * order of the Options table is what the when branches in fromJson depend on.
 */
package cn.com.elrotor.mobile.xhnnews.xiangying.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class XiangYingAdDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<XiangYingAdData>() {
    /**
     * Order matters: selectName returns 0 for pic and 1 for url, which is what the when branches
     * below test.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("pic", "url")

    /**
     * The "pic" argument only labels the adapter for Moshi's error reporting; the same adapter
     * also reads and writes url.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java, emptySet(),
        "pic"
    )

    override fun fromJson(reader: JsonReader): XiangYingAdData {
        reader.beginObject()
        var pic: String? = null
        var url: String? = null
        // A key that appears twice keeps its last value, because each branch just overwrites its
        // local.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are dropped together with their values, so extra fields in the
                    // response don't break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null fails here, which is a separate case from a missing key; a
                // missing key fails later, at construction.
                0 -> pic = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "pic", "pic", reader
                    )
                1 -> url = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "url", "url", reader
                    )
            }
        }

        reader.endObject()
        // Example: {"pic":"a"} reaches this point with url still null, so missingProperty is
        // thrown for url.
        return XiangYingAdData(
            pic = pic ?: throw Util.missingProperty(
                "pic", "pic", reader
            ),
            url = url ?: throw Util.missingProperty(
                "url", "url", reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, value: XiangYingAdData?) {
        // Null is refused here; a caller that wants null written must wrap the adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("pic")
        stringAdapter.toJson(writer, value.pic)
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(XiangYingAdData)"
}
