/*
 * Converts XhnRmtDuanShiPinData to and from a JSON object with Moshi. The options table maps each
 * JSON key to an index, and fromJson sends each index to one of five child adapters. It collects
 * the values in locals and builds the data class once the object ends. toJson writes the same
 * eight keys in the same order, reusing those adapters.
 */
package cn.com.elrotor.mobile.common.api.zimeitihao

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class XhnRmtDuanShiPinDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<XhnRmtDuanShiPinData>() {
    /**
     * Order matters: selectName returns the position of the matched key in this list, so the
     * branches 0 to 7 in fromJson must stay in step with it. Inserting a key shifts every later
     * branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data", "class_id",
        "show_num", "scheme", "collection_id", "collection_title", "collection_url",
        "show_video_title")

    private val dataAdapter: JsonAdapter<List<DuanShiPinData>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
        DuanShiPinData::class.java), emptySet(), "data")

    private val classIdAdapter: JsonAdapter<List<Any>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
        Any::class.java), emptySet(), "classId")

    private val showNumAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
        "showNum")

    /**
     * One String adapter serves all four text fields: scheme, collection_title, collection_url and
     * show_video_title.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "scheme")

    private val collectionIdAdapter: JsonAdapter<List<String>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
        String::class.java), emptySet(), "collection_id")

    /**
     * A key absent from the input leaves its local at null. A key seen twice keeps the value read
     * last, because each branch simply overwrites.
     */
    override fun fromJson(reader: JsonReader): XhnRmtDuanShiPinData {
        var dataValue: List<DuanShiPinData>? = null
        var classIdValue: List<Any>? = null
        var showNumValue: Int? = null
        var schemeValue: String? = null
        var collectionIdValue: List<String>? = null
        var collectionTitleValue: String? = null
        var collectionUrlValue: String? = null
        var showVideoTitleValue: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> dataValue = dataAdapter.fromJson(reader)

                1 -> classIdValue = classIdAdapter.fromJson(reader)

                2 -> showNumValue = showNumAdapter.fromJson(reader)

                3 -> schemeValue = stringAdapter.fromJson(reader)

                4 -> collectionIdValue = collectionIdAdapter.fromJson(reader)

                5 -> collectionTitleValue = stringAdapter.fromJson(reader)

                6 -> collectionUrlValue = stringAdapter.fromJson(reader)

                7 -> showVideoTitleValue = stringAdapter.fromJson(reader)
            }
        }
        reader.endObject()

        return XhnRmtDuanShiPinData(
            data = dataValue,
            classId = classIdValue,
            showNum = showNumValue,
            scheme = schemeValue,
            collection_id = collectionIdValue,
            collection_title = collectionTitleValue,
            collection_url = collectionUrlValue,
            show_video_title = showVideoTitleValue
        )
    }

    /**
     * All eight names are written even when a field is null; the null value is handed to the child
     * adapter to emit.
     */
    override fun toJson(writer: JsonWriter, value_: XhnRmtDuanShiPinData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        dataAdapter.toJson(writer, value_.data)

        writer.name("class_id")
        classIdAdapter.toJson(writer, value_.classId)

        writer.name("show_num")
        showNumAdapter.toJson(writer, value_.showNum)

        writer.name("scheme")
        stringAdapter.toJson(writer, value_.scheme)

        writer.name("collection_id")
        collectionIdAdapter.toJson(writer, value_.collection_id)

        writer.name("collection_title")
        stringAdapter.toJson(writer, value_.collection_title)

        writer.name("collection_url")
        stringAdapter.toJson(writer, value_.collection_url)

        writer.name("show_video_title")
        stringAdapter.toJson(writer, value_.show_video_title)

        writer.endObject()
    }

    /**
     * The capacity 42 is the exact length of the result: 21 characters for the prefix with its
     * opening parenthesis, 20 for the class name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("XhnRmtDuanShiPinData").append(')')
    }
}
