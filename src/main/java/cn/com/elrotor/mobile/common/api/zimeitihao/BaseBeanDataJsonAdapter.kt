/*
 * Converts BaseBeanData to and from a JSON object with five names. fromJson reads the names in any
 * order through an options index and sends each value to a String, Int or List<Module> adapter
 * obtained from the given Moshi. toJson writes the names in a fixed order. Unknown names are
 * skipped, and any name that is missing leaves its field null.
 */
package cn.com.elrotor.mobile.common.api.zimeitihao

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class BaseBeanDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<BaseBeanData>() {

    /**
     * The position of each name here is the index matched in fromJson, so reordering this list
     * also requires reordering those branches.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "total",
            "name",
            "totalpage",
            "list_version",
            "data",
        )

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "total")

    /**
     * javaObjectType asks for boxed Integer, so a JSON null can be held as a null totalpage
     * instead of failing as a primitive int.
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "totalpage")

    /**
     * The parameterized List<Module> type makes Moshi build a list adapter that delegates each
     * element to whatever adapter is registered for Module.
     */
    private val moduleListAdapter: JsonAdapter<List<Module>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Module::class.java), emptySet(), "data")

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("BaseBeanData").append(')')
    }

    override fun fromJson(reader: JsonReader): BaseBeanData {
        var total: String? = null
        var name: String? = null
        var totalpage: Int? = null
        var listVersion: String? = null
        var data: List<Module>? = null

        reader.beginObject()

        while (reader.hasNext()) {
            // Duplicate names are not rejected; the last value read for a name wins.
            when (reader.selectName(options)) {
                0 -> total = stringAdapter.fromJson(reader)
                1 -> name = stringAdapter.fromJson(reader)
                2 -> totalpage = integerAdapter.fromJson(reader)
                3 -> listVersion = stringAdapter.fromJson(reader)
                4 -> data = moduleListAdapter.fromJson(reader)
                -1 -> {
                    // Names outside the options table come back as -1, and both the name and its
                    // value are skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // No field is required, so an empty object {} yields a BaseBeanData with every field null.
        return BaseBeanData(
            total = total,
            name = name,
            totalpage = totalpage,
            listVersion = listVersion,
            data = data,
        )
    }

    override fun toJson(writer: JsonWriter, value: BaseBeanData?) {
        if (value == null) {
            // Writing a null value throws instead of emitting JSON null; use nullSafe() when null
            // values are needed.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("total")
        stringAdapter.toJson(writer, value.total)

        writer.name("name")
        stringAdapter.toJson(writer, value.name)

        writer.name("totalpage")
        integerAdapter.toJson(writer, value.totalpage)

        writer.name("list_version")
        stringAdapter.toJson(writer, value.listVersion)

        writer.name("data")
        moduleListAdapter.toJson(writer, value.data)

        writer.endObject()
    }
}
