/*
 * Reads and writes XhnhaoCheckStoreBean, passing "data" to the XhnhaoCheckStoreData adapter and
 * handling the five status keys itself. fromJson builds the bean from data only and then sets the
 * status fields on it. mask0 decides whether each of the two nullable strings is assigned. The
 * nested adapters are fetched once per instance and reused for reading and for writing.
 */
package cn.com.elrotor.mobile.xhnnews.detail.bean

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@StabilityInferred(parameters = 0)
class XhnhaoCheckStoreBeanJsonAdapter(
    moshi: Moshi
) : JsonAdapter<XhnhaoCheckStoreBean>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data", "error_id", "message",
        "statecode", "request_time", "state_code")

    /**
     * Nullable, so a "data" that is null or missing yields a bean with null data instead of an
     * error.
     */
    private val nullableXhnhaoCheckStoreDataAdapter: JsonAdapter<XhnhaoCheckStoreData?> =
        moshi.adapter(XhnhaoCheckStoreData::class.java, emptySet(), "data")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
        "errorID")

    /**
     * One nullable String adapter serves both "message" and "request_time".
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "message")

    override fun fromJson(reader: JsonReader): XhnhaoCheckStoreBean {
        var data: XhnhaoCheckStoreData? = null
        var errorID: Int? = null
        var message: String? = null
        var oldStateCode: Int? = null
        var requestTime: String? = null
        var stateCode: Int? = null
        // Presence flags are needed only for the two strings, in the 4 and 16 bits; an integer
        // local can be null only when its key was absent, because a JSON null throws.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    data = nullableXhnhaoCheckStoreDataAdapter.fromJson(reader)
                }
                1 -> {
                    errorID = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("errorID", "error_id",
                        reader)
                }
                2 -> {
                    message = stringAdapter.fromJson(reader)
                    // Clears the 4 bit; if "message" repeats, the bit is cleared again harmlessly
                    // and the last value wins.
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    oldStateCode = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("oldStateCode",
                        "statecode", reader)
                }
                4 -> {
                    requestTime = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    stateCode = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("stateCode",
                        "state_code", reader)
                }
            }
        }
        reader.endObject()
        val vocBaseResponse = XhnhaoCheckStoreBean(data = data).apply {
            // The Elvis operator keeps the bean's initial errorID when "error_id" was missing.
            this.errorID = errorID ?: this.errorID
            // Tests whether "message" appeared at all, so a JSON null overwrites message but an
            // absent key does not.
            if ((mask0 and 4) == 0) { this.message = message }
            this.oldStateCode = oldStateCode ?: this.oldStateCode
            if ((mask0 and 16) == 0) { this.requestTime = requestTime }
            this.stateCode = stateCode ?: this.stateCode
        }

        return vocBaseResponse
    }

    override fun toJson(writer: JsonWriter, bean: XhnhaoCheckStoreBean?) {
        // Null beans are refused; the adapter must be wrapped with nullSafe() to write null.
        if (bean == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        nullableXhnhaoCheckStoreDataAdapter.toJson(writer, bean.data)

        writer.name("error_id")
        intAdapter.toJson(writer, bean.errorID)

        writer.name("message")
        stringAdapter.toJson(writer, bean.message)

        // The legacy "statecode" key is written from oldStateCode, separately from "state_code".
        writer.name("statecode")
        intAdapter.toJson(writer, bean.oldStateCode)

        writer.name("request_time")
        stringAdapter.toJson(writer, bean.requestTime)

        writer.name("state_code")
        intAdapter.toJson(writer, bean.stateCode)

        writer.endObject()
    }

    /**
     * 42 = 21 + 20 characters for the class name + 1.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(")
            .append("XhnhaoCheckStoreBean")
            .append(')')
    }
}
