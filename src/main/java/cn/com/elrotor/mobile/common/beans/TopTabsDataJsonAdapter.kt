/*
 * Reads and writes TopTabsData as a JSON object with Moshi. fromJson collects keys into locals and
 * uses one bit mask to record which of the four defaulted fields appeared. When all four did, it
 * calls the primary constructor; otherwise it calls Kotlin's default-argument constructor through
 * reflection, which is cached in a field shared across calls. toJson writes all seven keys in a
 * fixed order.
 */
package cn.com.elrotor.mobile.common.beans

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@StabilityInferred(parameters = 0)
class TopTabsDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TopTabsData>() {
    /**
     * Indices here are the selectName results matched in fromJson, so the two must stay in the
     * same order.
     */
    private val jsonOptions: JsonReader.Options =
        JsonReader.Options.of(
            "ID",
            "text",
            "logo",
            "logo_selected",
            "type",
            "url",
            "style",
        )
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "id",
        )
    private val styleAdapter: JsonAdapter<TopTabStyle> =
        moshi.adapter(
            TopTabStyle::class.java,
            emptySet(),
            "style",
        )

    /**
     * Filled the first time the default-argument constructor is needed and reused afterwards. It
     * is volatile so that a value stored by one thread is seen by other threads.
     */
    @Volatile
    private var constructorCache: Constructor<TopTabsData>? = null

    override fun fromJson(reader: JsonReader): TopTabsData {
        var id: String? = null
        var text: String? = null
        var logo: String? = null
        var logo_selected: String? = null
        var type: String? = null
        var url: String? = null
        var style: TopTabStyle? = null
        // Starts with all 32 bits set. Reading a defaulted key clears the bit at its constructor
        // parameter position: logo is bit 2, logo_selected bit 3, url bit 5 and style bit 6. Any
        // bit still set tells the default constructor to use the declared default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(jsonOptions)) {
                0 -> id = stringAdapter.fromJson(reader)
                1 -> text = stringAdapter.fromJson(reader)
                2 -> {
                    logo = stringAdapter.fromJson(reader)
                    // A JSON null here still clears the bit, so logo becomes null rather than its
                    // default.
                    mask0 = mask0 and 0xFFFFFFFB.toInt()
                }
                3 -> {
                    logo_selected = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFF7.toInt()
                }
                4 -> type = stringAdapter.fromJson(reader)
                5 -> {
                    url = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFDF.toInt()
                }
                6 -> {
                    style = styleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFBF.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFF93 is all ones with bits 2, 3, 5 and 6 cleared, so equality means every
        // defaulted key was present. For example, input with only ID, text, type and url gives
        // 0xFFFFFFDF. That differs, so the reflective path runs and logo, logo_selected and style
        // get their defaults.
        return if (mask0 ==
            0xFFFFFF93
                .toInt()
        ) {
            TopTabsData(
                id =
                id,
                text =
                text,
                logo =
                logo,
                logo_selected =
                logo_selected,
                type =
                type,
                url =
                url,
                style =
                style,
            )
        } else {
            // Some defaulted fields were absent: let the default-argument constructor fill them in
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<TopTabsData> =
                this.constructorCache
                    ?: TopTabsData::class.java
                        .getDeclaredConstructor(
                            String::class.java,
                            String::class.java,
                            String::class.java,
                            String::class.java,
                            String::class.java,
                            String::class.java,
                            TopTabStyle::class.java,
                            Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER,
                        ).also {
                            this.constructorCache = it
                        }
            // The mask and a null marker follow the seven values. The constructor reads only the
            // bits of parameters that have defaults, so the still-set bits 0, 1 and 4 for id, text
            // and type are ignored.
            localConstructor.newInstance(
                id,
                text,
                logo,
                logo_selected,
                type,
                url,
                style,
                mask0,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value: TopTabsData?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ID")
        stringAdapter.toJson(writer, value.id)
        writer.name("text")
        stringAdapter.toJson(writer, value.text)
        writer.name("logo")
        stringAdapter.toJson(writer, value.logo)
        writer.name("logo_selected")
        stringAdapter.toJson(writer, value.logo_selected)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.name("style")
        // The nested style is delegated to the adapter that Moshi returned for TopTabStyle at
        // construction.
        styleAdapter.toJson(writer, value.style)
        writer.endObject()
    }

    public override fun toString(): String = buildString(33) { append("GeneratedJsonAdapter(TopTabsData)") }
}
