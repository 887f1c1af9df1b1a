/*
 * Reads and writes AgentData, the nested object holding the three QA item lists, all through one
 * list adapter. fromJson records in a bitmask which of the three keys appeared. When all of them
 * appeared, it calls the primary constructor directly; otherwise it calls Kotlin's
 * default-argument constructor by reflection, so that absent parameters take their declared
 * defaults. That reflective constructor is looked up once and cached in a volatile field that
 * later calls reuse.
 */
package cn.com.elrotor.mobile.xhnnews.aichat.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AiChatAgentBean_AgentDataJsonAdapter(moshi: Moshi) :
    JsonAdapter<AiChatAgentBean.AgentData>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("recommentQaList", "quickQaList", "cardQaList")

    private val qaItemListAdapter: JsonAdapter<List<AiChatAgentBean.QaItem>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                AiChatAgentBean.QaItem::class.java
            ), emptySet(), "recommentQaList"
        )

    /**
     * Volatile so that a constructor cached by one thread is seen by the others; a race only
     * repeats the lookup and yields an equivalent Constructor.
     */
    @Volatile
    private var constructorRef_AgentData: Constructor<AiChatAgentBean.AgentData>? =
        null

    override fun fromJson(reader: JsonReader): AiChatAgentBean.AgentData {
        reader.beginObject()
        var recommentQaList: List<AiChatAgentBean.QaItem>? = null
        var quickQaList: List<AiChatAgentBean.QaItem>? = null
        var cardQaList: List<AiChatAgentBean.QaItem>? = null
        // Starts with every bit set; reading key n clears bit n (values 1, 2 and 4), so a cleared
        // bit marks a parameter that the input supplied.
        var mask_: Int = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    recommentQaList = qaItemListAdapter.fromJson(reader)
                    mask_ = mask_ and 1.inv()
                }
                1 -> {
                    quickQaList = qaItemListAdapter.fromJson(reader)
                    mask_ = mask_ and 2.inv()
                }
                2 -> {
                    cardQaList = qaItemListAdapter.fromJson(reader)
                    mask_ = mask_ and 4.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -8 is -1 with the low three bits cleared, meaning all three lists were present. Example:
        // only quickQaList present gives -1 and not 2, which is -3, so the reflective path runs.
        if (mask_ == -8) {
            @Suppress("UNCHECKED_CAST")
            return AiChatAgentBean.AgentData(
                recommentQaList,
                quickQaList,
                cardQaList,
            )
        }
        // The parameter types must match the default-argument constructor exactly: three lists, an
        // int mask and the marker type.
        val localConstructor = constructorRef_AgentData
            ?: AiChatAgentBean.AgentData::class.java.getDeclaredConstructor(
                List::class.java,
                List::class.java,
                List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef_AgentData = it }
        // The mask tells the constructor which arguments to replace with their defaults, namely
        // those whose bits are still set; null is passed in the marker slot.
        return localConstructor.newInstance(
            recommentQaList,
            quickQaList,
            cardQaList,
            mask_,
            null
        )
    }

    override fun toJson(writer: JsonWriter, data: AiChatAgentBean.AgentData?) {
        if (data == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("recommentQaList")
        qaItemListAdapter.toJson(writer, data.recommentQaList)
        writer.name("quickQaList")
        qaItemListAdapter.toJson(writer, data.quickQaList)
        writer.name("cardQaList")
        qaItemListAdapter.toJson(writer, data.cardQaList)
        writer.endObject()
    }

    /**
     * 47 is the label's exact length.
     */
    override fun toString(): String {
        return buildString(47) { append("GeneratedJsonAdapter(AiChatAgentBean.AgentData)") }
    }
}
