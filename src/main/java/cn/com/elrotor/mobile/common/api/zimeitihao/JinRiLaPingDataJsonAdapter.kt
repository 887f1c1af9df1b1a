/*
 * Reads and writes the page object inside the response: a list of items, the current page number
 * and a list version. Values are held while the object is scanned, and the data class is built
 * once after endObject. No key is required, so missing keys leave nulls.
 */
package cn.com.elrotor.mobile.common.api.zimeitihao

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class JinRiLaPingDataJsonAdapter(
        moshi: Moshi) : JsonAdapter < JinRiLaPingData > () {

    private val options : JsonReader.Options = JsonReader.Options.of(
            "data", "current_page",
            "list_version")

    /**
     * Parameterized as List<JinRiLaPingItemData>, so converting each item is left to the adapter
     * Moshi supplies for that element type.
     */
    private val listOfJinRiLaPingItemDataAdapter : JsonAdapter<List<JinRiLaPingItemData>
            ?> = moshi.adapter(Types.newParameterizedType(List::class.java,
            JinRiLaPingItemData::class.java), emptySet(), "data")

    /**
     * Uses the boxed Int type, so a JSON null is accepted as null; this one instance serves both
     * current_page and list_version.
     */
    private val integerAdapter : JsonAdapter < Int?> =
            moshi.adapter(Int::class.javaObjectType, emptySet(),
                    "current_page")
    override fun fromJson(reader : JsonReader ) : JinRiLaPingData {
        var data: List<JinRiLaPingItemData>? = null
        var currentPageValue: Int? = null
        var listVersionValue: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> data = listOfJinRiLaPingItemDataAdapter.fromJson(reader)
                1 -> currentPageValue = integerAdapter.fromJson(reader)
                2 -> {
                    listVersionValue = integerAdapter.fromJson(reader)
                }
                -1 -> {
                    // For example, {"current_page":2,"extra":1} yields data null, page 2 and
                    // version null, with "extra" skipped as both name and value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return JinRiLaPingData(data,
        currentPageValue,
        listVersionValue)
    }

    override fun toJson(writer : JsonWriter, value : JinRiLaPingData?) {
        if (value == null) {
            throw NullPointerException(
                    "value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        listOfJinRiLaPingItemDataAdapter.toJson(writer, value.data)
        writer.name("current_page")
        integerAdapter.toJson(writer, value.current_page)
        writer.name("list_version")
        integerAdapter.toJson(writer, value.list_version)
        writer.endObject()
    }

    override fun toString() =
            "GeneratedJsonAdapter(JinRiLaPingData)"
}
