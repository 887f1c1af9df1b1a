/*
 * Reads and writes XiangYingHomePackage, which is built by its no-argument constructor and then
 * filled through mutable properties. fromJson keeps a separate flag for each of "data", "message",
 * "request_time" and "state_code". It assigns a property only when that key appeared, so absent
 * keys keep the constructor's values. No key is required and none rejects null.
 */
package cn.com.elrotor.mobile.xhnnews.xiangying.bean

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@StabilityInferred(parameters = 0)
class XiangYingHomePackageJsonAdapter(moshi: Moshi) : JsonAdapter<XiangYingHomePackage>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data",
        "message", "request_time", "state_code")

    private val dataAdapter: JsonAdapter<XiangYingHomePackageData> =
        moshi.adapter(XiangYingHomePackageData::class.java,
            emptySet(), "data")

    private val messageAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(),
            "message")

    /**
     * Boxed Int so JSON null is accepted; this one adapter also reads and writes "state_code".
     */
    private val requestTimeAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(),
            "requestTime")

    override fun fromJson(reader: JsonReader): XiangYingHomePackage {
        var data: XiangYingHomePackageData? = null
        var message: String? = null
        var requestTime: Int? = null
        var stateCode: Int? = null
        // Each flag only ever receives its own single bit (set3 becomes 0x8 once "state_code" is
        // read), and each check below tests that same bit.
        var set = 0
        var set1 = 0
        var set2 = 0
        var set3 = 0
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    data = dataAdapter.fromJson(reader)
                    set = set or 0x1
                }
                1 -> {
                    message = messageAdapter.fromJson(reader)
                    set1 = set1 or 0x2
                }
                2 -> {
                    requestTime = requestTimeAdapter.fromJson(reader)
                    set2 = set2 or 0x4
                }
                3 -> {
                    // An explicit null still sets the flag, so stateCode is overwritten with null
                    // rather than kept; the other three keys behave the same way.
                    stateCode = requestTimeAdapter.fromJson(reader)
                    set3 = set3 or 0x8
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val result = XiangYingHomePackage()
        if (set and 0x1 != 0) {
            result.data = data
        }
        if (set1 and 0x2 != 0) {
            result.message = message
        }
        if (set2 and 0x4 != 0) {
            result.requestTime = requestTime
        }
        if (set3 and 0x8 != 0) {
            result.stateCode = stateCode
        }
        return result
    }

    /**
     * Writes the four keys in the order of the options list, with the same adapters used for
     * reading.
     */
    override fun toJson(writer: JsonWriter, value_: XiangYingHomePackage?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("data")
        dataAdapter.toJson(writer, value_.data)
        writer.name("message")
        messageAdapter.toJson(writer, value_.message)
        writer.name("request_time")
        requestTimeAdapter.toJson(writer, value_.requestTime)
        writer.name("state_code")
        requestTimeAdapter.toJson(writer, value_.stateCode)
        writer.endObject()
    }

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(XiangYingHomePackage)")
    }
}
