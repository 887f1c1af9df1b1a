/*
 * Converts between JSON and XinHuNanHaoFocusHomeBean with Moshi. fromJson scans the object once
 * and stores each recognised key in a local, guarded by a flag or a null check. It then creates
 * the bean with its no-arg constructor and copies over only what the JSON supplied. toJson writes
 * the six keys back in fixed order. The list adapter handles data, and the shared int and string
 * adapters cover the remaining fields.
 */
package cn.com.elrotor.mobile.common.api.zimeitihao

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class XinHuNanHaoFocusHomeBeanJsonAdapter(
    moshi: Moshi
) : JsonAdapter<XinHuNanHaoFocusHomeBean>() {
    /**
     * selectName returns positions in this list, from branch 0 for "data" to 5 for "state_code".
     * Reordering keys here without changing the when branches would fill the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "data", 
        "error_id", 
        "message", 
        "statecode", 
        "request_time", 
        "state_code"
    )

    /**
     * Each element, including its child list, is decoded by whatever adapter Moshi holds for
     * FocusGroupItem.
     */
    private val listAdapter: JsonAdapter<List<XinHuNanHaoFocusHomeBean.FocusGroupItem>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, XinHuNanHaoFocusHomeBean.FocusGroupItem::class.java), 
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

    override fun fromJson(reader: JsonReader): XinHuNanHaoFocusHomeBean {
        reader.beginObject()
        var data: List<XinHuNanHaoFocusHomeBean.FocusGroupItem>? = null
        var errorID: Int? = null
        var message: String? = null
        var oldStateCode: Int? = null
        var requestTime: String? = null
        var stateCode: Int? = null
        var data_set = false
        var message_set = false
        // The flags separate a missing key from an explicit null. {"data":null} assigns null to
        // bean.data, while omitting "data" leaves the default, which is also null here.
        var requestTime_set = false

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    data = listAdapter.fromJson(reader)
                    data_set = true
                }
                // A JSON null for any of the three integer status keys throws a JsonDataException
                // naming both the property and the JSON key. Omitting the key is allowed.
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
        val bean = XinHuNanHaoFocusHomeBean()
        if (data_set) {
            bean.data = data
        }
        // An absent Int key falls back to the bean's current value through the elvis, so the
        // constructor's defaults survive.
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

    /**
     * A null bean is rejected; otherwise every key is written, even one holding null.
     */
    override fun toJson(writer: JsonWriter, value_: XinHuNanHaoFocusHomeBean?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        listAdapter.toJson(writer, value_.data)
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

    override fun toString(): String = "GeneratedJsonAdapter(XinHuNanHaoFocusHomeBean)"
}
