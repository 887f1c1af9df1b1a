/*
 * Reads and writes NewsReporterBean JSON by matching six keys to fields. It hands data to the
 * nested adapter and sends the base-response fields to shared Int and String adapters. fromJson
 * first collects values in locals, then copies them onto a freshly built default instance, so keys
 * missing from the input keep that instance's values. toJson always writes all six keys in one
 * fixed order.
 */
package cn.com.elrotor.mobile.xhnnews.reporterquestion.bean

import cn.com.elrotor.mobile.xhnnews.reporterquestion.bean.NewsReporterBean.NewsReporterData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class NewsReporterBeanJsonAdapter(

    moshi: Moshi

) : JsonAdapter<NewsReporterBean>() {

    /**
     * Index order here must match the when branches in fromJson. Note that "statecode" feeds
     * oldStateCode and "state_code" feeds stateCode.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(

    "data",

    "error_id",

    "message",

    "statecode",

    "request_time",

    "state_code"

    )

    private val dataAdapter: JsonAdapter<NewsReporterData> =
        moshi.adapter<NewsReporterData>(NewsReporterData::class.java, emptySet<Annotation>(), "data")

    /**
     * Shared by error_id, statecode and state_code.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter<Int>(Int::class.java, emptySet<Annotation>(), "errorID")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet<Annotation>(), "message")

    override fun fromJson(reader: JsonReader): NewsReporterBean {

        var data: NewsReporterData? = null

        // These flags record that a nullable key appeared, so an explicit JSON null still
        // overwrites the default.
        var dataSet: Boolean = false

        var errorID: Int? = null

        var message: String? = null

        var messageSet: Boolean = false

        var stateCode: Int? = null

        var requestTime: String? = null

        var requestTimeSet: Boolean = false

        var oldStateCode: Int? = null

        reader.beginObject()

        while (reader.hasNext()) {

            // A repeated key is read again, and the last value wins.
            when (reader.selectName(options)) {

            0 -> {
            data = dataAdapter.fromJson(reader)
            dataSet = true
          }
            1 -> {
            errorID = intAdapter.fromJson(reader)
            // The Int fields reject an explicit null by throwing an exception that names both the
            // property and the JSON key.
            if (errorID == null) {
                throw Util.unexpectedNull("errorID", "error_id", reader)
            }
          }
            2 -> {
            message = stringAdapter.fromJson(reader)
            messageSet = true
          }
            3 -> {
            oldStateCode = intAdapter.fromJson(reader)
            if (oldStateCode == null) {
                throw Util.unexpectedNull("oldStateCode", "statecode", reader)
            }
          }
            4 -> {
            requestTime = stringAdapter.fromJson(reader)
            requestTimeSet = true
          }
            5 -> {
            stateCode = intAdapter.fromJson(reader)
            if (stateCode == null) {
                throw Util.unexpectedNull("stateCode", "state_code", reader)
            }
          }
            -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            // Unknown keys are skipped whole, nested objects included, so extra fields in the
            // input do not fail parsing.
            reader.skipValue()
          }

            }

        }

        reader.endObject()

        val result = NewsReporterBean()

        // Absent properties keep the values of the default instance
        if (dataSet) {
            result.data = data
        }

        // Int fields need no flag: null here can only mean the key was absent, since a present
        // null would already have thrown.
        result.errorID = errorID ?: result.errorID

        if (messageSet) {
            result.message = message
        }

        result.oldStateCode = oldStateCode ?: result.oldStateCode

        if (requestTimeSet) {
            result.requestTime = requestTime
        }

        result.stateCode = stateCode ?: result.stateCode

        return result

    }

    /**
     * A null bean is refused; callers that want null output must wrap the adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: NewsReporterBean?) {

        if (value == null) {

            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("data")

        dataAdapter.toJson(writer, value.data)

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

    /**
     * 38 is only the builder's initial capacity.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("NewsReporterBean").append(')')
    }

}
