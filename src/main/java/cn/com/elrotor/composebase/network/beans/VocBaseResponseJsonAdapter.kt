/*
 * Converts VocBaseResponse to and from a JSON object with five keys. fromJson reads each known key
 * into a local variable and skips unknown keys, then copies onto a new VocBaseResponse only the
 * values whose keys appeared, so absent keys keep the class defaults. toJson always writes all
 * five keys in a fixed order.
 */
package cn.com.elrotor.composebase.network.beans

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class VocBaseResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VocBaseResponse>() {
    /**
     * The indices 0 to 4 returned by selectName map to the when branches below, so reordering
     * these names would send values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("statecode", "state_code",
        "error_id", "message", "request_time")

    /**
     * One Int adapter serves all three int fields; the name argument only labels error messages.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java,
        emptySet(), "oldStateCode")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
        emptySet(), "message")

    override fun fromJson(reader: JsonReader): VocBaseResponse {
        // A null here means the key was not seen.
        var oldStateCode: Int? = null
        var stateCode: Int? = null
        var errorID: Int? = null
        var message: String? = null
        var requestTime: String? = null
        // Strings may legitimately be null, so these flags tell an explicit JSON null apart from a
        // missing key.
        var message_set = false
        var request_time_set = false

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null for any int key throws JsonDataException naming both the
                // property and the JSON key.
                0 -> oldStateCode = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("oldStateCode", "statecode", reader)
                1 -> stateCode = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("stateCode", "state_code", reader)
                2 -> errorID = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("errorID", "error_id", reader)
                3 -> {
                    message = stringAdapter.fromJson(reader)
                    message_set = true
                }
                4 -> {
                    requestTime = stringAdapter.fromJson(reader)
                    request_time_set = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val result = VocBaseResponse()
        // For {"state_code":1}, stateCode becomes 1, while oldStateCode and errorID keep the
        // values VocBaseResponse's constructor gives them.
        result.oldStateCode = oldStateCode ?: result.oldStateCode
        result.stateCode = stateCode ?: result.stateCode
        result.errorID = errorID ?: result.errorID
        // {"message":null} overwrites the default with null, whereas an absent "message" leaves
        // the default in place.
        if (message_set) {
            result.message = message
        }
        if (request_time_set) {
            result.requestTime = requestTime
        }
        return result
    }

    /**
     * Null is rejected; callers wrap the adapter with nullSafe() to write null.
     */
    override fun toJson(writer: JsonWriter, value_: VocBaseResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("statecode")
        intAdapter.toJson(writer, value_.oldStateCode)
        writer.name("state_code")
        intAdapter.toJson(writer, value_.stateCode)
        writer.name("error_id")
        intAdapter.toJson(writer, value_.errorID)
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.name("request_time")
        stringAdapter.toJson(writer, value_.requestTime)
        writer.endObject()
    }

    /**
     * The capacity of 37 equals the length of the appended text.
     */
    override fun toString(): String = buildString(37) { append("GeneratedJsonAdapter(VocBaseResponse)") }
}
