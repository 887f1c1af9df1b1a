/*
 * Converts JSON objects to and from Module.XiangWenData using Moshi's streaming reader and writer.
 * The options hold the four key names, and selectName returns a key's index in that order. Three
 * child adapters are built once from the Moshi instance and decode each value. fromJson fills
 * local variables and builds the object only after the closing brace is consumed. toJson writes
 * every key in a fixed order.
 */
package cn.com.elrotor.mobile.common.api.zimeitihao

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class Module_XiangWenDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Module.XiangWenData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("list", "scheme", "scheme_more",
            "data")

    /**
     * Asks Moshi for a List<XiangWenListData> adapter, so each element under the list key is
     * decoded by the adapter registered for that element type.
     */
    private val listAdapter: JsonAdapter<List<Module.XiangWenListData>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
            Module.XiangWenListData::class.java), emptySet(), "list")

    /**
     * One String adapter serves both scheme and scheme_more; the name argument only labels the
     * lookup.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "scheme")

    private val dataAdapter: JsonAdapter<List<XhnRmtNewsItem>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
            XhnRmtNewsItem::class.java), emptySet(), "data")

    override fun toString(): String = buildString(41) { append("GeneratedJsonAdapter(Module.XiangWenData)") }

    override fun fromJson(reader: JsonReader): Module.XiangWenData {
        reader.beginObject()
        var list: List<Module.XiangWenListData>? = null
        var scheme: String? = null
        var schemeMore: String? = null
        var data: List<XhnRmtNewsItem>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys not in options return -1. Both the name and its whole value, nested or
                    // not, are skipped so the reader stays aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> list = listAdapter.fromJson(reader)
                1 -> scheme = stringAdapter.fromJson(reader)
                2 -> schemeMore = stringAdapter.fromJson(reader)
                3 -> data = dataAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Keys absent from the JSON stay null, and a repeated key keeps its last value.
        return Module.XiangWenData(list, scheme, schemeMore, data)
    }

    override fun toJson(writer: JsonWriter, `data`: Module.XiangWenData?) {
        if (`data` == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("list")
        listAdapter.toJson(writer, data.list)
        writer.name("scheme")
        stringAdapter.toJson(writer, data.scheme)
        writer.name("scheme_more")
        stringAdapter.toJson(writer, data.scheme_more)
        writer.name("data")
        dataAdapter.toJson(writer, data.data)
        writer.endObject()
    }
}
