/*
 * Converts AiChatAgentBean.QaItem to and from a JSON object with five string fields using Moshi.
 * fromJson matches each key against options, reads the value with the shared String adapter and
 * clears that field's bit in a mask. If all five keys were seen, it calls the constructor
 * directly. Otherwise it calls the defaults constructor, which it finds by reflection and then
 * caches. toJson always writes the five fields in the same fixed order.
 */
package cn.com.elrotor.mobile.xhnnews.aichat.bean

import java.lang.reflect.Constructor

@androidx.compose.runtime.internal.StabilityInferred(parameters = 0)
public class AiChatAgentBean_QaItemJsonAdapter(
    moshi: com.squareup.moshi.Moshi
) : com.squareup.moshi.JsonAdapter<AiChatAgentBean.QaItem>() {
    /**
     * selectName returns the position of a name in this list, so the when branches 0 to 4 in
     * fromJson depend on this order, and reordering the names means reordering those branches.
     */
    private val options: com.squareup.moshi.JsonReader.Options = com.squareup.moshi.JsonReader.Options.of("qaTitle",
        "qaIcon", "orderSet", "answerTypeId", "answerUrl")

    private val stringAdapter: com.squareup.moshi.JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "qaTitle")

    @Volatile
    private var constructorCache: Constructor<AiChatAgentBean.QaItem>? = null

    public override fun toString(): String = buildString(44) {
            append("GeneratedJsonAdapter(").append("AiChatAgentBean.QaItem").append(')') }

    public override fun fromJson(reader: com.squareup.moshi.JsonReader): AiChatAgentBean.QaItem {
        var qaTitle: String? = null
        var qaIcon: String? = null
        var orderSet: String? = null
        var answerTypeId: String? = null
        var answerUrl: String? = null
        // Starts with every bit set; reading qaTitle clears bit 0, and so on up to answerUrl at
        // bit 4. Example: reading only qaTitle and qaIcon leaves 0xfffffffc.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    qaTitle = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    qaIcon = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    orderSet = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    answerTypeId = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    answerUrl = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
            }
        }
        reader.endObject()
        // 0xffffffe0 is the mask with all five low bits cleared. It means every key appeared, even
        // if some values were JSON null.
        if (mask0 == 0xffffffe0.toInt()) {
            // All parameters with default values are present, so we can use the constructor directly
            return AiChatAgentBean.QaItem(
                qaTitle = qaTitle,
                qaIcon = qaIcon,
                orderSet = orderSet,
                answerTypeId = answerTypeId,
                answerUrl = answerUrl
            )
        }

        // Reflectively invoke the synthetic defaults constructor
        @Suppress("UNCHECKED_CAST")
        val localConstructor = this.constructorCache
            ?: AiChatAgentBean.QaItem::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            Int::class.javaPrimitiveType,
            com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also {
            this.constructorCache = it
        }

        // Set bits in mask0 mark the parameters that were absent, so the constructor fills those
        // in with their declared defaults; the trailing null fills the marker parameter.
        return localConstructor.newInstance(
            qaTitle,
            qaIcon,
            orderSet,
            answerTypeId,
            answerUrl,
            mask0,
            null)
    }

    public override fun toJson(writer: com.squareup.moshi.JsonWriter, value_: AiChatAgentBean.QaItem?) {
        if (value_ == null) {
            throw kotlin.NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("qaTitle")
        stringAdapter.toJson(writer, value_.qaTitle)

        writer.name("qaIcon")
        stringAdapter.toJson(writer, value_.qaIcon)

        writer.name("orderSet")
        stringAdapter.toJson(writer, value_.orderSet)

        writer.name("answerTypeId")
        stringAdapter.toJson(writer, value_.answerTypeId)

        writer.name("answerUrl")
        stringAdapter.toJson(writer, value_.answerUrl)

        writer.endObject()
    }
}
