/*
 * Converts JSON objects to and from XhnCloudZhuanti with Moshi, reading data, error_id, message,
 * statecode, request_time and state_code and skipping any other key. The Data, Int and String
 * adapters are resolved once from the Moshi instance at construction. fromJson collects values in
 * locals, builds the object from data, then copies over only the fields actually present, so
 * absent keys keep the class's own defaults. toJson writes the same keys back in a fixed order.
 */
package cn.com.elrotor.mobile.xhnnews.zhuanti.bean

import cn.com.elrotor.loginutil.bean.JsonValueWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import util.IntFieldWriter

internal class XhnCloudZhuantiJsonAdapter(
    moshi: Moshi
) : JsonAdapter<XhnCloudZhuanti>() {

    /**
     * The position in this list is what selectName returns, so it must match the when branches in
     * fromJson; for example "state_code" gives 5.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data", "error_id", "message",
        "statecode", "request_time", "state_code")

    private val dataAdapter: JsonAdapter<Data?> = moshi.adapter(Data::class.java, emptySet(), "data")

    /**
     * One Int adapter serves error_id, statecode and state_code, and a JSON null for any of them
     * fails with Moshi's unexpected-null exception instead of giving null.
     */
    private val errorIdAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "errorID")

    private val messageAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "message")

    override fun fromJson(reader: JsonReader): XhnCloudZhuanti {
        reader.beginObject()
        var data: Data? = null
        var errorID: Int? = null
        var message: String? = null
        // The Set flags separate an explicit JSON null, which overwrites message or requestTime
        // with null, from an absent key, which leaves the default in place.
        var messageSet = false
        var oldStateCode: Int? = null
        var requestTime: String? = null
        var requestTimeSet = false
        var stateCode: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> data = dataAdapter.fromJson(reader)
                1 -> errorID = errorIdAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("errorID", "error_id", reader)
                2 -> {
                    message = messageAdapter.fromJson(reader)
                    messageSet = true
                }
                3 -> oldStateCode = errorIdAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("oldStateCode", "statecode", reader)
                4 -> {
                    requestTime = messageAdapter.fromJson(reader)
                    requestTimeSet = true
                }
                5 -> stateCode = errorIdAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("stateCode", "state_code", reader)
            }
        }
        reader.endObject()
        // The fallbacks read the new object's own property, so an int key missing from the JSON
        // keeps whatever XhnCloudZhuanti initializes it to, and a repeated key keeps its last
        // value.
        return XhnCloudZhuanti(data).apply {
            this.errorID = errorID ?: this.errorID
            if (messageSet) {
                this.message = message
            }
            this.oldStateCode = oldStateCode ?: this.oldStateCode
            if (requestTimeSet) {
                this.requestTime = requestTime
            }
            this.stateCode = stateCode ?: this.stateCode
        }
    }

    override fun toJson(writer: JsonWriter, value_: XhnCloudZhuanti?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        dataAdapter.toJson(writer, value_.data)
        writer.name("error_id")
        IntFieldWriter.write(value_.errorID, errorIdAdapter, writer, "message")
        messageAdapter.toJson(writer, value_.message)
        writer.name("statecode")
        IntFieldWriter.write(value_.oldStateCode, errorIdAdapter, writer, "request_time")
        messageAdapter.toJson(writer, value_.requestTime)
        writer.name("state_code")
        JsonValueWriter.write(value_.stateCode, errorIdAdapter, writer)
    }

    override fun toString(): String = buildString(37) { append("GeneratedJsonAdapter(XhnCloudZhuanti)") }
}
