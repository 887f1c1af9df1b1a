/*
 * Reads and writes QuestionListBean by hand with Moshi's streaming API. fromJson walks the object
 * once, matching each key against the options table and handing the value to a per-type adapter,
 * and records which keys appeared. It then builds a fresh bean and overwrites only those fields,
 * so absent keys keep the bean's own defaults. toJson emits the same six keys in the same order.
 */
package cn.com.elrotor.mobile.xhnnews.reporterquestion.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * JsonAdapter for 记者问答列表
 */
class QuestionListBeanJsonAdapter(moshi: Moshi): JsonAdapter<QuestionListBean>() {
    /**
     * The index of each name here is its case number in fromJson; the five keys after "data" fill
     * fields inherited from VocBaseResponse, and "statecode" and "state_code" are separate keys
     * feeding oldStateCode and stateCode.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "data",
            "error_id",
            "message",
            "statecode",
            "request_time",
            "state_code"
    )
    private val dataAdapter: JsonAdapter<QuestionListBean.QuestionListData?> = moshi.adapter(
            QuestionListBean.QuestionListData::class.java,
            emptySet(),
            "data"
    )
    /**
     * One int adapter serves error_id, statecode and state_code; the string adapter likewise
     * serves both message and request_time.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
            Int::class.javaPrimitiveType!!, emptySet(), "errorID"
    )
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
            String::class.java, emptySet(), "message"
    )
    override fun toString(): String = "GeneratedJsonAdapter(${"QuestionListBean"})"

    override fun fromJson(reader: JsonReader): QuestionListBean {
        var data: QuestionListBean.QuestionListData? = null
        var errorID: Int? = null
        var message: String? = null
        var stateCode: Int? = null
        var request_time: String? = null
        var state_code: Int? = null
        // The Set flags tell an absent key apart from one read as null, so a JSON null for message
        // or request_time still overwrites the default, while a missing key leaves it.
        var dataSet = false
        var errorIDSet = false
        var messageSet = false
        var stateCodeSet = false
        var requestTimeSet = false
        var stateCodeSet2 = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    data = dataAdapter.fromJson(reader)
                    dataSet = true
                }
                1 -> {
                    // Int keys may not be null: a null value raises Moshi's unexpected-null error,
                    // naming both the property and the JSON key.
                    errorID = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("errorID", "error_id", reader)
                    errorIDSet = true
                }
                2 -> {
                    message = stringAdapter.fromJson(reader)
                    messageSet = true
                }
                3 -> {
                    stateCode = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("oldStateCode", "statecode", reader)
                    stateCodeSet = true
                }
                4 -> {
                    request_time = stringAdapter.fromJson(reader)
                    requestTimeSet = true
                }
                5 -> {
                    state_code = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("stateCode", "state_code", reader)
                    stateCodeSet2 = true
                }
                -1 -> {
                    // Unknown keys are skipped, name and value alike, so extra server fields are
                    // ignored; a repeated known key simply overwrites the earlier value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return QuestionListBean().apply {
            if (dataSet) {
                this.data = data
            }
            this.errorID = if (errorIDSet) errorID!! else this.errorID
            if (messageSet) {
                this.message = message
            }
            // The !! cannot fail because the flag is set only after a non-null read.
            this.oldStateCode = if (stateCodeSet) stateCode!! else this.oldStateCode
            if (requestTimeSet) {
                this.requestTime = request_time
            }
            this.stateCode = if (stateCodeSet2) state_code!! else this.stateCode
        }
    }

    override fun toJson(writer: JsonWriter, value_: QuestionListBean?) {
        if (value_ == null) {
            throw NullPointerException("""value_ was null! Wrap in .nullSafe() to write nullable values.""".trimIndent())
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
