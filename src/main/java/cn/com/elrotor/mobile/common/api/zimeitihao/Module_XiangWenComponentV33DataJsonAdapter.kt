/*
 * Converts a XiangWenComponentV33Data to and from a JSON object with the keys ts_from, ts_type,
 * show_num and data. fromJson reads each known key into a nullable local, skips unknown names, and
 * builds the object by position, leaving missing keys null. A single String adapter handles both
 * ts_from and ts_type, and the array under data is read as a List of Complaint. toJson writes the
 * four keys back in the same order.
 */
package cn.com.elrotor.mobile.common.api.zimeitihao

import androidx.compose.runtime.internal.StabilityInferred
import cn.com.elrotor.mobile.common.api.zimeitihao.Module.XiangWenComponentV33Data
import cn.com.elrotor.mobile.common.beans.Complaint
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

@StabilityInferred(parameters = 0)
class Module_XiangWenComponentV33DataJsonAdapter(moshi: Moshi) :
    JsonAdapter<XiangWenComponentV33Data>() {
    /**
     * Branch numbers follow this list. Here the Complaint array sits under data at position 3, not
     * under ts_list as in the V32 data adapter.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("ts_from", "ts_type", "show_num", "data")
    private val tsFromAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "ts_from"
    )
    private val showNumAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "show_num"
    )
    /**
     * MutableList is java.util.List at runtime, so this adapter reads and writes a plain JSON
     * array of Complaint.
     */
    private val complaintsAdapter: JsonAdapter<List<Complaint>> = moshi.adapter(
        Types.newParameterizedType(MutableList::class.java, Complaint::class.java),
        emptySet(),
        "data"
    )

    override fun fromJson(reader: JsonReader): XiangWenComponentV33Data {
        var tsFrom: String? = null
        var tsType: String? = null
        var showNum: Int? = null
        var data: List<Complaint>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> tsFrom = tsFromAdapter.fromJson(reader)
                // ts_type is plain text, so it reuses the ts_from adapter instead of having one of
                // its own.
                1 -> tsType = tsFromAdapter.fromJson(reader)
                2 -> showNum = showNumAdapter.fromJson(reader)
                3 -> data = complaintsAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // The order is tsFrom, tsType, showNum, data. Swapping the first two would compile, since
        // both are String.
        return XiangWenComponentV33Data(tsFrom,tsType, showNum, data)
    }

    /**
     * Throws on null. ts_type is written through the same adapter that reads it.
     */
    override fun toJson(writer: JsonWriter, data: XiangWenComponentV33Data?) {
        if (data == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("ts_from")
        tsFromAdapter.toJson(writer, data.ts_from)
        writer.name("ts_type")
        tsFromAdapter.toJson(writer, data.ts_type)
        writer.name("show_num")
        showNumAdapter.toJson(writer, data.show_num)
        writer.name("data")
        complaintsAdapter.toJson(writer, data.data)

        writer.endObject()
    }

    override fun toString(): String {
        // The capacity of 53 matches the length of the label.
        return buildString(53) { append("GeneratedJsonAdapter(Module.XiangWenComponentV33Data)") }
    }

    companion object {
        const val stable = 8
    }
}
