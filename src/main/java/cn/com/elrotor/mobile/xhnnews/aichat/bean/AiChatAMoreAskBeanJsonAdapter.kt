package cn.com.elrotor.mobile.xhnnews.aichat.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import helpers.StringLookup

/**
 * Reads and writes AiChatAMoreAskBean. Keys absent from the JSON keep the values the no-arg
 * constructor gave them.
 */
class AiChatAMoreAskBeanJsonAdapter(moshi: Moshi) : JsonAdapter<AiChatAMoreAskBean>() {

    /**
     * The order of these names fixes the indexes matched in fromJson, so 0 is "data" and 5 is
     * "state_code". Reordering them silently maps keys to the wrong fields.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("data", "error_id", "message", "statecode", "request_time", "state_code")

    private val listOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(
        Types.m(
            List::class.java,
            String::class.java
        ), emptySet(), "data"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType, emptySet(),
        "errorID"
    )

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(),
        "message"
    )

    override fun fromJson(reader: JsonReader): AiChatAMoreAskBean {
        reader.g()
        var data: List<String>? = null
        // The Int fields are held as nullable so that a missing key can be told apart from a value
        // that was read.
        var errorID: Int? = null
        var message: String? = null
        var oldStateCode: Int? = null
        var requestTime: String? = null
        var stateCode: Int? = null

        // These flags record that a nullable key was present. An explicit JSON null then
        // overwrites the default, while an absent key leaves the default untouched.
        var hasData = false
        var hasMessage = false
        var hasRequestTime = false

        while (reader.l()) {
            when (reader.F(options)) {
                0 -> {
                    data = listOfStringAdapter.fromJson(reader)
                    hasData = true
                }
                // A JSON null for a non-null Int field is rejected with an error that names both
                // the property and the JSON key.
                1 -> errorID = intAdapter.fromJson(reader) ?: throw Util.B(
                    "errorID", "error_id", reader
                )
                2 -> {
                    message = stringAdapter.fromJson(reader)
                    hasMessage = true
                }
                3 -> oldStateCode = intAdapter.fromJson(reader) ?: throw Util.B(
                    "oldStateCode", "statecode", reader
                )
                4 -> {
                    requestTime = stringAdapter.fromJson(reader)
                    hasRequestTime = true
                }
                5 -> stateCode = intAdapter.fromJson(reader) ?: throw Util.B(
                    "stateCode", "state_code", reader
                )
                -1 -> {
                    reader.K()
                    reader.M()
                }
            }
        }
        reader.i()
        return AiChatAMoreAskBean().apply {
            if (hasData) {
                this.data = data
            }
            // The Int fields fall back to the constructor's value when their key was not present.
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

    /**
     * Writes all six keys every time, including nulls for nullable fields, in the same order as
     * options.
     */
    override fun toJson(writer: JsonWriter, value_: AiChatAMoreAskBean?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.h()
        writer.s("data")
        listOfStringAdapter.toJson(writer, value_.data)
        writer.s("error_id")
        intAdapter.toJson(writer, value_.errorID)
        writer.s("message")
        stringAdapter.toJson(writer, value_.message)
        writer.s("statecode")
        intAdapter.toJson(writer, value_.oldStateCode)
        writer.s("request_time")
        stringAdapter.toJson(writer, value_.requestTime)
        writer.s("state_code")
        intAdapter.toJson(writer, value_.stateCode)
        writer.m()
    }

    override fun toString(): String {
        return StringLookup.lookup(40, "GeneratedJsonAdapter(AiChatAMoreAskBean)")
    }
}
