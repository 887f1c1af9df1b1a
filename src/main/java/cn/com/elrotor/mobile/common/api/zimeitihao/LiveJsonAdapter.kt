/*
 * Converts Live to and from JSON with Moshi's streaming reader and writer. The options table gives
 * each known key an index, and fromJson uses that index to pick the shared string or int adapter.
 * It keeps the values in locals and builds Live only after the object closes. toJson writes the
 * same four keys in the same order, so reading then writing keeps field positions stable.
 */
package cn.com.elrotor.mobile.common.api.zimeitihao

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@StabilityInferred(parameters = 0)
class LiveJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Live>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "cover",
        "live_status",
        "live_stream",
        "live_ui_type"
    )
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "cover"
    )
    /**
     * Int::class.javaObjectType asks for the boxed Integer adapter, so a JSON null for live_status
     * or live_ui_type reads as null instead of failing.
     */
    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "liveStatus"
    )

    override fun toString(): String = "GeneratedJsonAdapter(${Live::class.java.simpleName})"

    override fun fromJson(reader: JsonReader): Live {
        var cover: String? = null
        var liveStatus: Int? = null
        var liveStream: String? = null
        var liveUiType: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Indexes follow the options order, and a repeated key keeps its last value; for
            // example {"cover":"a","x":5} gives 0 then -1, producing Live(cover="a") with the
            // other three fields null.
            when (reader.selectName(options)) {
                0 -> cover = stringAdapter.fromJson(reader)
                1 -> liveStatus = intAdapter.fromJson(reader)
                2 -> liveStream = stringAdapter.fromJson(reader)
                3 -> liveUiType = intAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Live(
            cover = cover,
            liveStatus = liveStatus,
            liveStream = liveStream,
            liveUiType = liveUiType
        )
    }

    override fun toJson(writer: JsonWriter, value_: Live?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cover")
        stringAdapter.toJson(writer, value_.cover)
        writer.name("live_status")
        intAdapter.toJson(writer, value_.liveStatus)
        writer.name("live_stream")
        stringAdapter.toJson(writer, value_.liveStream)
        writer.name("live_ui_type")
        intAdapter.toJson(writer, value_.liveUiType)
        writer.endObject()
    }
}
