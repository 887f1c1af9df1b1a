/*
 * Turns the JSON response that wraps a reporter object into NewsDetailReporterBean, and handles
 * "data" through the NewsDetailReporterBeanData adapter taken from Moshi. fromJson gathers the six
 * keys into locals, builds the bean from data alone, and then copies in the status fields. A field
 * whose key was absent keeps the value the bean starts with. mask0 lets a missing string key be
 * told apart from one explicitly set to null.
 */
package cn.com.elrotor.mobile.xhnnews.detail.bean

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@StabilityInferred(parameters = 0)
class NewsDetailReporterBeanJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NewsDetailReporterBean>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data", "error_id", "message",
        "statecode", "request_time", "state_code")

    private val nullableNewsDetailReporterBeanDataAdapter: JsonAdapter<NewsDetailReporterBeanData?> =
        moshi.adapter(NewsDetailReporterBeanData::class.java, emptySet(), "data")

    /**
     * A primitive-int adapter: any of the three integer status keys holding JSON null ends the
     * parse with the exception from Util.unexpectedNull, which names both the property and the
     * JSON key.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
        "errorID")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "message")

    override fun fromJson(reader: JsonReader): NewsDetailReporterBean {
        var data: NewsDetailReporterBeanData? = null
        var errorID: Int? = null
        var message: String? = null
        var oldStateCode: Int? = null
        var requestTime: String? = null
        var stateCode: Int? = null
        // The 4 bit marks "message" as seen and the 16 bit marks "request_time" as seen; a cleared
        // bit means the key appeared.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    data = nullableNewsDetailReporterBeanDataAdapter.fromJson(reader)
                }
                1 -> {
                    errorID = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("errorID", "error_id",
                        reader)
                }
                2 -> {
                    message = stringAdapter.fromJson(reader)
                    // ANDing with 0xfffffffb clears only the 4 bit, so -1 becomes -5.
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    oldStateCode = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("oldStateCode",
                        "statecode", reader)
                }
                4 -> {
                    requestTime = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    stateCode = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("stateCode",
                        "state_code", reader)
                }
            }
        }
        reader.endObject()
        // Only data goes through the constructor; the other fields are assigned afterwards, so
        // keys that were absent leave the bean's own initial values in place.
        val vocBaseResponse = NewsDetailReporterBean(data = data).apply {
            this.errorID = errorID ?: this.errorID
            // Example: {"message":null} leaves mask0 at -5, and -5 and 4 is 0, so message becomes
            // null; with no "message" key, mask0 and 4 is 4 and message is left alone.
            if ((mask0 and 4) == 0) { this.message = message }
            this.oldStateCode = oldStateCode ?: this.oldStateCode
            if ((mask0 and 16) == 0) { this.requestTime = requestTime }
            this.stateCode = stateCode ?: this.stateCode
        }

        return vocBaseResponse
    }

    override fun toJson(writer: JsonWriter, value_: NewsDetailReporterBean?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        nullableNewsDetailReporterBeanDataAdapter.toJson(writer, value_.data)
        writer.name("error_id")
        intAdapter.toJson(writer, value_.errorID)
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        // "statecode" and "state_code" are separate keys, held by oldStateCode and stateCode, and
        // both are always written.
        writer.name("statecode")
        intAdapter.toJson(writer, value_.oldStateCode)
        writer.name("request_time")
        stringAdapter.toJson(writer, value_.requestTime)
        writer.name("state_code")
        intAdapter.toJson(writer, value_.stateCode)
        writer.endObject()
    }

    /**
     * 44 = 21 + 22 characters for the class name + 1.
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("NewsDetailReporterBean").append(')')
    }
}
