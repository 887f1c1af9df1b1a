/*
 * Reads and writes PersonalPageBeanForRmt as a JSON object whose "data" member goes through the
 * PersonalData adapter and whose other five members fill properties inherited from
 * VocBaseResponse. fromJson collects each matched key into a local and builds the object with only
 * data in its constructor. It then copies the inherited values in, so an absent key keeps whatever
 * default the base class gives. Integer keys reject JSON null with an exception, while the two
 * string keys accept it.
 */
package cn.com.elrotor.loginutil.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PersonalPageBeanForRmtJsonAdapter(moshi: Moshi) : JsonAdapter<PersonalPageBeanForRmt>() {
    /**
     * Index order drives the when in fromJson; "statecode" (3) and "state_code" (5) are separate
     * keys filling oldStateCode and stateCode respectively.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data", "error_id", "message", "statecode", "request_time", "state_code")

    private val nullableDataAdapter: JsonAdapter<PersonalData?> = moshi.adapter(PersonalData::class.java, emptySet(), "data")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "errorID")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "message")

    override fun toString(): String = StringBuilder(44).append("GeneratedJsonAdapter(").append("PersonalPageBeanForRmt").append(')').toString()

    override fun fromJson(reader: JsonReader): PersonalPageBeanForRmt {
        var data: PersonalData? = null
        var errorID: Int? = null
        var message: String? = null
        var oldStateCode: Int? = null
        var requestTime: String? = null
        var stateCode: Int? = null

        // These flags record that "message" or "request_time" was present at all, because a JSON
        // null for them is a value to copy, and a null local alone cannot tell that apart from a
        // missing key.
        var message_set = 0
        var request_time_set = 0

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> data = nullableDataAdapter.fromJson(reader)
                1 -> {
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
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PersonalPageBeanForRmt(
            data = data
        ).apply {
            // The Int locals can only be null when their key was absent, since a JSON null throws
            // above, so the elvis keeps the base default in exactly that case. Example:
            // {"message": null} sets message to null, while {} leaves it unchanged.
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

    override fun toJson(writer: JsonWriter, value: PersonalPageBeanForRmt?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        nullableDataAdapter.toJson(writer, value.data)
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
