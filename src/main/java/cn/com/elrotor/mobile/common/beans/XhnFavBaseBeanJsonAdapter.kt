/*
 * Reads and writes XhnFavBaseBean with Moshi, covering its own data field and five fields
 * inherited from VocBaseResponse. fromJson builds the object from data alone, then assigns each
 * inherited field only if its key actually appeared, so absent keys keep whatever the base class
 * holds. toJson writes all six keys in a fixed order.
 */
package cn.com.elrotor.mobile.common.beans

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@StabilityInferred(parameters = 0)
class XhnFavBaseBeanJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<XhnFavBaseBean>() {
    /**
     * Both statecode and state_code are accepted, and they map to separate properties,
     * oldStateCode and stateCode.
     */
    private val jsonOptions: JsonReader.Options =
        JsonReader.Options.of(
            "data",
            "error_id",
            "message",
            "statecode",
            "request_time",
            "state_code",
        )
    private val dataAdapter: JsonAdapter<XhnFavBaseData> =
        moshi.adapter(
            XhnFavBaseData::class.java,
            emptySet(),
            "data",
        )
    /**
     * One Int adapter serves errorID, oldStateCode and stateCode, and fromJson turns its null
     * results into errors.
     */
    private val integerAdapter: JsonAdapter<Int> =
        moshi.adapter(
            Int::class.java,
            emptySet(),
            "errorID",
        )
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "message",
        )

    override fun fromJson(reader: JsonReader): XhnFavBaseBean {
        var data: XhnFavBaseData? = null
        // The Int locals use null to mean the key was absent, since a JSON null for those keys
        // throws. The string fields need separate _set flags because null is a valid value for
        // them.
        var errorID: Int? = null
        var message: String? = null
        var message_set = false
        var oldStateCode: Int? = null
        var requestTime: String? = null
        var requestTime_set = false
        var stateCode: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(jsonOptions)) {
                0 -> data = dataAdapter.fromJson(reader)
                // An explicit null for error_id raises the exception from Util.unexpectedNull,
                // which names both the property and the JSON key.
                1 ->
                    errorID =
                        integerAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "errorID",
                                "error_id",
                                reader,
                            )
                2 -> {
                    message = stringAdapter.fromJson(reader)
                    message_set = true
                }
                3 ->
                    oldStateCode =
                        integerAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "oldStateCode",
                                "statecode",
                                reader,
                            )
                4 -> {
                    requestTime = stringAdapter.fromJson(reader)
                    requestTime_set = true
                }
                5 ->
                    stateCode =
                        integerAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "stateCode",
                                "state_code",
                                reader,
                            )
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The primary constructor takes only data, so the inherited fields are assigned in apply
        // after it runs.
        return XhnFavBaseBean(
            data =
            data,
        ).apply {
            // For example, input without error_id leaves errorID null here, so the value
            // VocBaseResponse already holds is kept.
            this.errorID = errorID ?: this.errorID
            // Unlike the Int fields, an explicit "message": null overwrites the inherited value
            // with null, while a missing key leaves it untouched.
            if (message_set) {
                this.message = message
            }
            this.oldStateCode = oldStateCode ?: this.oldStateCode
            if (requestTime_set) {
                this.requestTime = requestTime
            }
            this.stateCode = stateCode ?: this.stateCode
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value: XhnFavBaseBean?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        dataAdapter.toJson(writer, value.data)
        writer.name("error_id")
        // Inherited fields are written from the instance even if they never appeared in the parsed
        // input.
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
     * The capacity of 36 matches the length of the appended text.
     */
    public override fun toString(): String = buildString(36) { append("GeneratedJsonAdapter(XhnFavBaseBean)") }
}
