/*
 * Converts BenNormalNewsBean to and from JSON with Moshi, covering the "data" item plus five
 * status fields held on the inherited base response. fromJson matches each key against a fixed
 * option table and hands each value to a per-type adapter. It then builds the bean from data alone
 * and copies the other fields onto it only when the JSON supplied them, so absent keys keep the
 * base class defaults. toJson writes all six keys in the same order as the option table.
 */
package cn.com.elrotor.mobile.xhnmedia.live.bean.benshipin

import cn.com.elrotor.mobile.common.api.zimeitihao.XhnRmtNewsItem
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BenNormalNewsBeanJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BenNormalNewsBean>() {
    /**
     * selectName returns an index into this list, and the when branches in fromJson depend on that
     * index, so adding or reordering names means updating those branches too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data", "error_id",
            "message", "statecode", "request_time", "state_code")

    private val dataAdapter: JsonAdapter<XhnRmtNewsItem?> =
            moshi.adapter(XhnRmtNewsItem::class.java, emptySet(), "data")

    /**
     * One adapter is shared by the three integer keys error_id, statecode and state_code.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "errorID")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "message")

    override fun toString(): String = "GeneratedJsonAdapter(BenNormalNewsBean)"

    override fun fromJson(reader: JsonReader): BenNormalNewsBean {
        var data: XhnRmtNewsItem? = null
        var errorID: Int? = null
        var message: String? = null
        // statecode and state_code are separate keys that fill oldStateCode and stateCode
        // independently, so neither one overwrites the other.
        var oldStateCode: Int? = null
        var requestTime: String? = null
        var stateCode: Int? = null
        reader.beginObject()
        // These flags separate an explicit JSON null from an absent key for the two strings: a
        // present null still overwrites the base value, while an absent key leaves it untouched.
        var message_set = false
        var requestTime_set = false
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> data = dataAdapter.fromJson(reader)
                1 -> {
                    // A null result for an integer key is rejected by throwing the
                    // JsonDataException from Util.unexpectedNull, which names both the property
                    // and the JSON key.
                    errorID = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("errorID",
                            "error_id", reader)
                }
                2 -> {
                    message = stringAdapter.fromJson(reader)
                    message_set = true
                }
                3 -> {
                    oldStateCode = intAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("oldStateCode", "statecode", reader)
                }
                4 -> {
                    requestTime = stringAdapter.fromJson(reader)
                    requestTime_set = true
                }
                5 -> {
                    stateCode = intAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("stateCode", "state_code", reader)
                }
            }
        }
        reader.endObject()
        val result = BenNormalNewsBean(
                data = data
        )

        // The Elvis fallback keeps the value the base class already holds whenever the key was
        // absent; for example, JSON without error_id leaves errorID at its default.
        result.errorID = errorID ?: result.errorID
        if (message_set) {
            result.message = message
        }
        result.oldStateCode = oldStateCode ?: result.oldStateCode
        if (requestTime_set) {
            result.requestTime = requestTime
        }
        result.stateCode = stateCode ?: result.stateCode
        return result
    }

    override fun toJson(writer: JsonWriter, value: BenNormalNewsBean?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All six keys are written in option-table order; whether null values appear in the output
        // depends on how the writer handles nulls.
        writer.beginObject()
        writer.name("data")
        dataAdapter.toJson(writer, value.data)
        writer.name("error_id")
        intAdapter.toJson(writer, value.errorID)
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.name("statecode")
        intAdapter.toJson(writer, value.oldStateCode)
        writer.name("request_time")
        stringAdapter.toJson(writer, value.requestTime)
        writer.name("state_code")
        intAdapter.toJson(writer, value.stateCode)
        writer.endObject()
    }
}
