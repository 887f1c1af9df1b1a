/*
 * Reads and writes ServiceActivityZhuantiBean JSON, covering the data payload and five status
 * properties that come from VocBaseResponse. fromJson collects values into locals, builds the bean
 * from data alone, and then copies the status values onto it inside apply. A key missing from the
 * JSON therefore leaves that property at the value the base class gives it. statecode and
 * state_code are separate keys that feed oldStateCode and stateCode. toJson writes all six keys in
 * options order.
 */
package cn.com.elrotor.mobile.xhnsearch.api.beans

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ServiceActivityZhuantiBeanJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ServiceActivityZhuantiBean>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data", "error_id",
        "message", "statecode", "request_time", "state_code")

    private val dataAdapter: JsonAdapter<Data?> = moshi.adapter<Data>(Data::class.java, emptySet(),
        "data")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType!!, emptySet(),
        "errorID")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String>(String::class.java, emptySet(),
        "message")

    override fun fromJson(reader: JsonReader): ServiceActivityZhuantiBean {
        var data: Data? = null
        var errorID: Int? = null
        var message: String? = null
        var oldStateCode: Int? = null
        var requestTime: String? = null
        var stateCode: Int? = null
        // These flags let an explicit JSON null for message or request_time overwrite the base
        // value, while an absent key leaves it untouched; a plain null check could not tell the
        // two apart.
        var messageSet: Boolean = false
        var requestTimeSet: Boolean = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // data is nullable, so a JSON null and a missing key both give null.
                0 -> data = dataAdapter.fromJson(reader)
                // The three integer keys reject null: a null read raises unexpectedNull, which
                // names both the property and the JSON key.
                1 -> errorID = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("errorID",
                    "error_id", reader)
                2 -> {
                    message = stringAdapter.fromJson(reader)
                    messageSet = true
                }
                3 -> oldStateCode = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("oldStateCode",
                    "statecode", reader)
                4 -> {
                    requestTime = stringAdapter.fromJson(reader)
                    requestTimeSet = true
                }
                5 -> stateCode = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("stateCode", "state_code",
                    reader)
            }
        }
        reader.endObject()
        return ServiceActivityZhuantiBean(
            data = data
        ).apply {
            // For the integers, null here can only mean the key was absent, so the elvis keeps the
            // existing value; e.g. JSON without error_id leaves errorID as the base class set it.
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

    override fun toJson(writer: JsonWriter, value_: ServiceActivityZhuantiBean?) {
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

    /**
     * 48 matches the exact length of the returned text.
     */
    override fun toString(): String = buildString(48) { append("GeneratedJsonAdapter(ServiceActivityZhuantiBean)") }
}
