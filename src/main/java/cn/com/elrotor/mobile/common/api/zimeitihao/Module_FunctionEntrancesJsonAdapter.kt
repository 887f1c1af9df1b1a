/*
 * Converts FunctionEntrances to and from a JSON object with a nested data object, a title string
 * and a show_title flag. fromJson fills three nullable locals from whichever keys are present and
 * passes them to the constructor as they are. toJson writes the three keys back in a fixed order.
 */
package cn.com.elrotor.mobile.common.api.zimeitihao

import cn.com.elrotor.mobile.common.api.zimeitihao.Module.FunctionEntrances
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class Module_FunctionEntrancesJsonAdapter(moshi: Moshi) :
    JsonAdapter<FunctionEntrances>() {

    /**
     * The positions 0, 1 and 2 returned by selectName map to data, title and show_title in the
     * when below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "data",
        "title", "show_title"
    )
    private val dataAdapter: JsonAdapter<FunctionData?> = moshi.adapter(
        FunctionData::class.java,
        emptySet(), "data"
    )
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "title"
    )
    /**
     * The boxed Boolean lets a missing or null show_title stay null instead of becoming false.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType,
        emptySet(), "showTitle"
    )

    override fun fromJson(reader: JsonReader): FunctionEntrances {
        var data: FunctionData? = null
        var title: String? = null
        var showTitle: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // An unmatched key is skipped with its value. A duplicate key keeps the last value
            // read.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> data = dataAdapter.fromJson(reader)
                1 -> title = stringAdapter.fromJson(reader)
                2 -> showTitle = booleanAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Absent keys leave their locals null, and those nulls reach the constructor unchanged.
        return FunctionEntrances(
            data,
            title,
            showTitle
        )
    }

    override fun toJson(writer: JsonWriter, entrances: FunctionEntrances?) {
        // A null value is refused; nullSafe is needed to write one.
        if (entrances == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        dataAdapter.toJson(writer, entrances.data)
        writer.name("title")
        stringAdapter.toJson(writer, entrances.title)
        writer.name("show_title")
        booleanAdapter.toJson(writer, entrances.showTitle)
        writer.endObject()
    }

    /**
     * The capacity of 46 is 20 for "GeneratedJsonAdapter", plus 2 brackets, plus 24 for
     * "Module.FunctionEntrances".
     */
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter")
        append('(')
        append("Module.FunctionEntrances")
        append(')')
    }
}
