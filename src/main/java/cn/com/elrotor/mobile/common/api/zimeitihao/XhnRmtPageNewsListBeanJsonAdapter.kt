/*
 * Converts between JSON and XhnRmtPageNewsListBean with Moshi. fromJson walks the object once and
 * keeps each recognised key in a local. It then builds the bean from data and copies the other
 * fields onto it. toJson writes the same six keys back, and both directions share the three
 * adapters obtained from the Moshi instance at construction.
 */
package cn.com.elrotor.mobile.common.api.zimeitihao

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class XhnRmtPageNewsListBeanJsonAdapter(
    moshi: Moshi
) : JsonAdapter<XhnRmtPageNewsListBean>() {
    /**
     * selectName returns a key's position in this list: 0 is "data" and 5 is "state_code". The
     * when branches in fromJson depend on these positions, so the order here must match them.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "data", 
        "error_id", 
        "message", 
        "statecode", 
        "request_time", 
        "state_code"
    )

    private val dataAdapter: JsonAdapter<BaseBeanData?> = moshi.adapter(
        BaseBeanData::class.java, 
        emptySet<Annotation>(), 
        "data"
    )

    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.java, 
        emptySet<Annotation>(), 
        "errorID"
    )

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, 
        emptySet<Annotation>(), 
        "message"
    )

    override fun fromJson(reader: JsonReader): XhnRmtPageNewsListBean {
        reader.beginObject()
        var data: BaseBeanData? = null
        var errorID: Int? = null
        var message: String? = null
        var oldStateCode: Int? = null
        var requestTime: String? = null
        var stateCode: Int? = null
        var message_set = false
        // The flags tell an absent key from an explicit null. {"message":null} sets bean.message
        // to null, while a body without "message" keeps the value the constructor left.
        var requestTime_set = false

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> data = dataAdapter.fromJson(reader)
                // A JSON null for error_id, statecode or state_code throws through
                // Util.unexpectedNull; leaving the key out is allowed.
                1 -> errorID = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("errorID", "error_id", reader)
                2 -> {
                    message = stringAdapter.fromJson(reader)
                    message_set = true
                }
                3 -> oldStateCode = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("oldStateCode", "statecode", reader)
                4 -> {
                    requestTime = stringAdapter.fromJson(reader)
                    requestTime_set = true
                }
                5 -> stateCode = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("stateCode", "state_code", reader)
            }
        }
        reader.endObject()
        // data always goes to the constructor, and is null when the key was absent or null. The
        // Int fields keep the bean's own values through the elvis when their keys were missing.
        val bean = XhnRmtPageNewsListBean(data)
        bean.errorID = errorID ?: bean.errorID
        if (message_set) {
            bean.message = message
        }
        bean.oldStateCode = oldStateCode ?: bean.oldStateCode
        if (requestTime_set) {
            bean.requestTime = requestTime
        }
        bean.stateCode = stateCode ?: bean.stateCode
        return bean
    }

    override fun toJson(writer: JsonWriter, value_: XhnRmtPageNewsListBean?) {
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

    override fun toString(): String = "GeneratedJsonAdapter(XhnRmtPageNewsListBean)"
}
