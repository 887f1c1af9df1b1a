/*
 * Converts DuanShiPin to and from a JSON object with the keys data, id, lock, title, content,
 * index and show_title. Unlike the timer adapters, fromJson has no default-argument path. Every
 * local starts null, and all seven are handed to the constructor whether or not their keys
 * appeared. toJson writes the same keys back in the same order through the three field adapters.
 */
package cn.com.elrotor.mobile.common.api.zimeitihao

import cn.com.elrotor.mobile.common.api.zimeitihao.Module.DuanShiPin
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class Module_DuanShiPinJsonAdapter(moshi: Moshi) :
    JsonAdapter<DuanShiPin>() {

    /**
     * selectName returns these positions, 0 to 6, which the when branches in fromJson rely on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "data",
        "id",
        "lock",
        "title",
        "content",
        "index",
        "show_title"
    )
    private val dataAdapter: JsonAdapter<XhnRmtDuanShiPinData?> = moshi.adapter(
        XhnRmtDuanShiPinData::class.java,
        emptySet(), "data"
    )
    /**
     * This adapter is reused for id, title, content and index.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "id"
    )
    /**
     * A boxed Boolean serves both lock and show_title, so a missing key stays null rather than
     * false.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType,
        emptySet(), "lock"
    )

    override fun fromJson(reader: JsonReader): DuanShiPin {
        var data: XhnRmtDuanShiPinData? = null
        var id: String? = null
        var lock: Boolean? = null
        var title: String? = null
        var content: String? = null
        var index: String? = null
        var showTitle: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // An unknown key returns -1 and is skipped along with its value. A repeated key
            // overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> data = dataAdapter.fromJson(reader)
                1 -> id = stringAdapter.fromJson(reader)
                2 -> lock = booleanAdapter.fromJson(reader)
                3 -> title = stringAdapter.fromJson(reader)
                4 -> content = stringAdapter.fromJson(reader)
                5 -> index = stringAdapter.fromJson(reader)
                6 -> showTitle = booleanAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Keys that never appeared reach the constructor as null, because no mask or defaults are
        // involved.
        return DuanShiPin(
            data,
            id, lock, title,
            content, index, showTitle
        )
    }

    override fun toJson(writer: JsonWriter, pin: DuanShiPin?) {
        // Writing a null value throws; wrapping the adapter with nullSafe lets nulls through.
        if (pin == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        dataAdapter.toJson(writer, pin.data)
        writer.name("id")
        stringAdapter.toJson(writer, pin.id)
        writer.name("lock")
        booleanAdapter.toJson(writer, pin.lock)
        writer.name("title")
        stringAdapter.toJson(writer, pin.title)
        writer.name("content")
        stringAdapter.toJson(writer, pin.content)
        writer.name("index")
        stringAdapter.toJson(writer, pin.index)
        writer.name("show_title")
        booleanAdapter.toJson(writer, pin.showTitle)
        writer.endObject()
    }

    /**
     * The capacity of 39 is 20 for "GeneratedJsonAdapter", plus 2 brackets, plus 17 for
     * "Module.DuanShiPin".
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter")
        append('(')
        append("Module.DuanShiPin")
        append(')')
    }
}
