/*
 * Reads and writes XhnRmtSearchBean. Only data goes through its constructor, and the other five
 * keys are assigned as properties on the result after construction. The Int keys reject JSON null.
 * The String keys carry an IsSet flag so an explicit null still overrides the initial value. A key
 * that is missing leaves that property as it was initialized.
 */
package cn.com.elrotor.mobile.xhnsearch.api.beans

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class XhnRmtSearchBeanJsonAdapter(moshi: Moshi) : JsonAdapter<XhnRmtSearchBean>() {
    /**
     * The index order here drives the when branches. "statecode" and "state_code" are distinct
     * keys, filling oldStateCode and stateCode respectively.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "data",
        "error_id",
        "message",
        "statecode",
        "request_time",
        "state_code"
    )

    private val dataAdapter: JsonAdapter<FirstData?> =
        moshi.adapter(FirstData::class.java, emptySet(), "data")

    /**
     * Int::class.java is the primitive int, so this adapter has a non-null type; error_id,
     * statecode and state_code share it.
     */
    private val integerAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "errorID")

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "message")

    override fun fromJson(reader: JsonReader): XhnRmtSearchBean {
        var data: FirstData? = null
        var errorID: Int? = null
        var message: String? = null
        // The IsSet flags tell an absent key apart from one present with a null value, which a
        // plain null local cannot do.
        var messageIsSet = false
        var oldStateCode: Int? = null
        var requestTime: String? = null
        var requestTimeIsSet = false
        var stateCode: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> data = dataAdapter.fromJson(reader)
                // A JSON null here fails with an error naming both the property and the JSON key
                // rather than storing null.
                1 -> errorID = integerAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("errorID", "error_id", reader)
                2 -> {
                    message = stringAdapter.fromJson(reader)
                    messageIsSet = true
                }
                3 -> oldStateCode = integerAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("oldStateCode", "statecode", reader)
                4 -> {
                    requestTime = stringAdapter.fromJson(reader)
                    requestTimeIsSet = true
                }
                5 -> stateCode = integerAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("stateCode", "state_code", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Properties outside the constructor keep their initial values unless assigned below.
        val result = XhnRmtSearchBean(data=data)
        // For example, {"error_id": 0} sets errorID to 0, while a body without error_id leaves
        // errorID untouched.
        errorID?.let { result.errorID = it }
        // For example, "message": null sets message to null, but a missing message key leaves it
        // as initialized.
        if (messageIsSet) {
            result.message = message
        }
        oldStateCode?.let { result.oldStateCode = it }
        if (requestTimeIsSet) {
            result.requestTime = requestTime
        }
        stateCode?.let { result.stateCode = it }
        return result
    }

    override fun toJson(writer: JsonWriter, value: XhnRmtSearchBean?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // All six names are written, including both state code spellings.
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

    /**
     * The capacity 38 is the exact length: 21 for the prefix, 16 for the type name and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(")
        append("XhnRmtSearchBean")
        append(')')
    }
}
