/*
 * Converts between JSON objects with the keys "totalpages", "total" and "data" and
 * SmartCardZhuanTiData, where "data" fills the topic property as a list of SmartCardTopic read by
 * a nested adapter. Reading collects the three values into locals and records in a bit mask
 * whether "data" appeared. It then builds the object either directly or through a cached
 * reflective constructor that lets the class supply its own default for topic. Writing emits all
 * three keys in a fixed order.
 */
package cn.com.elrotor.mobile.xhnnews.smartcard.zhuanti.bean

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@StabilityInferred(parameters = 0)
class SmartCardZhuanTiDataJsonAdapter(moshi: Moshi) : JsonAdapter<SmartCardZhuanTiData>() {
    /**
     * The position in this list is what selectName returns below: 0 for totalpages, 1 for total, 2
     * for data, and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("totalpages", "total", "data")

    /**
     * Both integer keys share this adapter; it yields a non-null Int, so the callers turn a JSON
     * null into an unexpectedNull error.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "totalpages")

    private val listOfSmartCardTopicAdapter: JsonAdapter<List<SmartCardTopic>> = moshi.adapter(Types.newParameterizedType(List::class.java, SmartCardTopic::class.java), emptySet(), "topic")

    @Volatile
    private var constructorRef: Constructor<SmartCardZhuanTiData>? = null

    /**
     * 42 is the exact length of the result: 21 characters of prefix, 20 of the class name and one
     * closing parenthesis.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("SmartCardZhuanTiData").append(')')
    }

    override fun fromJson(reader: JsonReader): SmartCardZhuanTiData {
        var topicList: List<SmartCardTopic>? = null
        var totalpages: Int? = null
        var total: Int? = null
        reader.beginObject()
        // Every bit set means every defaultable parameter still uses its default; bit 2 (value 4)
        // belongs to the third constructor parameter, topic.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields in the
                    // response do not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    totalpages = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("totalpages", "totalpages", reader)
                }
                1 -> {
                    total = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("total", "total", reader)
                }
                2 -> {
                    topicList = listOfSmartCardTopicAdapter.fromJson(reader)
                    // -5 has every bit set except the one for 4, so -1 and -5 gives -5, that is
                    // 0xfffffffb, the value tested after the loop.
                    mask0 = mask0 and -5
                }
            }
        }
        reader.endObject()
        // The topic was read, so no default values are needed.
        return if (mask0 == 0xfffffffb.toInt()) {
            SmartCardZhuanTiData(
                totalpages = totalpages ?: throw Util.missingProperty("totalpages", "totalpages", reader),
                total = total ?: throw Util.missingProperty("total", "total", reader),
                topic = topicList
            )
        } else {
            // When "data" was absent, mask0 is still -1, and the Kotlin synthetic constructor
            // taking (Int, Int, List, Int mask, DefaultConstructorMarker) lets the class apply its
            // default for topic. A missing totalpages or total still throws while the arguments
            // are evaluated, before any instance is made.
            val localConstructor: Constructor<SmartCardZhuanTiData> = this.constructorRef ?:
            SmartCardZhuanTiData::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType, List::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            localConstructor.newInstance(
                totalpages ?: throw Util.missingProperty("totalpages", "totalpages", reader),
                total ?: throw Util.missingProperty("total", "total", reader),
                topicList,
                mask0,
                null)
        }
    }

    /**
     * Writes every key in declaration order, whichever keys were in the input; a null argument is
     * rejected instead of being written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: SmartCardZhuanTiData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("totalpages")
        intAdapter.toJson(writer, value_.totalpages)
        writer.name("total")
        intAdapter.toJson(writer, value_.total)
        writer.name("data")
        listOfSmartCardTopicAdapter.toJson(writer, value_.topic)
        writer.endObject()
    }
}
