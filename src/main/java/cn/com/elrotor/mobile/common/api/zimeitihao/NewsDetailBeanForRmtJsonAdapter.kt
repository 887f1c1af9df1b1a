/*
 * Reads and writes the response envelope NewsDetailBeanForRmt, whose data object is delegated to
 * the adapter Moshi returns for NewsDetailBeanForRmtData. Parsing collects the six keys into
 * locals, builds the instance from data alone, then assigns the remaining properties, so whatever
 * the constructor set stands when a key is absent. Integer keys reject JSON null, while message
 * and request_time accept it.
 */
package cn.com.elrotor.mobile.common.api.zimeitihao

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@StabilityInferred(parameters = 0)
class NewsDetailBeanForRmtJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<NewsDetailBeanForRmt>() {
    /**
     * "statecode" and "state_code" are separate entries feeding separate properties, oldStateCode
     * and stateCode.
     */
    private val options: Options =
        Options.of(
            "data",
            "error_id",
            "message",
            "statecode",
            "request_time",
            "state_code",
        )

    /**
     * An absent "data" key leaves data null without error.
     */
    private val dataAdapter: JsonAdapter<NewsDetailBeanForRmtData?> =
        moshi.adapter(NewsDetailBeanForRmtData::class.java, emptySet(), "data")

    /**
     * Requested for primitive Int, so a JSON null under any of the three integer keys ends in an
     * exception naming the property and key, e.g. errorID and error_id.
     */
    private val integerAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "errorID")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "message")

    override fun fromJson(reader: JsonReader): NewsDetailBeanForRmt {
        reader.beginObject()
        var data: NewsDetailBeanForRmtData? = null
        var errorID: Int? = null
        var message: String? = null
        var oldStateCode: Int? = null
        var requestTime: String? = null
        var stateCode: Int? = null
        // These flags separate an absent key from an explicit null: {"message":null} sets message
        // to null, while omitting the key keeps the constructor's value.
        var hasMessage = false
        var hasRequestTime = false
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> data = dataAdapter.fromJson(reader)
                1 ->
                    errorID =
                        integerAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("errorID", "error_id", reader)
                2 -> {
                    message = stringAdapter.fromJson(reader)
                    hasMessage = true
                }
                3 ->
                    oldStateCode =
                        integerAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("oldStateCode", "statecode", reader)
                4 -> {
                    requestTime = stringAdapter.fromJson(reader)
                    hasRequestTime = true
                }
                5 ->
                    stateCode =
                        integerAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("stateCode", "state_code", reader)
            }
        }
        reader.endObject()
        // Only data goes through the constructor; the other properties are assigned afterwards,
        // which relies on them being var properties the constructor initialises.
        val result =
            NewsDetailBeanForRmt(
                data = data,
            )
        // With no error_id key the local stays null and the property keeps its current value;
        // {"error_id":5} sets it to 5.
        result.errorID = errorID ?: result.errorID
        // Nullable fields are only overwritten when present in the JSON
        if (hasMessage) {
            result.message = message
        }
        result.oldStateCode = oldStateCode ?: result.oldStateCode
        if (hasRequestTime) {
            result.requestTime = requestTime
        }
        result.stateCode = stateCode ?: result.stateCode
        return result
    }

    override fun toJson(
        writer: JsonWriter,
        value_: NewsDetailBeanForRmt?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        dataAdapter.toJson(writer, value_.data)
        writer.name("error_id")
        integerAdapter.toJson(writer, value_.errorID)
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.name("statecode")
        integerAdapter.toJson(writer, value_.oldStateCode)
        writer.name("request_time")
        stringAdapter.toJson(writer, value_.requestTime)
        writer.name("state_code")
        integerAdapter.toJson(writer, value_.stateCode)
        writer.endObject()
    }

    override fun toString(): String = buildString(42) { append("GeneratedJsonAdapter(NewsDetailBeanForRmt)") }
}
