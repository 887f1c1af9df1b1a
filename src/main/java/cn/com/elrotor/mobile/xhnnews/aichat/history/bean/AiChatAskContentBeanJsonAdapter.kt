/*
 * Converts AiChatAskContentBean to and from JSON for Moshi. fromJson reads each recognised key
 * into a local, builds the bean with only data passed to the constructor, then assigns the five
 * status values inherited from VocBaseResponse onto the instance. Because only data is a
 * constructor parameter, only data is tracked in bitCache. toJson writes all six keys in a fixed
 * order. The reflective defaults constructor is looked up when first needed and kept in
 * constructorRef.
 */
package cn.com.elrotor.mobile.xhnnews.aichat.history.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AiChatAskContentBeanJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AiChatAskContentBean>() {
    /**
     * selectName returns a key's position in this list, so the when branches in fromJson depend on
     * this order: 0 data, 1 error_id, 2 message, 3 statecode, 4 request_time, 5 state_code.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data", "error_id",
        "message", "statecode", "request_time", "state_code")

    private val nullableListOfAiChatAskContentDataAdapter:
            JsonAdapter<List<AiChatAskContentData>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, AiChatAskContentData::class.java),
            emptySet(), "data")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "errorID")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "message")

    /**
     * Volatile so a constructor stored by one thread is seen by others; if two threads race, the
     * lookup simply runs twice.
     */
    @Volatile
    private var constructorRef: Constructor<AiChatAskContentBean>? = null

    override fun fromJson(reader: JsonReader): AiChatAskContentBean {
        var data: List<AiChatAskContentData>? = null
        var errorID: Int? = null
        var message: String? = null
        var oldStateCode: Int? = null
        var requestTime: String? = null
        var stateCode: Int? = null
        // Starting at -1 marks every parameter as absent; reading data clears bit 0.
        var bitCache = -1
        // These flags record that the key appeared, not that it was non-null, so an explicit JSON
        // null still replaces the default.
        var _flag_message = 0
        var _flag_requestTime = 0
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    data = nullableListOfAiChatAskContentDataAdapter.fromJson(reader)
                    bitCache = bitCache and 1.inv()
                }
                1 -> {
                    // A null from the int adapter is rejected with an error naming both the
                    // property and its JSON key.
                    errorID = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("errorID",
                        "error_id", reader)
                }
                2 -> {
                    message = stringAdapter.fromJson(reader)
                    _flag_message = 0b1
                }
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
        // 0xfffffffe means only bit 0 was cleared, so data was present (possibly as null) and the
        // plain constructor is enough. Otherwise the mask stays -1, and the synthetic constructor
        // uses data's declared default.
        val instance: AiChatAskContentBean = if (bitCache == 0xfffffffe.toInt()) {
            AiChatAskContentBean(
                data = data
            )
        } else {
            val localConstructor: Constructor<AiChatAskContentBean> = this.constructorRef ?:
            AiChatAskContentBean::class.java.getDeclaredConstructor(List::class.java,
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
        // When a key never appeared its local stays null, and the elvis keeps the value the
        // instance already holds.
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
     * Throws on a null bean. Otherwise it always writes every key, and whether null values appear
     * in the output depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: AiChatAskContentBean?) {
        if(value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        nullableListOfAiChatAskContentDataAdapter.toJson(writer, value_.data)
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
     * 42 is the exact length of "GeneratedJsonAdapter(AiChatAskContentBean)": 21 + 20 + 1.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("AiChatAskContentBean").append(')')
    }
}
