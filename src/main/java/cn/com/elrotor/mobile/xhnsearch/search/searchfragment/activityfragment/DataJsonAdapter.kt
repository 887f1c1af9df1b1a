/*
 * Converts Data to and from JSON with Moshi. fromJson reads keys in any order and matches each one
 * to its slot in options by index. It skips unknown keys and throws on explicit nulls and on
 * missing fields. toJson writes all five fields in a fixed order. The Int and list adapters are
 * looked up once, at construction, and reused for every call.
 */
package cn.com.elrotor.mobile.xhnsearch.search.searchfragment.activityfragment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class DataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Data>() {
    /**
     * A name's position in this list is the case number used in fromJson's when, so reordering the
     * list breaks that mapping.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("current_page", "data", "last_page", "per_page", "total")

    /**
     * One Int adapter serves all four integer fields, not only currentPage.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(),
        "currentPage"
    )

    private val listAdapter: JsonAdapter<List<DataX>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, DataX::class.java),
        emptySet(),
        "data"
    )

    override fun fromJson(reader: JsonReader): Data {
        reader.beginObject()
        // Each local stays null until its key is read, so null after the loop means the key never
        // appeared.
        var currentPage: Int? = null
        var data: List<DataX>? = null
        var lastPage: Int? = null
        var perPage: Int? = null
        var total: Int? = null
        // If a key appears twice, the later value overwrites the earlier one.
        while (reader.hasNext()) {
            // selectName returns the index of the matching name in options, or -1 for a key not in
            // the list.
            val __name: Int = reader.selectName(options)
            when (__name) {
                -1 -> {
                    // Both the name and its value must be consumed so the reader lands on the next
                    // key.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A key that is present with a JSON null throws here, which is a separate
                    // error from the missing-key check after the loop.
                    currentPage = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currentPage", "current_page", reader)
                }

                1 -> data = listAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data", reader)

                2 -> {
                    lastPage = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lastPage", "last_page", reader)
                }

                3 -> {
                    perPage = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("perPage", "per_page", reader)
                }
                4 -> {
                    total = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("total", "total", reader)
                }
            }
        }
        reader.endObject()
        // Example: {"current_page":1,"data":[],"last_page":3,"per_page":10} has no total key, so
        // the check for total throws missingProperty.
        return Data(
            currentPage = currentPage ?: throw Util.missingProperty("currentPage", "current_page", reader),
            data = data ?: throw Util.missingProperty("data_", "data", reader),
            lastPage = lastPage ?: throw Util.missingProperty("lastPage", "last_page", reader),
            perPage = perPage ?: throw Util.missingProperty("perPage", "per_page", reader),
            total = total ?: throw Util.missingProperty("total", "total", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: Data?) {
        // Null values are refused here; a caller that needs to write null must wrap the adapter
        // with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Keys are always written in this order, whatever order they had in the input.
        writer.name("current_page")
        intAdapter.toJson(writer, value_.currentPage)
        writer.name("data")
        listAdapter.toJson(writer, value_.data)
        writer.name("last_page")
        intAdapter.toJson(writer, value_.lastPage)
        writer.name("per_page")
        intAdapter.toJson(writer, value_.perPage)
        writer.name("total")
        intAdapter.toJson(writer, value_.total)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Data)"
}
