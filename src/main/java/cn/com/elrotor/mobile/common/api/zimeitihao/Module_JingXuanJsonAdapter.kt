/*
 * Turns a JSON object into Module.JingXuan and back. The object carries a card-list payload, a
 * title, a show_title flag and three collection fields. Each key maps to one of four nested
 * adapters that are taken from Moshi when this adapter is built, and title, collection_title and
 * collection_url share the string adapter. fromJson reads the keys in any order, skips unknown
 * ones and builds the object after the closing brace. toJson writes the six keys in the order
 * listed in options.
 */
package cn.com.elrotor.mobile.common.api.zimeitihao

import androidx.compose.runtime.internal.StabilityInferred

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * 精选
 */
@StabilityInferred(parameters = 0)
class Module_JingXuanJsonAdapter(moshi: Moshi) : JsonAdapter<Module.JingXuan>() {
    /**
     * collection_id holds a list of strings, while collection_title and collection_url hold single
     * strings. A bare string under collection_id fails because the list adapter expects an array.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data", "title", "show_title", "collection_id",
            "collection_title", "collection_url")

    /**
     * The data key is decoded as ListCardData through the adapter Moshi supplies for that class.
     */
    private val listCardDataAdapter: JsonAdapter<ListCardData?> = moshi.adapter(ListCardData::class.java, emptySet(),
            "data")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "title")

    /**
     * The boxed Boolean lets a missing or null show_title stay null.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(),
            "showTitle")

    private val listOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(Types.newParameterizedType(
            MutableList::class.java, String::class.java), emptySet(), "collection_id")

    override fun fromJson(reader: JsonReader): Module.JingXuan {
        reader.beginObject()
        var data: ListCardData? = null
        var title: String? = null
        var showTitle: Boolean? = null
        var collectionId: List<String>? = null
        var collectionTitle: String? = null
        var collectionUrl: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                    continue
                }
                0 -> data = listCardDataAdapter.fromJson(reader)
                1 -> title = stringAdapter.fromJson(reader)
                2 -> showTitle = booleanAdapter.fromJson(reader)
                // A JSON null gives a null list and [] gives an empty list, so callers can tell
                // the two apart.
                3 -> collectionId = listOfStringAdapter.fromJson(reader)
                4 -> collectionTitle = stringAdapter.fromJson(reader)
                5 -> collectionUrl = stringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return Module.JingXuan(
                data = data,
                title = title,
                showTitle = showTitle,
                collection_id = collectionId,
                collection_title = collectionTitle,
                collection_url = collectionUrl,
        )
    }

    /**
     * A null argument throws instead of writing JSON null.
     */
    override fun toJson(writer: JsonWriter, xuan: Module.JingXuan?) {
        if (xuan == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        listCardDataAdapter.toJson(writer, xuan.data)
        writer.name("title")
        stringAdapter.toJson(writer, xuan.title)
        writer.name("show_title")
        // The property showTitle is written back under the key show_title.
        booleanAdapter.toJson(writer, xuan.showTitle)
        writer.name("collection_id")
        listOfStringAdapter.toJson(writer, xuan.collection_id)
        writer.name("collection_title")
        stringAdapter.toJson(writer, xuan.collection_title)
        writer.name("collection_url")
        stringAdapter.toJson(writer, xuan.collection_url)
        writer.endObject()
    }

    /**
     * 37 = 21 + 15 for "Module.JingXuan" + 1.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("Module.JingXuan").append(')')
    }
}
