/*
 * Reads and writes the personal page response with Moshi's streaming JsonReader and JsonWriter,
 * covering the data payload and the status fields inherited from the base response. Each key is
 * matched by index against a fixed options table and its value is held in a local. The bean is
 * built only after endObject, with data alone, and the inherited fields are then assigned onto it.
 * An absent key leaves the base class default in place rather than null. toJson writes all six
 * keys in the same order as the options table.
 */
package cn.com.elrotor.mobile.common.api.zimeitihao

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class XinHuNanHaoPersonalPageBeanJsonAdapter(
        moshi: Moshi
) : JsonAdapter<XinHuNanHaoPersonalPageBean>() {
    /**
     * Position in this list is the index selectName returns, so the when branches 0 to 5 must
     * follow this order. statecode and state_code are separate keys that fill separate fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data", "error_id",
            "message", "statecode", "request_time", "state_code")
    private val dataAdapter: JsonAdapter<XinHuNanHaoPersonalPageData?> = moshi.adapter(
            XinHuNanHaoPersonalPageData::class.java, emptySet(), "data")
    /**
     * One Int adapter serves error_id, statecode and state_code. A JSON null for any of them is
     * rejected with unexpectedNull rather than stored.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
            emptySet(), "errorID")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
            String::class.java, emptySet(), "message")
    override fun fromJson(reader: JsonReader): XinHuNanHaoPersonalPageBean {
        reader.beginObject()
        var data: XinHuNanHaoPersonalPageData? = null
        var errorID: Int? = null
        var message: String? = null
        // The Set flags tell an absent key apart from an explicit null, which the nullable String
        // locals alone cannot do.
        var messageSet = false
        var oldStateCode: Int? = null
        var requestTime: String? = null
        var requestTimeSet = false
        var stateCode: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> data = dataAdapter.fromJson(reader)
                1 -> errorID = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("errorID", "error_id", reader)
                2 -> {
                    message = stringAdapter.fromJson(reader)
                    messageSet = true
                }
                3 -> oldStateCode = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("oldStateCode", "statecode", reader)
                4 -> {
                    requestTime = stringAdapter.fromJson(reader)
                    requestTimeSet = true
                }
                5 -> stateCode = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("stateCode", "state_code", reader)
            }
        }
        reader.endObject()
        // Inherited fields keep their defaults unless present in the JSON
        val result = XinHuNanHaoPersonalPageBean(
                data = data
        )
        // For example, JSON without error_id leaves errorID null here, so the default already on
        // result is kept.
        result.errorID = errorID ?: result.errorID
        // With {"message":null}, messageSet is true and the default message is replaced by null.
        // With no message key at all, the default is kept.
        if (messageSet) {
            result.message = message
        }
        result.oldStateCode = oldStateCode ?: result.oldStateCode
        if (requestTimeSet) {
            result.requestTime = requestTime
        }
        result.stateCode = stateCode ?: result.stateCode
        return result
    }

    override fun toJson(writer: JsonWriter, value_: XinHuNanHaoPersonalPageBean?) {
        // A null bean throws instead of being written as JSON null, and callers that need JSON
        // null wrap the adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        dataAdapter.toJson(writer, value_.data)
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

    /**
     * 49 is only the builder's starting capacity, and the result is
     * GeneratedJsonAdapter(XinHuNanHaoPersonalPageBean).
     */
    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(")
        append("XinHuNanHaoPersonalPageBean")
        append(')')
    }

}
