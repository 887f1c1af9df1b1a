/*
 * Converts the response wrapper between JSON and JinRiLaPingBean: the nested "data" object plus
 * five status fields that are not constructor parameters. fromJson scans the object once, matching
 * each name against the options table and holding values in locals. Only after endObject does it
 * build the bean from data and assign the status fields onto it. toJson writes the same six names
 * back in table order.
 */
package cn.com.elrotor.mobile.common.api.zimeitihao

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class JinRiLaPingBeanJsonAdapter(
    moshi: Moshi
) : JsonAdapter < JinRiLaPingBean > () {

    /**
     * selectName returns the index of the matched name, so the when branches below rely on this
     * exact order.
     */
    private val options : JsonReader.Options = JsonReader.Options.of(
            "data", "error_id", "message",
            "statecode", "request_time",
            "state_code")

    private val dataAdapter : JsonAdapter < JinRiLaPingData?> =
            moshi.adapter(JinRiLaPingData::class.java, emptySet(),
                    "data")

    /**
     * Built from the primitive int type, so a JSON null for any of the three code fields is turned
     * into an exception below rather than stored.
     */
    private val integerAdapter : JsonAdapter < Int > =
            moshi.adapter(Int::class.javaPrimitiveType!!,
                    emptySet(), "errorID")

    private val stringAdapter : JsonAdapter < String?> =
            moshi.adapter(String::class.java, emptySet(),
                    "message")

    override fun fromJson(reader : JsonReader ) : JinRiLaPingBean {
        var data: JinRiLaPingData? = null
        var errorID: Int? = null
        // The Set flags tell a missing key from an explicit null: {"message":null} sets the flag
        // and null overwrites the bean's existing value, while an absent key leaves that value
        // untouched.
        var messageSet = false
        var message: String? = null
        var oldStateCode: Int? = null
        var requestTimeSet = false
        var requestTime: String? = null
        var stateCode: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> data = dataAdapter.fromJson(reader)
                1 -> {
                    errorID = integerAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("errorID", "error_id", reader)
                }
                2 -> {
                    messageSet = true
                    message = stringAdapter.fromJson(reader)
                }
                3 -> {
                    oldStateCode = integerAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                    "oldStateCode", "statecode", reader)}
                4 -> {
                    requestTimeSet = true
                    requestTime = stringAdapter.fromJson(reader)
                }
                5 -> stateCode = integerAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("stateCode", "state_code", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return JinRiLaPingBean(data).apply {
            // For the code fields, a missing key keeps the value the bean already holds, because
            // null falls back to this.errorID and the like.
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

    override fun toJson(writer : JsonWriter, value : JinRiLaPingBean?) {
        if (value == null) {
            throw NullPointerException(
                    "value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        dataAdapter.toJson(writer, value.data)
        writer.name("error_id")
        integerAdapter.toJson(writer, value.errorID)
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.name("statecode")
        integerAdapter.toJson(writer, value.oldStateCode)
        writer.name("request_time")
        stringAdapter.toJson(writer, value.requestTime)
        writer.name("state_code")
        integerAdapter.toJson(writer, value.stateCode)
        writer.endObject()
    }

    override fun toString() =
            "GeneratedJsonAdapter(JinRiLaPingBean)"
}
