/*
 * Reads and writes AiChatAskContentData for Moshi, using one nullable String adapter for all five
 * fields. fromJson records in bitCache which keys appeared. If all five appeared it calls the
 * constructor directly. Otherwise it calls Kotlin's synthetic defaults constructor, so the missing
 * parameters get their declared defaults. toJson writes the five keys in declaration order.
 */
package cn.com.elrotor.mobile.xhnnews.aichat.history.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AiChatAskContentDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AiChatAskContentData>() {
    /**
     * Positions 0 to 4 here choose both the when branch and the bit that branch clears in
     * bitCache.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("question", "answer", "fromAi", "note", "sessionId")

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "question")

    /**
     * Filled by the first reflective lookup and reused afterwards; volatile so other threads see
     * the stored reference.
     */
    @Volatile
    private var constructorRef: Constructor<AiChatAskContentData>? = null

    override fun fromJson(reader: JsonReader): AiChatAskContentData {
        var question: String? = null
        var answer: String? = null
        var fromAi: String? = null
        var note: String? = null
        var sessionId: String? = null
        // Each read clears one bit: question bit 0, answer bit 1, fromAi bit 2, note bit 3,
        // sessionId bit 4. A key present with a JSON null still clears its bit.
        var bitCache: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    question = stringAdapter.fromJson(reader)
                    bitCache = bitCache and 1.inv()
                }
                1 -> {
                    answer = stringAdapter.fromJson(reader)
                    bitCache = bitCache and 2.inv()
                }
                2 -> {
                    fromAi = stringAdapter.fromJson(reader)
                    bitCache = bitCache and 4.inv()
                }
                3 -> {
                    note = stringAdapter.fromJson(reader)
                    bitCache = bitCache and 8.inv()
                }
                4 -> {
                    sessionId = stringAdapter.fromJson(reader)
                    bitCache = bitCache and 16.inv()
                }
            }
        }
        reader.endObject()
        // 0xffffffe0 means bits 0 to 4 were all cleared. Example: if only question and answer are
        // present, -1 & ~1 & ~2 gives 0xfffffffc. Bits 2 to 4 stay set, so fromAi, note and
        // sessionId fall back to their defaults.
        return if (bitCache == 0xffffffe0.toInt()) {
            // All parameters present, invoke the constructor
            AiChatAskContentData(
                question = question,
                answer = answer,
                fromAi = fromAi,
                note = note,
                sessionId = sessionId
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<AiChatAskContentData> = this.constructorRef ?:
            AiChatAskContentData::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, String::class.java, String::class.java, String::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            localConstructor.newInstance(
                question,
                answer,
                fromAi,
                note,
                sessionId,
                bitCache,
                null
            )
        }
    }

    /**
     * Throws on null input. Null fields are handed to the string adapter, and the writer's
     * serializeNulls setting decides whether they appear.
     */
    override fun toJson(writer: JsonWriter, data: AiChatAskContentData?) {
        if(data == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("question")
        stringAdapter.toJson(writer, data.question)
        writer.name("answer")
        stringAdapter.toJson(writer, data.answer)
        writer.name("fromAi")
        stringAdapter.toJson(writer, data.fromAi)
        writer.name("note")
        stringAdapter.toJson(writer, data.note)
        writer.name("sessionId")
        stringAdapter.toJson(writer, data.sessionId)
        writer.endObject()
    }

    /**
     * 42 matches the length of "GeneratedJsonAdapter(AiChatAskContentData)": 21 + 20 + 1.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("AiChatAskContentData").append(')')
    }
}
