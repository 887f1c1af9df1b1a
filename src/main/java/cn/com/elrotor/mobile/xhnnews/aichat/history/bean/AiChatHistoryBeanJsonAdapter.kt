/*
 * Moshi conversion for AiChatHistoryBean. fromJson walks the object once, holding each recognised
 * value in a local. It constructs the bean with data as the only constructor argument, then copies
 * errorID, message, oldStateCode, requestTime and stateCode onto the instance. toJson emits data,
 * error_id, message, statecode, request_time and state_code in that order. The defaults
 * constructor is resolved reflectively when first needed and kept in constructorRef.
 */
package cn.com.elrotor.mobile.xhnnews.aichat.history.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AiChatHistoryBeanJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AiChatHistoryBean>() {

    /**
     * selectName maps a key to its index here, and the when in fromJson relies on exactly this
     * order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data", "error_id",
        "message", "statecode", "request_time", "state_code")

    private val nullableListOfAiChatHistoryDataAdapter:
            JsonAdapter<List<AiChatHistoryData>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, AiChatHistoryData::class.java),
            emptySet(), "data")

    /**
     * Shared by all three int fields: errorID, oldStateCode and stateCode.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "errorID")

    /**
     * Shared by message and requestTime.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "message")

    /**
     * Volatile so a cached constructor is visible across threads; concurrent first calls may each
     * perform the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<AiChatHistoryBean>? = null

    override fun fromJson(reader: JsonReader): AiChatHistoryBean {
        var data: List<AiChatHistoryData>? = null
        var errorID: Int? = null
        var message: String? = null
        var oldStateCode: Int? = null
        var requestTime: String? = null
        var stateCode: Int? = null
        // All bits start set; reading data clears bit 0, the only constructor parameter.
        var bitCache = -1
        // These track whether the key appeared rather than whether its value was non-null, so a
        // JSON null still overwrites message or requestTime.
        var _flag_message = 0
        var _flag_requestTime = 0
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    data = nullableListOfAiChatHistoryDataAdapter.fromJson(reader)
                    bitCache = bitCache and 1.inv()
                }
                1 -> {
                    errorID = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("errorID",
                        "error_id", reader)
                }
                2 -> {
                    message = stringAdapter.fromJson(reader)
                    _flag_message = 0b1
                }
                // A null statecode or state_code raises an error that names both the property and
                // the JSON key.
                3 -> oldStateCode = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("oldStateCode",
                    "statecode", reader)
                4 -> {
                    requestTime = stringAdapter.fromJson(reader)
                    _flag_requestTime = 0b1
                }
                5 -> stateCode = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("stateCode",
                    "state_code", reader)
            }
        }
        reader.endObject()
        // If data was read, bitCache is 0xfffffffe and the constructor is called directly. If data
        // is absent, the cache stays -1 and that mask goes to the synthetic constructor, so data
        // takes its declared default of null.
        val instance: AiChatHistoryBean = if (bitCache == 0xfffffffe.toInt()) {
            AiChatHistoryBean(
                data = data
            )
        } else {
            val localConstructor: Constructor<AiChatHistoryBean> = this.constructorRef ?:
            AiChatHistoryBean::class.java.getDeclaredConstructor(List::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
// Call with the received values and the bitmask
            val localInstance = localConstructor.newInstance(
                data,
                bitCache,
                null
            )
            localInstance
        }
        // The elvis keeps the instance's existing value when the key never appeared.
        instance.errorID = errorID ?: instance.errorID
        if(_flag_message == 0b1) {
            instance.message = message
        }
        instance.oldStateCode = oldStateCode ?: instance.oldStateCode
        if(_flag_requestTime == 0b1) {
            instance.requestTime = requestTime
        }
        instance.stateCode = stateCode ?: instance.stateCode
        return instance
    }

    /**
     * Rejects a null bean outright. Otherwise it writes all six keys, and the writer's
     * serializeNulls setting governs how null values are emitted.
     */
    override fun toJson(writer: JsonWriter, value_: AiChatHistoryBean?) {
        if(value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        nullableListOfAiChatHistoryDataAdapter.toJson(writer, value_.data)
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
     * 39 is the length of "GeneratedJsonAdapter(AiChatHistoryBean)": 21 + 17 + 1.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("AiChatHistoryBean").append(')')
    }
}
