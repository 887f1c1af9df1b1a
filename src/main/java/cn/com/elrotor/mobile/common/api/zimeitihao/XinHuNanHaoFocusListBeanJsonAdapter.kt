/*
 * Converts XinHuNanHaoFocusListBean to and from JSON, pairing the data payload with the five
 * fields inherited from VocBaseResponse. Only data goes through the constructor; the inherited
 * fields are assigned afterwards, and only when their keys were present, so an absent key keeps
 * the value the base class gave them. The three Int fields reject a JSON null, while the two
 * String fields accept one.
 */
package cn.com.elrotor.mobile.common.api.zimeitihao

import androidx.compose.runtime.internal.StabilityInferred

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@StabilityInferred(parameters = 0)
internal class XinHuNanHaoFocusListBeanJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<XinHuNanHaoFocusListBean>() {
    /**
     * Two separate keys, statecode and state_code, are read into oldStateCode and stateCode
     * respectively.
     */
    private val options =
        JsonReader.Options.of(
            "data",
            "error_id",
            "message",
            "statecode",
            "request_time",
            "state_code",
        )

    private val xinHuNanHaoFocusListBeanDataAdapter =
        moshi.adapter<XinHuNanHaoFocusListBeanData?>(
            XinHuNanHaoFocusListBeanData::class.java,
            emptySet(),
            "data",
        )

    /**
     * One Int adapter serves error_id, statecode and state_code, and one String adapter serves
     * message and request_time.
     */
    private val intAdapter =
        moshi.adapter<Int>(
            Int::class.javaPrimitiveType,
            emptySet(),
            "errorID",
        )

    private val stringAdapter =
        moshi.adapter<String?>(
            String::class.java,
            emptySet(),
            "message",
        )

    override fun fromJson(reader: JsonReader): XinHuNanHaoFocusListBean {
        // The boxed Ints stay null until their key is read, which tells absent apart from present.
        var data: XinHuNanHaoFocusListBeanData? = null
        var errorIdBoxed: Int? = null
        // The flags are needed because a String value of null can mean either no key or an
        // explicit JSON null.
        var messageSet = false
        var message: String? = null
        var oldStateCodeBoxed: Int? = null
        var requestTimeSet = false
        var requestTime: String? = null
        var stateCodeBoxed: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> data = xinHuNanHaoFocusListBeanDataAdapter.fromJson(reader)
                // A JSON null for a non-null Int raises a data exception through
                // Util.unexpectedNull, naming both the property and the JSON key.
                1 ->
                    errorIdBoxed =
                        intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("errorID", "error_id", reader)
                2 -> {
                    message = stringAdapter.fromJson(reader)
                    messageSet = true
                }
                3 ->
                    oldStateCodeBoxed =
                        intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("oldStateCode", "statecode", reader)
                4 -> {
                    requestTime = stringAdapter.fromJson(reader)
                    requestTimeSet = true
                }
                5 ->
                    stateCodeBoxed =
                        intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("stateCode", "state_code", reader)
                -1 -> {
                    // Unknown name, skip.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For input containing only error_id = 0 and message = null, errorID becomes 0, message is
        // set to null, and requestTime, oldStateCode and stateCode keep their prior values.
        return XinHuNanHaoFocusListBean(
            data = data,
        ).apply {
            errorID = errorIdBoxed ?: errorID
            if (messageSet) {
                this.message = message
            }
            oldStateCode = oldStateCodeBoxed ?: oldStateCode
            if (requestTimeSet) {
                this.requestTime = requestTime
            }
            stateCode = stateCodeBoxed ?: stateCode
        }
    }

    /**
     * Writes all six keys in a fixed order on every call, whatever the values hold.
     */
    override fun toJson(
        writer: JsonWriter,
        value_: XinHuNanHaoFocusListBean?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("data")
        xinHuNanHaoFocusListBeanDataAdapter.toJson(writer, value_.data)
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
     * 46 is the exact length of the finished text.
     */
    override fun toString(): String =
        buildString(46) {
            append("GeneratedJsonAdapter(").append("XinHuNanHaoFocusListBean")
            append(')')
        }
}
