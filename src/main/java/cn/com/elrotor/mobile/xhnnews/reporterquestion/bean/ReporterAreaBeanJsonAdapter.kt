/*
 * Converts ReporterAreaBean to and from a JSON object by matching keys against a fixed name table
 * and handing each value to a list, Int or String adapter taken from Moshi at construction.
 * fromJson first gathers values into locals, then builds a fresh bean and copies in only what the
 * JSON supplied. toJson always writes all six keys.
 */
package cn.com.elrotor.mobile.xhnnews.reporterquestion.bean

import androidx.compose.runtime.internal.StabilityInferred
import cn.com.elrotor.mobile.xhnnews.reporterquestion.bean.ReporterAreaBean.ReporterAreaItem
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@StabilityInferred(parameters = 0)
class ReporterAreaBeanJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ReporterAreaBean>() {
    /**
     * selectName returns a position in this list, so the when branches in fromJson depend on this
     * exact order; "statecode" and "state_code" are both read, into separate fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data", "error_id",
        "message", "statecode", "request_time", "state_code")

    private val dataAdapter: JsonAdapter<List<ReporterAreaItem>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
        ReporterAreaItem::class.java), emptySet(), "data")

    /**
     * One Int adapter serves error_id, statecode and state_code; the string argument only names
     * the property in error messages.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "errorID")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "message")

    override fun fromJson(reader: JsonReader): ReporterAreaBean {
        reader.beginObject()
        var data: List<ReporterAreaItem>? = null
        var message: String? = null
        var oldStateCode: Int? = null
        var requestTime: String? = null
        var stueCode: Int? = null
        var error_id: Int? = null
        // These flags tell an absent key from one that is present with a JSON null: a present null
        // still overwrites the bean's initial value, while an absent key leaves it alone.
        var data_set = false
        var message_set = false
        var requestTime_set = false
        loop@  while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    data = this.dataAdapter.fromJson(reader)
                    data_set = true
                }
                // A JSON null for any of the three Int keys throws through Util.unexpectedNull
                // instead of being stored.
                1 -> error_id = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("errorID", "error_id",
                    reader)
                2 -> {
                    message = this.stringAdapter.fromJson(reader)
                    message_set = true
                }
                3 -> oldStateCode = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("oldStateCode",
                    "statecode", reader)
                4 -> {
                    requestTime = this.stringAdapter.fromJson(reader)
                    requestTime_set = true
                }
                5 -> stueCode = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("stateCode", "state_code",
                    reader)
            }
        }
        reader.endObject()
        // Example: {"data":[{"id":"1"}],"state_code":200} hits indices 0 and 5, so only data and
        // stateCode are set, and errorID and oldStateCode keep what ReporterAreaBean() starts
        // with.
        return ReporterAreaBean().apply {
            error_id?.let { this.errorID = it }
            stueCode?.let { this.stateCode = it  }
            oldStateCode?.let { this.oldStateCode = it }
            if (data_set) {
                this.data = data
            }
            if (message_set) {
                this.message = message
            }
            if (requestTime_set) {
                this.requestTime = requestTime
            }
        }
    }

    /**
     * Null input is rejected; callers that need null must wrap this adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: ReporterAreaBean?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        dataAdapter.toJson(writer, value.data)
        writer.name("error_id")
        this.intAdapter.toJson(writer, value.errorID)
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        // statecode is written from oldStateCode and state_code from stateCode, matching how
        // fromJson reads them.
        writer.name("statecode")
        intAdapter.toJson(writer, value.oldStateCode)
        writer.name("request_time")
        stringAdapter.toJson(writer, value.requestTime)
        writer.name("state_code")
        intAdapter.toJson(writer, value.stateCode)
        writer.endObject()
    }

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("ReporterAreaBean")
        append(')')
    }
}
