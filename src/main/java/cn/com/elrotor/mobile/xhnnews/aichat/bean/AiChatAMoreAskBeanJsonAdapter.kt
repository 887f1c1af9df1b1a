/*
 * Converts AiChatAMoreAskBean to and from a JSON object whose data key holds a list of strings,
 * next to the response keys error_id, message, statecode, request_time and state_code. The options
 * table maps each key to an index that fromJson switches on, and the three delegate adapters from
 * the Moshi instance read and write the values. fromJson keeps values in locals and copies them
 * onto a new bean only after the object is closed, so absent keys keep the bean's own defaults.
 * toJson writes all six keys in a fixed order.
 */
package cn.com.elrotor.mobile.xhnnews.aichat.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class AiChatAMoreAskBeanJsonAdapter(moshi: Moshi) : JsonAdapter<AiChatAMoreAskBean>() {

    /**
     * The order of these names is the contract with the when branches in fromJson: selectName
     * returns 0 for data up to 5 for state_code, so inserting a name shifts every later branch.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("data", "error_id", "message", "statecode", "request_time", "state_code")

    private val listOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            String::class.java
        ), emptySet(), "data"
    )

    /**
     * Shared by the three integer keys; a null result is turned into an error by
     * Util.unexpectedNull, which names both the property and the JSON key.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType, emptySet(),
        "errorID"
    )

    /**
     * Also reused for request_time; unlike the integer keys, a JSON null here is accepted and
     * stored.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(),
        "message"
    )

    override fun fromJson(reader: JsonReader): AiChatAMoreAskBean {
        reader.beginObject()
        var data: List<String>? = null
        var errorID: Int? = null
        var message: String? = null
        var oldStateCode: Int? = null
        var requestTime: String? = null
        var stateCode: Int? = null

        // These flags tell an absent key from one present with null: a present null still
        // overwrites the bean's value, an absent key does not.
        var hasData = false
        var hasMessage = false
        var hasRequestTime = false

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    data = listOfStringAdapter.fromJson(reader)
                    hasData = true
                }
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
                    // Unknown keys are consumed name then value, so the reader is left at the next
                    // key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AiChatAMoreAskBean().apply {
            if (hasData) {
                this.data = data
            }
            // When error_id was absent, the elvis keeps whatever the new bean already holds; the
            // two state codes below follow the same rule.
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

    override fun toJson(writer: JsonWriter, value_: AiChatAMoreAskBean?) {
        // A null bean is refused rather than written as JSON null; callers that need null output
        // must wrap the adapter with nullSafe, as the message says.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        listOfStringAdapter.toJson(writer, value_.data)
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
        // The capacity 40 equals the label's length, so the builder never has to grow.
        return buildString(40) { append("GeneratedJsonAdapter(AiChatAMoreAskBean)") }
    }
}
