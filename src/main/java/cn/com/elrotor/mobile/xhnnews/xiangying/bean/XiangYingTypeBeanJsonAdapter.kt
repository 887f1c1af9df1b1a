/*
 * Converts a JSON response object to a XiangYingTypeBean and back. fromJson matches keys against
 * the options table, and the index it gets picks the when branch. It collects the values in
 * locals, builds the bean from data, and then copies onto it only the fields the JSON supplied.
 * data is required. error_id, statecode and state_code may be absent but not null, and message and
 * request_time are assigned whenever their key appears. toJson writes all six keys in a fixed
 * order.
 */
package cn.com.elrotor.mobile.xhnnews.xiangying.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class XiangYingTypeBeanJsonAdapter(moshi: Moshi) : JsonAdapter<XiangYingTypeBean>() {
    /**
     * The position of each name here is the number selectName returns, so reordering this list
     * means renumbering the when branches in fromJson.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("data", "error_id", "message", "statecode", "request_time", "state_code")

    /**
     * Each element is decoded by whatever adapter the Moshi instance resolves for XiangYingType,
     * and the last argument names the property in error messages.
     */
    private val listOfXiangYingTypeAdapter: JsonAdapter<List<XiangYingType>> =
            moshi.adapter(
                    Types.newParameterizedType(List::class.java, XiangYingType::class.java),
                    emptySet(),
                    "data"
            )

    /**
     * This one adapter is shared by error_id, statecode and state_code, despite the errorID label.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
            Int::class.javaPrimitiveType!!,
            emptySet(),
            "errorID"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
            String::class.java,
            emptySet(),
            "message"
    )

    override fun fromJson(reader: JsonReader): XiangYingTypeBean {
        var message: String? = null
        var oldStateCode: Int? = null
        var requestTime: String? = null
        var stateCode: Int? = null

        // These flags record that message or request_time appeared, so a present key overrides the
        // bean's default and an absent key leaves the default alone.
        var message_set = 0
        var requestTime_set = 0

        var data_: List<XiangYingType>? = null
        var errorID: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                    continue
                }
                0 -> {
                    data_ = listOfXiangYingTypeAdapter.fromJson(reader)
                    if (data_ == null) {
                        throw Util.unexpectedNull("data_", "data", reader)
                    }
                }
                1 -> {
                    errorID = intAdapter.fromJson(reader)
                    if (errorID == null) {
                        throw Util.unexpectedNull("errorID", "error_id", reader)
                    }
                }
                2 -> {
                    message = stringAdapter.fromJson(reader)
                    message_set = 1
                }
                3 -> {
                    oldStateCode = intAdapter.fromJson(reader)
                    if (oldStateCode == null) {
                        throw Util.unexpectedNull("oldStateCode", "statecode", reader)
                    }
                }
                4 -> {
                    requestTime = stringAdapter.fromJson(reader)
                    requestTime_set = 1
                }
                5 -> {
                    stateCode = intAdapter.fromJson(reader)
                    if (stateCode == null) {
                        throw Util.unexpectedNull("stateCode", "state_code", reader)
                    }
                }
            }
        }
        reader.endObject()

        // A missing data key fails here, while a null data value already failed in branch 0.
        if (data_ == null) {
            throw Util.missingProperty("data_", "data", reader)
        }

        // errorID, oldStateCode and stateCode fall back to the bean's own values when their key
        // was missing. For example, JSON without error_id keeps whatever XiangYingTypeBean(data_)
        // set.
        val result = XiangYingTypeBean(data_).apply {
            this.errorID = errorID ?: this.errorID
        }
        if (message_set == 1) {
            result.message = message
        }
        result.oldStateCode = oldStateCode ?: result.oldStateCode

        if (requestTime_set == 1) {
            result.requestTime = requestTime
        }
        result.stateCode = stateCode ?: result.stateCode

        return result
    }

    /**
     * fromJson tolerates missing keys but this always writes every key, so a round trip can add
     * keys the input lacked.
     */
    override fun toJson(writer: JsonWriter, value_: XiangYingTypeBean?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        listOfXiangYingTypeAdapter.toJson(writer, value_.data)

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

    override fun toString(): String = buildString(39) { append("GeneratedJsonAdapter(XiangYingTypeBean)") }
}
