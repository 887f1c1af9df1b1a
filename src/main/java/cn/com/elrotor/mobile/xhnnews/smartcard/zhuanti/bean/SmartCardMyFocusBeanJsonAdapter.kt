/*
 * Reads and writes SmartCardMyFocusBean JSON. The data list goes through the constructor, while
 * the other five keys fill properties inherited from VocBaseResponse after construction. fromJson
 * collects each key into a local variable, builds the bean, then inside apply overwrites only
 * those inherited properties whose keys appeared. toJson writes all six keys in a fixed order,
 * using a list adapter, a primitive Int adapter and a nullable String adapter.
 */
package cn.com.elrotor.mobile.xhnnews.smartcard.zhuanti.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class SmartCardMyFocusBeanJsonAdapter(moshi: Moshi) : JsonAdapter<SmartCardMyFocusBean>() {
    /**
     * The indexes 0 to 5 here are the branch numbers in fromJson. statecode and state_code are
     * distinct keys, feeding oldStateCode and stateCode.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data", "error_id", "message",
            "statecode", "request_time", "state_code")

    private val listOfSmartCardMyFocusDataAdapter: JsonAdapter<MutableList<SmartCardMyFocusData>?> =
            moshi.adapter(Types.newParameterizedType(MutableList::class.java, SmartCardMyFocusData::class.java), emptySet(),
            "data")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
            "errorID")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "message")

    public override fun fromJson(reader: JsonReader): SmartCardMyFocusBean {
        reader.beginObject()
        var data: MutableList<SmartCardMyFocusData>? = null
        var errorID: Int? = null
        var message: String? = null
        // A String key may legitimately be null, so a flag records that the key was present. This
        // lets an explicit null overwrite the inherited value.
        var setMessage = false
        var oldStateCode: Int? = null
        var request_time: String? = null
        var setRequest_time = false
        var stateCode: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                // data is nullable, so a JSON null and a missing key both leave it null.
                0 -> data = listOfSmartCardMyFocusDataAdapter.fromJson(reader)
                // The Int keys reject a JSON null with an error naming both the property and the
                // JSON key.
                1 -> errorID = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("errorID", "error_id", reader)
                2 -> {
                    message = stringAdapter.fromJson(reader)
                    setMessage = true
                }
                3 -> oldStateCode = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("oldStateCode", "statecode", reader)
                4 -> {
                    request_time = stringAdapter.fromJson(reader)
                    setRequest_time = true
                }
                5 -> stateCode = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("stateCode", "state_code", reader)
            }
        }
        reader.endObject()
        return SmartCardMyFocusBean(
            data = data,
        ).apply {
            // For the Int properties, the local is null only when the key was absent, so the elvis
            // keeps whatever VocBaseResponse set. Example: error_id 3 sets errorID to 3, while
            // JSON without it leaves errorID unchanged.
            this.errorID = errorID ?: this.errorID
            // Example: {"message":null} sets message to null, whereas omitting message keeps the
            // inherited value.
            if (setMessage) {
              this.message = message
            }
            this.oldStateCode = oldStateCode ?: this.oldStateCode
            if (setRequest_time) {
              this.requestTime = request_time
            }
            this.stateCode = stateCode ?: this.stateCode
        }
    }

    public override fun toJson(writer: JsonWriter, SmartCardMyFocusBean: SmartCardMyFocusBean?) {
        if (SmartCardMyFocusBean == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        listOfSmartCardMyFocusDataAdapter.toJson(writer, SmartCardMyFocusBean.data)
        writer.name("error_id")
        intAdapter.toJson(writer, SmartCardMyFocusBean.errorID)
        writer.name("message")
        stringAdapter.toJson(writer, SmartCardMyFocusBean.message)
        writer.name("statecode")
        intAdapter.toJson(writer, SmartCardMyFocusBean.oldStateCode)
        writer.name("request_time")
        stringAdapter.toJson(writer, SmartCardMyFocusBean.requestTime)
        writer.name("state_code")
        intAdapter.toJson(writer, SmartCardMyFocusBean.stateCode)
        writer.endObject()
    }

    public override fun toString(): String {
        return buildString(42) { append("GeneratedJsonAdapter(SmartCardMyFocusBean)") }
    }
}
