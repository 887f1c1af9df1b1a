/*
 * Maps the related-items response to NewsRelatedForRmt, whose only constructor argument is the
 * "data" list. The status keys it inherits from VocBaseResponse are applied to the built object
 * afterwards. fromJson accepts keys in any order, and when a key repeats the last value wins.
 * mask0 tells a missing "message" or "request_time" apart from one set to null. toJson writes the
 * six keys in options order through the same adapters.
 */
package cn.com.elrotor.mobile.xhnnews.detail.bean

import androidx.compose.runtime.internal.StabilityInferred
import cn.com.elrotor.mobile.common.api.zimeitihao.XhnRmtNewsItem
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@StabilityInferred(parameters = 0)
class NewsRelatedForRmtJsonAdapter(moshi: Moshi) : JsonAdapter<NewsRelatedForRmt>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data", "error_id", "message",
        "statecode", "request_time", "state_code")

    /**
     * Requested with a parameterized List<XhnRmtNewsItem> type, so Moshi supplies a list adapter
     * that knows the element type; a JSON null list reads as null.
     */
    private val nullableListOfZimeitiForDetailAdapter: JsonAdapter<List<XhnRmtNewsItem>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, XhnRmtNewsItem::class.java),
        emptySet(), "data")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
        "errorID")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "message")

    override fun fromJson(reader: JsonReader): NewsRelatedForRmt {
        var data: List<XhnRmtNewsItem>? = null
        var errorID: Int? = null
        var message: String? = null
        var oldStateCode: Int? = null
        var requestTime: String? = null
        var stateCode: Int? = null
        // Starts at -1 with all bits set; reading "message" clears the 4 bit and reading
        // "request_time" clears the 16 bit, and these are the only bits tested below.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Both the name and the value of an unrecognised key are consumed, so the
                    // reader is positioned at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    data = nullableListOfZimeitiForDetailAdapter.fromJson(reader)
                }
                1 -> {
                    // A JSON null for an integer status key fails the whole parse rather than
                    // falling back to a default.
                    errorID = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("errorID", "error_id",
                        reader)
                }
                2 -> {
                    message = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    oldStateCode = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("oldStateCode",
                        "statecode", reader)
                }
                4 -> {
                    requestTime = stringAdapter.fromJson(reader)
                    // After both string keys have been read, mask0 is -1 with 4 and 16 cleared,
                    // which is -21.
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    stateCode = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("stateCode",
                        "state_code", reader)
                }
            }
        }
        reader.endObject()
        val vocBaseResponse = NewsRelatedForRmt(data = data).apply {
            // A missing "error_id" keeps whatever errorID the new object already holds.
            this.errorID = errorID ?: this.errorID
            if ((mask0 and 4) == 0) { this.message = message }
            this.oldStateCode = oldStateCode ?: this.oldStateCode
            // Example: with no "request_time" key the 16 bit stays set, so requestTime keeps its
            // initial value; "request_time": null clears the bit and stores null.
            if ((mask0 and 16) == 0) { this.requestTime = requestTime }
            this.stateCode = stateCode ?: this.stateCode
        }

        return vocBaseResponse
    }

    override fun toJson(writer: JsonWriter, rmt: NewsRelatedForRmt?) {
        if (rmt == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        nullableListOfZimeitiForDetailAdapter.toJson(writer, rmt.data)

        writer.name("error_id")
        intAdapter.toJson(writer, rmt.errorID)

        writer.name("message")
        stringAdapter.toJson(writer, rmt.message)

        writer.name("statecode")
        intAdapter.toJson(writer, rmt.oldStateCode)

        writer.name("request_time")
        stringAdapter.toJson(writer, rmt.requestTime)

        writer.name("state_code")
        intAdapter.toJson(writer, rmt.stateCode)

        writer.endObject()
    }

    /**
     * 39 = 21 + 17 characters for the class name + 1, so the builder never has to grow.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(")
            .append("NewsRelatedForRmt")
            .append(')')
    }
}
