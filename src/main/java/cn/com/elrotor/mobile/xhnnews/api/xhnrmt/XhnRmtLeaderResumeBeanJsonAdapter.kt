/*
 * Decodes and encodes XhnRmtLeaderResumeBean, combining its own data payload with five status
 * fields that live on VocBaseResponse. fromJson reads values into locals and builds the bean with
 * only data passed to the constructor. It then copies the other fields onto the bean, each only if
 * its key appeared. toJson writes all six keys back in a fixed order.
 */
package cn.com.elrotor.mobile.xhnnews.api.xhnrmt

import androidx.compose.runtime.internal.StabilityInferred

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@StabilityInferred(parameters = 0)
class XhnRmtLeaderResumeBeanJsonAdapter(moshi: Moshi) : JsonAdapter<XhnRmtLeaderResumeBean>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("data", "error_id", "message", "statecode", "request_time", "state_code")
    private val dataAdapter: JsonAdapter<Data?> = moshi.adapter(Data::class.java, emptySet(), "data")
    /**
     * Primitive int adapter shared by error_id, statecode and state_code. A null it yields is
     * turned into a Util.unexpectedNull error naming both the property and the JSON key.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "errorID")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "message")
    override fun toString(): String = buildString(44) { append("GeneratedJsonAdapter(XhnRmtLeaderResumeBean)") }

    override fun fromJson(reader: JsonReader): XhnRmtLeaderResumeBean {
        reader.beginObject()
        var data: Data? = null
        var errorID: Int? = null
        var message: String? = null
        var oldStateCode: Int? = null
        var requestTime: String? = null
        var stateCode: Int? = null
        // These flags separate an absent key from a present one, so an absent key leaves whatever
        // value VocBaseResponse already holds rather than overwriting it.
        var errorIDSet = false
        var messageSet = false
        var oldStateCodeSet = false
        var requestTimeSet = false
        var stateCodeSet = false
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // data is the only constructor argument and needs no flag; it stays null when the
                // key is missing.
                0 -> data = dataAdapter.fromJson(reader)
                1 -> {
                    errorID = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("errorID", "error_id", reader)
                    errorIDSet = true
                }
                2 -> {
                    // message may be explicitly null, and the flag still records it, so a JSON
                    // null replaces the inherited value.
                    message = stringAdapter.fromJson(reader)
                    messageSet = true
                }
                3 -> {
                    oldStateCode = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("oldStateCode", "statecode", reader)
                    oldStateCodeSet = true
                }
                4 -> {
                    requestTime = stringAdapter.fromJson(reader)
                    requestTimeSet = true
                }
                5 -> {
                    stateCode = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("stateCode", "state_code", reader)
                    stateCodeSet = true
                }
            }
        }
        reader.endObject()
        // For example, {"statecode":200,"message":null} sets oldStateCode to 200 and message to
        // null, while errorID and stateCode keep their defaults.
        return XhnRmtLeaderResumeBean(
            data = data,
        ).apply {
            if (errorIDSet) {
                // The !! cannot fail here, because errorIDSet becomes true only after a non-null
                // value was stored.
                this.errorID = errorID!!
            }
            if (messageSet) {
                this.message = message
            }
            if (oldStateCodeSet) {
                this.oldStateCode = oldStateCode!!
            }
            if (requestTimeSet) {
                this.requestTime = requestTime
            }
            if (stateCodeSet) {
                this.stateCode = stateCode!!
            }
        }
    }

    override fun toJson(writer: JsonWriter, value: XhnRmtLeaderResumeBean?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        dataAdapter.toJson(writer, value.data)
        // Both statecode and state_code are always written, from oldStateCode and stateCode
        // respectively.
        writer.name("error_id")
        intAdapter.toJson(writer, value.errorID)
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.name("statecode")
        intAdapter.toJson(writer, value.oldStateCode)
        writer.name("request_time")
        stringAdapter.toJson(writer, value.requestTime)
        writer.name("state_code")
        intAdapter.toJson(writer, value.stateCode)
        writer.endObject()
    }
}
