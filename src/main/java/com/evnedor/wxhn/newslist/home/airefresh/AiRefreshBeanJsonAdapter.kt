/*
 * Reads and writes `AiRefreshBean` JSON by hand with Moshi's streaming API. The `data` field goes
 * through the `BaseBeanData` adapter, and the integer and string adapters handle the response
 * fields inherited from `VocBaseResponse`. `fromJson` first collects every key into locals, builds
 * the bean from `data` alone, and only then copies the inherited fields onto it. `toJson` writes
 * the same six keys back.
 */
package com.evnedor.wxhn.newslist.home.airefresh

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class AiRefreshBeanJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AiRefreshBean>() {
    /**
     * The key order sets the indices that `selectName` returns below; for example "statecode" is 3
     * and "state_code" is 5, and they fill the two different fields `oldStateCode` and
     * `stateCode`.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data", "error_id", "message",
            "statecode", "request_time", "state_code")

    private val nullableBaseBeanDataAdapter: JsonAdapter<BaseBeanData?> = moshi.adapter(BaseBeanData::class.java,
            emptySet(), "data")

    /**
     * One non-null `Int` adapter serves `error_id`, `statecode` and `state_code`.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "errorID")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "message")

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("AiRefreshBean").append(')')
    }

    override fun fromJson(reader: JsonReader): AiRefreshBean {
        var dataValue: BaseBeanData? = null
        var errorIDValue: Int? = null
        var messageValue: String? = null
        // The `Set` flags tell a key that holds an explicit null apart from a missing key:
        // `{"message":null}` sets `message` to null, while leaving `message` out keeps the bean's
        // default.
        var messageSet: Boolean = false
        var oldStateCodeValue: Int? = null
        var requestTimeValue: String? = null
        var requestTimeSet: Boolean = false
        var stateCodeValue: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    dataValue = nullableBaseBeanDataAdapter.fromJson(reader)
                }
                1 -> {
                    errorIDValue = intAdapter.fromJson(reader)
                    // A JSON null in any of the integer keys stops parsing with an error naming
                    // both the property and the JSON key. It is never stored as null.
                    if (errorIDValue == null) {
                        throw Util.unexpectedNull("errorID", "error_id", reader)
                    }
                }
                2 -> {
                    messageValue = stringAdapter.fromJson(reader)
                    messageSet = true
                }
                3 -> {
                    oldStateCodeValue = intAdapter.fromJson(reader)
                    if (oldStateCodeValue == null) {
                        throw Util.unexpectedNull("oldStateCode", "statecode", reader)
                    }
                }
                4 -> {
                    requestTimeValue = stringAdapter.fromJson(reader)
                    requestTimeSet = true
                }
                5 -> {
                    stateCodeValue = intAdapter.fromJson(reader)
                    if (stateCodeValue == null) {
                        throw Util.unexpectedNull("stateCode", "state_code", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // An unknown key's name and its whole value are skipped, so extra server
                    // fields are ignored. If a known key appears twice, the later value wins.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only `data` is a constructor parameter. The inherited response fields are assigned
        // afterwards on the built instance.
        val result = AiRefreshBean(
            data = dataValue,
        )
        result.apply {
            // A missing integer key leaves its local null, so the field keeps whatever value the
            // base class gave it.
            this.errorID = errorIDValue ?: this.errorID
            if (messageSet) {
                this.message = messageValue
            }
            this.oldStateCode = oldStateCodeValue ?: this.oldStateCode
            if (requestTimeSet) {
                this.requestTime = requestTimeValue
            }
            this.stateCode = stateCodeValue ?: this.stateCode
        }
        return result
    }

    override fun toJson(writer: JsonWriter, value_: AiRefreshBean?) {
        // Null values are rejected here rather than written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("data")
        nullableBaseBeanDataAdapter.toJson(writer, value_.data)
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
