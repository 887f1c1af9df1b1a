/*
 * Reads and writes SmartCardListBean as a JSON object. The "data" value goes through the
 * constructor, while error_id, message, statecode, request_time and state_code are assigned to the
 * built object's properties afterwards. Only the data key decides the constructor path, through a
 * one-bit mask. The other values wait in locals with presence flags, so absent keys leave whatever
 * the constructed object already holds. Writing emits all six keys in a fixed order.
 */
package cn.com.elrotor.mobile.xhnnews.smartcard.bean

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused")
@StabilityInferred(parameters = 0)
class SmartCardListBeanJsonAdapter(moshi: Moshi) : JsonAdapter<SmartCardListBean>() {

    private val options: JsonReader.Options = JsonReader.Options.of("data", "error_id"
            , "message", "statecode", "request_time", "state_code")

    private val dataAdapter: JsonAdapter<SmartCardListData> = moshi.adapter(SmartCardListData::class.java, setOf(), "data")

    /**
     * One Int adapter serves error_id, statecode and state_code; a JSON null for any of them fails
     * through Util.unexpectedNull instead of being stored.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, setOf(), "errorID")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(), "message")

    override fun fromJson(reader: JsonReader): SmartCardListBean {
        var data: SmartCardListData? = null
        var errorID: Int? = null
        var message: String? = null
        // These flags exist because message and request_time may legitimately be null: a key that
        // is present with null must overwrite the property, while an absent key must not.
        var messageSet = false
        var oldStateCode: Int? = null
        var requestTime: String? = null
        var requestTimeSet = false
        var stateCode: Int? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    data = dataAdapter.fromJson(reader)
                    // Any read of data, null included, sets the mask to 0xfffffffe, marking the
                    // only constructor argument as supplied.
                    mask0 = 0xfffffffe.toInt()
                }
                1 -> {
                    errorID = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("errorID", "error_id", reader)
                }
                2 -> {
                    message = stringAdapter.fromJson(reader)
                    messageSet = true
                }
                3 -> {
                    oldStateCode = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("oldStateCode", "statecode", reader)
                }
                4 -> {
                    requestTime = stringAdapter.fromJson(reader)
                    requestTimeSet = true
                }
                5 -> {
                    stateCode = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("stateCode", "state_code", reader)
                }
            }
        }
        reader.endObject()
        // With data absent, the mask stays -1, so the reflective constructor gets bit 0 set and
        // fills data with its default, null.
        val result = if (mask0 == 0xfffffffe.toInt()) {
            SmartCardListBean(data)
        } else {
            val localConstructor = this.constructorCache ?: SmartCardListBean::class.java.getDeclaredConstructor(
                    SmartCardListData::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also{this.constructorCache = it}
            localConstructor.newInstance(data, mask0, null)
        }
        // An absent error_id leaves the value the object got at construction in place.
        result.errorID = errorID ?: result.errorID
        if (messageSet) {
            result.message = message
        }
        oldStateCode?.let { result.oldStateCode = it }
        if (requestTimeSet) {
            result.requestTime = requestTime
        }
        stateCode?.let { result.stateCode = it }
        return result
    }

    override fun toJson(writer: JsonWriter, value: SmartCardListBean?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        dataAdapter.toJson(writer, value.data)
        writer.name("error_id")
        intAdapter.toJson(writer, value.errorID)
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        // Both statecode (from oldStateCode) and state_code (from stateCode) are written, matching
        // the two separate keys read in fromJson.
        writer.name("statecode")
        intAdapter.toJson(writer, value.oldStateCode)
        writer.name("request_time")
        stringAdapter.toJson(writer, value.requestTime)
        writer.name("state_code")
        intAdapter.toJson(writer, value.stateCode)
        writer.endObject()
    }

    override fun toString(): String = buildString(39) {
            append("GeneratedJsonAdapter(").append("SmartCardListBean").append(')')
        }
    @Volatile
    private var constructorCache: Constructor<SmartCardListBean>? = null
}
