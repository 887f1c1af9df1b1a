/*
 * Converts XhnRmtZhuanti to and from a JSON object with the keys data, error_id, message,
 * statecode, request_time and state_code. fromJson reads the keys in any order into locals and
 * passes data to the constructor, then applies the rest. If one of the three Int keys is missing,
 * that field keeps the instance's own value. message and requestTime use seen flags, so an
 * explicit JSON null overwrites them. toJson writes all six keys in a fixed order.
 */
package cn.com.elrotor.mobile.xhnnews.zhuanti.bean.xhnrmt

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class XhnRmtZhuantiJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<XhnRmtZhuanti>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data", "error_id", "message",
            "statecode", "request_time", "state_code")

    private val dataAdapter: JsonAdapter<Data?> = moshi.adapter(Data::class.java, emptySet(), "data")

    /**
     * One Int adapter serves error_id, statecode and state_code.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(),
            "errorID")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "message")

    /**
     * 35 is the exact length of the result: 21 prefix characters, 13 for the class name and 1 for
     * the closing parenthesis.
     */
    public override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("XhnRmtZhuanti").append(')')
    }

    public override fun fromJson(reader: JsonReader): XhnRmtZhuanti {
        var data: Data? = null
        var errorID: Int? = null
        var message: String? = null
        // statecode and state_code are separate keys that feed oldStateCode and stateCode; either,
        // both or neither may appear.
        var oldStateCode: Int? = null
        var requestTime: String? = null
        var stateCode: Int? = null
        var messageSet = false
        var requestTimeSet = false

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // There is no seen flag here, so an absent key and a JSON null both leave data
                    // null for the constructor.
                    data = dataAdapter.fromJson(reader)
                }
                1 -> {
                    // A null error_id is rejected with a data exception instead of being stored.
                    errorID = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("errorID", "error_id", reader)
                }
                2 -> {
                    message = stringAdapter.fromJson(reader)
                    messageSet = true
                }
                3 -> {
                    oldStateCode = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("oldStateCode", "statecode",
                            reader)
                }
                4 -> {
                    requestTime = stringAdapter.fromJson(reader)
                    requestTimeSet = true
                }
                5 -> {
                    stateCode = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("stateCode", "state_code",
                            reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val result = XhnRmtZhuanti(data)
        // A null local here can only mean the key was absent, because the branches above throw on
        // JSON null; for example, without error_id the errorID set by the constructor is kept.
        result.errorID = errorID ?: result.errorID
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

    public override fun toJson(writer: JsonWriter, value_: XhnRmtZhuanti?) {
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
}
