/*
 * Reads and writes AiChatAgentBean as a JSON object whose data key is a nested object, handed to
 * the AgentData adapter, next to the keys error_id, message, statecode, request_time and
 * state_code. fromJson walks the object once, matching each key by its index in options, and holds
 * the results in locals until endObject has succeeded. Only then is a new bean built and filled,
 * so a malformed object ends in an exception rather than a half-filled bean. toJson emits the six
 * keys in the same order as options.
 */
package cn.com.elrotor.mobile.xhnnews.aichat.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AiChatAgentBeanJsonAdapter(moshi: Moshi) : JsonAdapter<AiChatAgentBean>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("data", "error_id", "message", "statecode", "request_time", "state_code")

    /**
     * Delegates the whole nested data object; what it accepts is decided by the adapter Moshi
     * supplies for AgentData.
     */
    private val agentDataAdapter: JsonAdapter<AiChatAgentBean.AgentData?> = moshi.adapter(
        AiChatAgentBean.AgentData::class.java, emptySet(), "data"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType, emptySet(),
        "errorID"
    )

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(),
        "message"
    )

    override fun fromJson(reader: JsonReader): AiChatAgentBean {
        reader.beginObject()
        var data: AiChatAgentBean.AgentData? = null
        var errorID: Int? = null
        var message: String? = null
        var oldStateCode: Int? = null
        var requestTime: String? = null
        var stateCode: Int? = null

        // Only the three nullable fields need presence flags; for the integer fields a null local
        // already means absent, because a null read value throws instead of being stored.
        var hasData = false
        var hasMessage = false
        var hasRequestTime = false

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    data = agentDataAdapter.fromJson(reader)
                    hasData = true
                }
                // Example: {"error_id": null} ends in an exception, whereas {"message": null} is
                // accepted and sets message to null.
                1 -> errorID = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "errorID", "error_id", reader
                )
                2 -> {
                    message = stringAdapter.fromJson(reader)
                    hasMessage = true
                }
                3 -> oldStateCode = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "oldStateCode", "statecode", reader
                )
                4 -> {
                    requestTime = stringAdapter.fromJson(reader)
                    hasRequestTime = true
                }
                5 -> stateCode = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "stateCode", "state_code", reader
                )
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Reached only after hasNext reports no more keys, so a well-formed object is at its
        // closing brace here.
        reader.endObject()
        return AiChatAgentBean().apply {
            // Example: {"data": null} sets data to null, while input with no data key leaves data
            // at the bean's default.
            if (hasData) {
                this.data = data
            }
            this.errorID = errorID ?: this.errorID
            if (hasMessage) {
                this.message = message
            }
            this.oldStateCode = oldStateCode ?: this.oldStateCode
            if (hasRequestTime) {
                this.requestTime = requestTime
            }
            this.stateCode = stateCode ?: this.stateCode
        }
    }

    override fun toJson(writer: JsonWriter, value_: AiChatAgentBean?) {
        // Non-null input is required; nullSafe is the way to write a null bean.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        agentDataAdapter.toJson(writer, value_.data)
        writer.name("error_id")
        intAdapter.toJson(writer, value_.errorID)
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.name("statecode")
        intAdapter.toJson(writer, value_.oldStateCode)
        writer.name("request_time")
        stringAdapter.toJson(writer, value_.requestTime)
        writer.name("state_code")
        intAdapter.toJson(writer, value_.stateCode)
        writer.endObject()
    }

    override fun toString(): String {
        // 37 matches the label's length exactly.
        return buildString(37) { append("GeneratedJsonAdapter(AiChatAgentBean)") }
    }
}
