/*
 * Reads and writes the list envelope with Moshi's streaming API. fromJson walks the object once,
 * matches each key to an index in options, holds each value in a local, and then builds a fresh
 * bean. It copies over only the values that were actually read, so keys absent from the JSON leave
 * the bean's own initial values in place. The nested object is handed to the adapter Moshi returns
 * for ReporterQuestionLisData, and toJson writes all six keys in a fixed order.
 */
package cn.com.elrotor.mobile.xhnnews.reporterquestion.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ReporterQuestionListBeanJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ReporterQuestionListBean>() {
    /**
     * The positions 0–5 here are the branch numbers in fromJson's when, so reordering this list
     * means renumbering those branches; "statecode" and "state_code" feed separate fields.
     */
    private val options = JsonReader.Options.of("data", "error_id", "message", "statecode", "request_time", "state_code")
    private val dataAdapter: JsonAdapter<ReporterQuestionListBean.ReporterQuestionLisData> = moshi.adapter(ReporterQuestionListBean.ReporterQuestionLisData::class.java, emptySet(), "data")
    /**
     * One int adapter serves error_id, statecode and state_code, and one string adapter serves
     * message and request_time.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "errorID")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "message")

    override fun fromJson(reader: JsonReader): ReporterQuestionListBean {
        var data: ReporterQuestionListBean.ReporterQuestionLisData? = null
        var errorID: Int? = null
        var message: String? = null
        var oldStateCode: Int? = null
        var requestTime: String? = null
        var stateCode: Int? = null
        // These flags tell an explicit null apart from a missing key for the nullable fields; the
        // int fields need none because a null there throws while reading.
        var hasDataValue = false
        var hasMessageValue = false
        var hasRequestTimeValue = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields from
                    // the server do not stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    data = dataAdapter.fromJson(reader)
                    hasDataValue = true
                }

                // An explicit null throws the JsonDataException built by Util.unexpectedNull,
                // naming both the property and the JSON key.
                1 -> errorID = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("errorID", "error_id", reader)
                2 -> {
                    message = stringAdapter.fromJson(reader)
                    hasMessageValue = true
                }

                3 -> {
                    oldStateCode = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("oldStateCode", "statecode", reader)
                }

                4 -> {
                    requestTime = stringAdapter.fromJson(reader)
                    hasRequestTimeValue = true
                }

                5 -> stateCode = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("stateCode", "state_code", reader)
            }
        }
        reader.endObject()
        // For example, {"message":null} sets message to null, while {} leaves message at the value
        // the bean started with.
        return ReporterQuestionListBean().apply {
            if (hasDataValue) {
                this.data = data
            }
            // A missing int key falls back to the value the new bean already holds.
            this.errorID = errorID ?: this.errorID
            if (hasMessageValue) {
                this.message = message
            }
            this.oldStateCode = oldStateCode ?: this.oldStateCode
            if (hasRequestTimeValue) {
                this.requestTime = requestTime
            }
            this.stateCode = stateCode ?: this.stateCode
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value: ReporterQuestionListBean?
    ) {
        // Nullable values must go through nullSafe(); a bare null is rejected here.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order every time, whichever keys were present when the
        // object was read.
        writer.beginObject()
        writer.name("data")
        dataAdapter.toJson(writer, value.data)
        writer.name("error_id")
        intAdapter.toJson(
            writer,
            value.errorID
        )
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.name("statecode")
        intAdapter.toJson(
            writer,
            value.oldStateCode
        )
        writer.name("request_time")
        stringAdapter.toJson(writer, value.requestTime)
        writer.name("state_code")
        intAdapter.toJson(
            writer,
            value.stateCode
        )
        writer.endObject()
    }

    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("ReporterQuestionListBean").append(')')
    }
}
