/*
 * Maps the single xiangwen_data key to XiangWenData. Parsing of each element is handed to the List
 * adapter Moshi resolves for Complaint, and all other keys are skipped.
 */
package cn.com.elrotor.mobile.xhnsearch.api.beans

import cn.com.elrotor.mobile.common.beans.Complaint
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class XiangWenDataJsonAdapter(moshi: Moshi) : JsonAdapter<XiangWenData>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "xiangwen_data"
    )

    /**
     * newParameterizedType builds the List<Complaint> type so Moshi picks a collection adapter
     * that uses the Complaint element adapter.
     */
    private val listAdapter: JsonAdapter<List<Complaint>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Complaint::class.java),
            emptySet(),
            "xiangwen_data"
        )

    override fun fromJson(reader: JsonReader): XiangWenData {
        var xiangwenData: List<Complaint>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A missing key leaves the list null, and an empty array yields an empty list.
                0 -> xiangwenData = listAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return XiangWenData(
            xiangwenData,
        )
    }

    override fun toJson(writer: JsonWriter, value: XiangWenData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("xiangwen_data")
        listAdapter.toJson(writer, value.xiangwenData)
        writer.endObject()
    }

    /**
     * The capacity 34 is the exact length: 21 for the prefix, 12 for the type name and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(")
        append("XiangWenData")
        append(')')
    }
}
