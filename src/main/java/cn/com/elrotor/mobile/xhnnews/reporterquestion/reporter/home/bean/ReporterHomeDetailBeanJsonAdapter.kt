/*
 * Moshi adapter that turns a JSON object into a ReporterHomeDetailBean and back. fromJson walks
 * the object's keys once and matches them against a fixed options table. It hands the data object
 * to the nested data adapter and reads the inherited status fields with int and string adapters.
 * Fields whose keys never appear keep whatever the bean's no-argument constructor gave them.
 * toJson writes the same six keys in table order.
 */
package cn.com.elrotor.mobile.xhnnews.reporterquestion.reporter.home.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ReporterHomeDetailBeanJsonAdapter(moshi: Moshi) : JsonAdapter<ReporterHomeDetailBean>() {
    /**
     * Indices in this table are the cases in fromJson: 0 data, 1 error_id, 2 message, 3 statecode,
     * 4 request_time, 5 state_code; statecode and state_code fill two separate properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data", "error_id", "message", "statecode", "request_time",
            "state_code")
    private val nullableReporterHomeDetailDataAdapter: JsonAdapter<ReporterHomeDetailBean.ReporterHomeDetailData?> =
            moshi.adapter(ReporterHomeDetailBean.ReporterHomeDetailData::class.java,
                    emptySet(), "data")
    /**
     * Primitive int adapter: a JSON null for any of the three int keys is an error rather than a
     * missing value.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "errorID")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "message")
    public override fun fromJson(reader: JsonReader): ReporterHomeDetailBean {
        var data: ReporterHomeDetailBean.ReporterHomeDetailData? = null
        var message: String? = null
        var oldStateCode: Int? = null
        var requestTime: String? = null
        var stateCode: Int? = null
        var errorID: Int? = null
        reader.beginObject()
        // These flags tell a key that was absent from one that was present with a null value,
        // which the nullable locals alone cannot do.
        var dataSet: Boolean = false
        var messageSet: Boolean = false
        var requestTimeSet: Boolean = false
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> run {
                    // Unknown keys are consumed whole, nested values included, so the reader stays
                    // positioned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> data = nullableReporterHomeDetailDataAdapter.fromJson(reader)
                        .also {
                            dataSet = true
                        }
                1 -> errorID = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("errorID",
                        "error_id", reader)
                2 -> message = nullableStringAdapter.fromJson(reader)
                        .also {
                            messageSet = true
                        }
                3 -> oldStateCode = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("oldStateCode",
                        "statecode", reader)
                4 -> requestTime = nullableStringAdapter.fromJson(reader)
                        .also {
                            requestTimeSet = true
                        }
                5 -> stateCode = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("stateCode",
                        "state_code", reader)
                else -> run { }
            }
        }
        reader.endObject()
        val result = ReporterHomeDetailBean()
        if (dataSet) {
            result.data = data
        }
        // For the ints, a null local means the key never appeared, since a present null has
        // already thrown, so the constructor's value is kept.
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

    public override fun toJson(writer: JsonWriter, value_: ReporterHomeDetailBean?) {
        // Null beans are refused here; callers must wrap the adapter with nullSafe() to write
        // them.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("data")
        nullableReporterHomeDetailDataAdapter.toJson(writer, value_.data)
        writer.name("error_id")
        intAdapter.toJson(writer, value_.errorID)
        writer.name("message")
        nullableStringAdapter.toJson(writer, value_.message)
        writer.name("statecode")
        intAdapter.toJson(writer, value_.oldStateCode)
        writer.name("request_time")
        nullableStringAdapter.toJson(writer, value_.requestTime)
        writer.name("state_code")
        intAdapter.toJson(writer, value_.stateCode)
        writer.endObject()
    }

    public override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(ReporterHomeDetailBean)")
    }
}
