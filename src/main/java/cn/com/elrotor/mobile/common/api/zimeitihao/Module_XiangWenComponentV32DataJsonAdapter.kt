/*
 * Converts a XiangWenComponentV32Data to and from a JSON object with the keys ts_from, show_num,
 * ts_list and feedback_list. fromJson reads each known key into a nullable local, skips unknown
 * ones, and constructs the object by position, so a missing key becomes null. One list adapter
 * reads and writes both ts_list and feedback_list as arrays of Complaint. toJson emits the four
 * keys in options order.
 */
package cn.com.elrotor.mobile.common.api.zimeitihao

import androidx.compose.runtime.internal.StabilityInferred
import cn.com.elrotor.mobile.common.api.zimeitihao.Module.XiangWenComponentV32Data
import cn.com.elrotor.mobile.common.beans.Complaint
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

@StabilityInferred(parameters = 0)
class Module_XiangWenComponentV32DataJsonAdapter(moshi: Moshi) :
    JsonAdapter<XiangWenComponentV32Data>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("ts_from", "show_num", "ts_list", "feedback_list")
    private val tsFromAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "ts_from"
    )
    /**
     * Requested as the boxed Integer class, so show_num is handled as an object value rather than
     * a primitive.
     */
    private val showNumAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "show_num"
    )
    /**
     * MutableList and List both map to java.util.List at runtime, so this is the ordinary
     * List<Complaint> type. A single adapter instance serves both list keys.
     */
    private val complaintsAdapter: JsonAdapter<List<Complaint>> = moshi.adapter(
        Types.newParameterizedType(MutableList::class.java, Complaint::class.java),
        emptySet(),
        "ts_list"
    )

    override fun fromJson(reader: JsonReader): XiangWenComponentV32Data {
        var tsFrom: String? = null
        var showNum: Int? = null
        var tsList: List<Complaint>? = null
        var feedbackList: List<Complaint>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> tsFrom = tsFromAdapter.fromJson(reader)
                1 -> showNum = showNumAdapter.fromJson(reader)
                2 -> tsList = complaintsAdapter.fromJson(reader)
                // feedback_list uses the same adapter as ts_list, so both arrays must hold objects
                // shaped like Complaint.
                3 -> feedbackList = complaintsAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Positional order: tsFrom, showNum, tsList, feedbackList. Swapping the two lists would
        // compile, because both have the same type.
        return XiangWenComponentV32Data(tsFrom, showNum, tsList, feedbackList)
    }

    /**
     * A null argument throws. Both list keys are always written, even when a list is null.
     */
    override fun toJson(writer: JsonWriter, data: XiangWenComponentV32Data?) {
        if (data == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("ts_from")
        tsFromAdapter.toJson(writer, data.ts_from)
        writer.name("show_num")
        showNumAdapter.toJson(writer, data.show_num)
        writer.name("ts_list")
        complaintsAdapter.toJson(writer, data.ts_list)
        writer.name("feedback_list")
        complaintsAdapter.toJson(writer, data.feedback_list)

        writer.endObject()
    }

    override fun toString(): String {
        // The capacity of 53 equals the label length.
        return buildString(53) { append("GeneratedJsonAdapter(Module.XiangWenComponentV32Data)") }
    }

    companion object {
        const val stable = 8
    }
}
