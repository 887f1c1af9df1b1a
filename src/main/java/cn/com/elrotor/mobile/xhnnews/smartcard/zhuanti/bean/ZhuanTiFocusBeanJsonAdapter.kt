/*
 * Reads and writes ZhuanTiFocusBean. Its own property is only "data", while five more keys feed
 * properties inherited from VocBaseResponse: "error_id", "message", "statecode", "request_time"
 * and "state_code". The object is built from data alone, and each inherited property is then
 * assigned only if its key appeared, so absent keys leave whatever value the base class starts
 * with. Integer fields reject JSON null with an error, while the string fields accept it. Writing
 * emits all six keys in a fixed order.
 */
package cn.com.elrotor.mobile.xhnnews.smartcard.zhuanti.bean

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@StabilityInferred(parameters = 0)
class ZhuanTiFocusBeanJsonAdapter(moshi: Moshi) : JsonAdapter<ZhuanTiFocusBean>() {
    /**
     * selectName returns the index in this list. "statecode" (3) and "state_code" (5) are separate
     * keys that fill separate properties, oldStateCode and stateCode.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data", "error_id", "message", "statecode", "request_time", "state_code")

    private val nullableZhuanTiFocusDataAdapter: JsonAdapter<ZhuanTiFocusData?> = moshi.adapter(ZhuanTiFocusData::class.java, emptySet(), "data")

    /**
     * This adapter is shared by errorID, oldStateCode and stateCode.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "errorID")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "message")

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("ZhuanTiFocusBean").append(')')
    }

    override fun fromJson(reader: JsonReader): ZhuanTiFocusBean {
        var data: ZhuanTiFocusData? = null
        var errorID: Int? = null
        // Each Set flag separates a key that was present from one that was absent. For the string
        // fields a null local cannot do this, since JSON null is a valid value for them.
        var errorIDSet = false
        var message: String? = null
        var messageSet = false
        var requestTime: String? = null
        var requestTimeSet = false
        var oldStateCode: Int? = null
        var oldStateCodeSet = false
        var stateCode: Int? = null
        var stateCodeSet = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> data = nullableZhuanTiFocusDataAdapter.fromJson(reader)
                // A JSON null for an integer key throws, and the error names both the property and
                // the JSON key.
                1 -> {
                    errorID = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("errorID",
                            "error_id", reader)
                    errorIDSet = true
                }
                2 -> {
                    // An explicit JSON null still sets messageSet, so it replaces the base-class
                    // value with null; requestTime behaves the same way.
                    message = nullableStringAdapter.fromJson(reader)
                    messageSet = true
                }
                3 -> {
                    oldStateCode = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("oldStateCode", "statecode", reader)
                    oldStateCodeSet = true
                }
                4 -> {
                    requestTime = nullableStringAdapter.fromJson(reader)
                    requestTimeSet = true
                }
                5 -> {
                    stateCode = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("stateCode", "state_code", reader)
                    stateCodeSet = true
                }
            }
        }
        reader.endObject()
        // Inherited properties are only overwritten when present in the JSON.
        return ZhuanTiFocusBean(
        data = data).also {
            if (errorIDSet) {
                // The cast holds because errorIDSet becomes true only after a non-null Int was
                // stored; the same applies to the two state codes below.
                it.errorID = errorID as Int
            }
            if (oldStateCodeSet) {
                it.oldStateCode = oldStateCode as Int
            }
            if (stateCodeSet) {
                it.stateCode = stateCode as Int
            }
            if (messageSet) {
                it.message = message
            }
            if (requestTimeSet) {
                it.requestTime = requestTime
            }
        }
    }

    /**
     * Writes data first and then the inherited fields, using the same key names that fromJson
     * accepts, so this adapter can read its own output back.
     */
    override fun toJson(writer: JsonWriter, value_: ZhuanTiFocusBean?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        nullableZhuanTiFocusDataAdapter.toJson(writer, value_.data)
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
}
