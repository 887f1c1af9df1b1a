/*
 * Maps SectionBean to and from a JSON object. The "data" member is parsed as a List of SectionData
 * through a parameterized-type adapter, which hands each element to the SectionData adapter, and
 * five further keys fill the VocBaseResponse properties. Parsing gathers values into locals,
 * constructs the bean from data alone, then applies the inherited values in an apply block.
 * Writing emits all six keys in a fixed order and refuses a null bean.
 */
package cn.com.elrotor.loginutil.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SectionBeanJsonAdapter(moshi: Moshi) : JsonAdapter<SectionBean>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data", "error_id", "message",
            "statecode", "request_time", "state_code")

    /**
     * Types.newParameterizedType builds the List<SectionData> type at runtime, so Moshi resolves a
     * collection adapter for that element type rather than one for the raw List class.
     */
    private val listOfSectionDataAdapter: JsonAdapter<List<SectionData>?> =
            moshi.adapter(
                    Types.newParameterizedType(List::class.java,
                            SectionData::class.java), emptySet(), "data")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
            emptySet(), "errorID")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "message")

    /**
     * 33 is the exact result length: 21 characters of prefix, 11 for SectionBean and 1 closing
     * parenthesis.
     */
    override fun toString(): String = StringBuilder(33).append("GeneratedJsonAdapter(")
            .append("SectionBean").append(')')
            .toString()

    override fun fromJson(reader: JsonReader): SectionBean {
        var data: List<SectionData>? = null
        var errorID: Int? = null
        var message: String? = null
        var oldStateCode: Int? = null
        var requestTime: String? = null
        var stateCode: Int? = null

        // Set to 1 when the key appears, even with a null value, so the apply block can copy an
        // explicit null over the base default.
        var message_set = 0
        var request_time_set = 0

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> data = listOfSectionDataAdapter.fromJson(reader)
                1 -> {
                    // A JSON null for error_id is rejected here rather than stored, so errorID is
                    // non-null whenever the key was present.
                    errorID = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("errorID",
                            "error_id", reader)
                }
                2 -> {
                    message = stringAdapter.fromJson(reader)
                    message_set = 1
                }
                3 -> {
                    oldStateCode = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("oldStateCode",
                            "statecode", reader)
                }
                4 -> {
                    requestTime = stringAdapter.fromJson(reader)
                    request_time_set = 1
                }
                5 -> {
                    stateCode = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("stateCode",
                            "state_code", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the whole value keeps the reader positioned on the next name, so
                    // unknown members of any shape, nested objects included, do not stop parsing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SectionBean(
                data = data
        ).apply {
            // Example: {"error_id": 7} assigns 7, while {} leaves errorID at whatever
            // VocBaseResponse initialised it to.
            this.errorID = errorID ?: this.errorID
            if (message_set != 0) {
                this.message = message
            }
            this.oldStateCode = oldStateCode ?: this.oldStateCode
            if (request_time_set != 0) {
                this.requestTime = requestTime
            }
            this.stateCode = stateCode ?: this.stateCode
        }
    }

    override fun toJson(writer: JsonWriter, value: SectionBean?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        listOfSectionDataAdapter.toJson(writer, value.data)
        writer.name("error_id")
        intAdapter.toJson(writer, value.errorID)
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.name("statecode")
        intAdapter.toJson(writer, value.oldStateCode)
        writer.name("request_time")
        stringAdapter.toJson(writer, value.requestTime)
        writer.name("state_code")
        intAdapter.toJson(writer, value.stateCode)
        writer.endObject()
    }
}
