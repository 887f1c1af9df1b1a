/*
 * Maps Module.CityListCard to and from a JSON object with the keys "data", "title" and
 * "show_title", delegating "data" to Moshi's adapter for ListCardData. Every key is optional and
 * stays null when absent. toJson writes all three keys back in the same order.
 */
package cn.com.elrotor.mobile.common.api.zimeitihao

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@StabilityInferred(parameters = 0)
class Module_CityListCardJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Module.CityListCard>() {

    /**
     * selectName returns indexes 0 to 2 for these keys, matching the three branches in fromJson. A
     * key added here without a branch would leave its value unread and break parsing of the rest
     * of the object.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data", "title", "show_title")

    private val listCardDataAdapter: JsonAdapter<ListCardData?> =
        moshi.adapter(ListCardData::class.java, emptySet(), "data")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "title")

    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
        emptySet(), "showTitle")

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("Module.CityListCard").append(')')
    }

    override fun fromJson(reader: JsonReader): Module.CityListCard {
        var data: ListCardData? = null
        var title: String? = null
        var showTitle: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for "data" gives null here, the same as an absent key.
                0 -> data = listCardDataAdapter.fromJson(reader)
                1 -> title = stringAdapter.fromJson(reader)
                2 -> showTitle = booleanAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Module.CityListCard(
            data,
            title,
            showTitle
        )
    }

    /**
     * Throws for a null card instead of writing JSON null. A card with null fields still writes
     * every key.
     */
    override fun toJson(writer: JsonWriter, card: Module.CityListCard?) {
        if (card == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        listCardDataAdapter.toJson(writer, card.data)
        writer.name("title")
        stringAdapter.toJson(writer, card.title)
        writer.name("show_title")
        booleanAdapter.toJson(writer, card.showTitle)
        writer.endObject()
    }
}
