/*
 * Converts XhnRmtLeaderListBean to and from JSON and hands the data array to Moshi's adapter for a
 * list of XhnRmtLeader. Only data goes through the constructor. The other five keys fill
 * properties the object already has, so fromJson collects them in locals and then overwrites the
 * built object's values inside apply. Int keys and String keys are treated differently: a null Int
 * fails the read, while a String may be set to null.
 */
package cn.com.elrotor.mobile.xhnnews.xiangzheng.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class XhnRmtLeaderListBeanJsonAdapter(moshi: Moshi) : JsonAdapter<XhnRmtLeaderListBean>() {
    /**
     * The keys statecode and state_code feed two separate properties, oldStateCode and stateCode,
     * and are never merged.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data", "error_id", "message", "statecode", "request_time", "state_code")

    private val listOfXhnRmtLeaderAdapter: JsonAdapter<List<XhnRmtLeader>?> = moshi.adapter<List<XhnRmtLeader>?>(
        Types.newParameterizedType(List::class.java, XhnRmtLeader::class.java), emptySet(), "data")

    /**
     * This adapter uses the primitive int type, and every fromJson call on it below turns a null
     * result into a failure.
     */
    private val nullableIntAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(),
        "errorID")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "message")

    /**
     * 42 = 21 for the prefix + 20 for the class name + 1 for the bracket.
     */
    override fun toString(): String = StringBuilder(42).append("GeneratedJsonAdapter(").append("XhnRmtLeaderListBean").append(')').toString()

    override fun fromJson(reader: JsonReader): XhnRmtLeaderListBean {
        reader.beginObject()
        var data: List<XhnRmtLeader>? = null
        var errorID: Int? = null
        var message: String? = null
        // The Set flags tell a missing key apart from an explicit null, because a null message is
        // a valid value to store.
        var messageSet: Boolean = false
        var oldStateCode: Int? = null
        var requestTime: String? = null
        var requestTimeSet: Boolean = false
        var stateCode: Int? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> data = listOfXhnRmtLeaderAdapter.fromJson(reader)
                // Util.unexpectedNull builds an exception that names both the property and the
                // JSON key, here errorID and error_id.
                1 -> errorID = nullableIntAdapter.fromJson(reader)   ?: throw Util.unexpectedNull("errorID", "error_id", reader)
                2 -> {
                    message = nullableStringAdapter.fromJson(reader)
                    messageSet = true
                }
                3 -> oldStateCode = nullableIntAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("oldStateCode", "statecode", reader)
                4 -> {
                    requestTime = nullableStringAdapter.fromJson(reader)
                    requestTimeSet = true
                }
                5 -> stateCode = nullableIntAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("stateCode", "state_code", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // When an Int key is absent, its local is null and the elvis keeps the value the object
        // was built with. For message and requestTime only the flag decides, so a JSON null
        // replaces the default value but an absent key does not.
        return XhnRmtLeaderListBean(data = data).apply {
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

    override fun toJson(writer: JsonWriter, value_: XhnRmtLeaderListBean?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        listOfXhnRmtLeaderAdapter.toJson(writer, value_.data)
        writer.name("error_id")
        nullableIntAdapter.toJson(writer, value_.errorID)
        writer.name("message")
        nullableStringAdapter.toJson(writer, value_.message)
        writer.name("statecode")
        nullableIntAdapter.toJson(writer, value_.oldStateCode)
        writer.name("request_time")
        nullableStringAdapter.toJson(writer, value_.requestTime)
        writer.name("state_code")
        nullableIntAdapter.toJson(writer, value_.stateCode)
        writer.endObject()
    }
}
