/*
 * Converts the response wrapper between JSON and a QuestionDetailBean. fromJson walks the object
 * once and keeps each recognized key in a local variable. Only afterwards does it copy those
 * locals onto a fresh instance made with the no-argument constructor, so any key it never saw
 * leaves that instance's own default in place. toJson writes all six keys in a fixed order and
 * hands the nested data object, the three integers and the two strings to the three adapters held
 * in fields.
 */
package cn.com.elrotor.mobile.xhnnews.reporterquestion.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class QuestionDetailBeanJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<QuestionDetailBean>() {
    /**
     * Each key's position in this list is the index selectName returns below, so reordering the
     * list means renumbering the when branches. statecode and state_code are separate keys that
     * fill oldStateCode and stateCode.
     */
    private val options: JsonReader.Options =
        JsonReader.Options
            .of("data", "error_id", "message", "statecode", "request_time", "state_code")

    private val dataAdapter: JsonAdapter<QuestionDetailBean.QuestionDetailData?> =
        moshi.adapter(QuestionDetailBean.QuestionDetailData::class.java, emptySet(), "data")

    /**
     * Shared by error_id, statecode and state_code. Its type is non-null, so each read of these
     * keys is followed by a check that throws, through Util.unexpectedNull, naming both the
     * property and the JSON key.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "errorID")

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "message")

    override fun fromJson(reader: JsonReader): QuestionDetailBean {
        reader.beginObject()

        var data: QuestionDetailBean.QuestionDetailData? = null
        var message: String? = null
        // The Set flags tell an absent key apart from an explicit JSON null. With
        // {"message":null}, messageSet becomes true and the default message is replaced by null,
        // while a missing key leaves the default untouched.
        var dataSet = false
        var messageSet = false
        var timeSet = false

        // The integer fields need no flag, because a read that yields null throws; null here can
        // only mean the key never appeared. If a key is repeated in the input, the later value
        // overwrites the earlier one.
        var errorID: Int? = null
        var statecode: Int? = null
        var requestTime: String? = null
        var stateCode: Int? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    data = this.dataAdapter.fromJson(reader)
                    dataSet = true
                }

                1 -> {
                    errorID =
                        intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "errorID", "error_id", reader
                        )
                }

                2 -> {
                    message = this.stringAdapter.fromJson(reader)
                    messageSet = true
                }

                3 -> {
                    statecode =
                        intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "oldStateCode", "statecode", reader
                        )
                }

                4 -> {
                    requestTime =
                        this.stringAdapter
                            .fromJson(reader)
                    timeSet = true
                }

                5 -> {
                    stateCode =
                        intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "stateCode", "state_code", reader
                        )
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Defaults come from the no-argument constructor. For input {"error_id":5}, errorID
        // becomes 5 while data, message, oldStateCode, requestTime and stateCode keep whatever
        // that constructor assigned.
        return QuestionDetailBean()
            .apply {
                if (dataSet) {
                    this.data = data
                }
                this.errorID = errorID ?: this.errorID
                if (messageSet) {
                    this.message = message
                }
                this.oldStateCode = statecode ?: this.oldStateCode
                if (timeSet) {
                    this.requestTime = requestTime
                }
                this.stateCode = stateCode ?: this.stateCode
            }
    }

    override fun toJson(
        writer: JsonWriter,
        value: QuestionDetailBean?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is emitted whether null or not; whether a null data or string value
        // actually appears in the output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("data")
        this.dataAdapter.toJson(writer, value.data)
        writer.name("error_id")
        intAdapter.toJson(writer, value.errorID)
        writer.name("message")
        this.stringAdapter.toJson(writer, value.message)
        writer.name("statecode")
        intAdapter.toJson(writer, value.oldStateCode)
        writer.name("request_time")
        this.stringAdapter.toJson(writer, value.requestTime)
        writer.name("state_code")
        intAdapter.toJson(writer, value.stateCode)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(QuestionDetailBean)"
}
