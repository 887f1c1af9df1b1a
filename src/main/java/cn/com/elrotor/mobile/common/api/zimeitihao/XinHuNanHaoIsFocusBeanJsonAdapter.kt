/*
 * Converts XinHuNanHaoIsFocusBean to and from JSON, handling the FocusData payload plus five
 * inherited response fields. The payload is the only constructor argument; the inherited fields
 * are filled in afterwards, and only for keys that were actually read, so missing ones keep their
 * base class values. The error and state code Ints fail on a JSON null, while message and
 * request_time may be null.
 */
package cn.com.elrotor.mobile.common.api.zimeitihao

import androidx.compose.runtime.internal.StabilityInferred

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@StabilityInferred(parameters = 0)
internal class XinHuNanHaoIsFocusBeanJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<XinHuNanHaoIsFocusBean>() {
    /**
     * The branch numbers in fromJson follow this order: data 0, error_id 1, message 2, statecode
     * 3, request_time 4, state_code 5.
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

    /**
     * The payload is decoded by whatever adapter Moshi holds for FocusData.
     */
    private val focusDataAdapter =
        moshi.adapter<FocusData?>(
            FocusData::class.java,
            emptySet(),
            "data",
        )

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

    override fun fromJson(reader: JsonReader): XinHuNanHaoIsFocusBean {
        var data: FocusData? = null
        // Null in a boxed Int means its key never arrived, because a present null value throws
        // before it can be assigned.
        var errorIdBoxed: Int? = null
        // The set flags let an explicit null message or request_time overwrite the inherited
        // value, which a null check alone could not tell apart from a missing key.
        var messageSet = false
        var message: String? = null
        var oldStateCodeBoxed: Int? = null
        var requestTimeSet = false
        var requestTime: String? = null
        var stateCodeBoxed: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> data = focusDataAdapter.fromJson(reader)
                1 ->
                    errorIdBoxed =
                        intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("errorID", "error_id", reader)
                2 -> {
                    message = stringAdapter.fromJson(reader)
                    messageSet = true
                }
                // statecode goes to oldStateCode, while state_code further down goes to stateCode.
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
        // The elvis fallbacks reassign the current value when a key was absent, so any initial
        // value set in VocBaseResponse survives.
        return XinHuNanHaoIsFocusBean(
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

    override fun toJson(
        writer: JsonWriter,
        value_: XinHuNanHaoIsFocusBean?,
    ) {
        // A null input fails at once instead of writing a JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("data")
        focusDataAdapter.toJson(writer, value_.data)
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
     * 44 is the exact length of the finished text.
     */
    override fun toString(): String =
        buildString(44) {
            append("GeneratedJsonAdapter(").append("XinHuNanHaoIsFocusBean")
            append(')')
        }
}
