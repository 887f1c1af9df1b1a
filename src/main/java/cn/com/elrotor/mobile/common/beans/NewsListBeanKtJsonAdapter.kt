/*
 * Converts NewsListBeanKt to and from a JSON object with eight keys. fromJson builds the object
 * with the no-argument constructor and then assigns only the values the input supplied, so absent
 * keys keep the constructor's defaults. For the five nullable fields, a has-flag records whether
 * the key appeared at all, and a present JSON null overwrites the default. The three Int fields
 * error_id, statecode and state_code reject null and share one primitive adapter, while desc,
 * message and request_time share the String adapter.
 */
package cn.com.elrotor.mobile.common.beans

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@StabilityInferred(parameters = 0)
internal class NewsListBeanKtJsonAdapter(
  moshi: Moshi
) : JsonAdapter<NewsListBeanKt>() {
  /**
   * Both "statecode" (index 5, oldStateCode) and "state_code" (index 7, stateCode) are read, so
   * each goes to its own property.
   */
  private val fieldOptions: JsonReader.Options = JsonReader.Options.of("data", "desc", "rtime",
      "error_id", "message", "statecode", "request_time", "state_code")

  private val dataAdapter: JsonAdapter<NewsListBeanKt.Data?> =
      moshi.adapter(NewsListBeanKt.Data::class.java, emptySet(), "data")

  private val descAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "desc")

  private val rtimeAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "rtime")

  /**
   * This is a non-nullable Int adapter, and a null result from it is turned into an unexpectedNull
   * error naming both the property and the JSON key.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "errorID")

  override fun toString(): String = buildString(36) { append("GeneratedJsonAdapter(NewsListBeanKt)") }

  override fun fromJson(reader: JsonReader): NewsListBeanKt {
    var data: NewsListBeanKt.Data? = null
    var hasData = false
    var desc: String? = null
    var hasDesc = false
    var rtime: Int? = null
    var hasRtime = false
    // These three locals have no flags because JSON null is rejected for them, so null here can
    // only mean the key was absent.
    var errorID: Int? = null
    var message: String? = null
    var hasMessage = false
    var oldStateCode: Int? = null
    var requestTime: String? = null
    var hasRequestTime = false
    var stateCode: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(fieldOptions)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          data = dataAdapter.fromJson(reader)
          hasData = true
        }
        1 -> {
          desc = descAdapter.fromJson(reader)
          hasDesc = true
        }
        2 -> {
          rtime = rtimeAdapter.fromJson(reader)
          hasRtime = true
        }
        // Example: {"error_id": null} throws here, naming errorID and error_id.
        3 -> errorID = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("errorID",
            "error_id", reader)
        4 -> {
          message = descAdapter.fromJson(reader)
          hasMessage = true
        }
        5 -> oldStateCode = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("oldStateCode",
            "statecode", reader)
        6 -> {
          requestTime = descAdapter.fromJson(reader)
          hasRequestTime = true
        }
        7 -> stateCode = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("stateCode",
            "state_code", reader)
      }
    }
    reader.endObject()
    // Example: for {"desc": null}, hasDesc is true, so result.desc becomes null. error_id is
    // missing, so result.errorID keeps its constructor value.
    val result = NewsListBeanKt()
    if (hasData) result.data = data
    if (hasDesc) result.desc = desc
    if (hasRtime) result.rtime = rtime
    // If the key was absent, the elvis operator assigns the existing default back.
    result.errorID = errorID ?: result.errorID
    if (hasMessage) result.message = message
    result.oldStateCode = oldStateCode ?: result.oldStateCode
    if (hasRequestTime) result.requestTime = requestTime
    result.stateCode = stateCode ?: result.stateCode
    return result
  }

  /**
   * All eight keys are written, including both state-code spellings, each taken from its own
   * property.
   */
  override fun toJson(writer: JsonWriter, value_: NewsListBeanKt?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    dataAdapter.toJson(writer, value_.data)
    writer.name("desc")
    descAdapter.toJson(writer, value_.desc)
    writer.name("rtime")
    rtimeAdapter.toJson(writer, value_.rtime)
    writer.name("error_id")
    intAdapter.toJson(writer, value_.errorID)
    writer.name("message")
    descAdapter.toJson(writer, value_.message)
    writer.name("statecode")
    intAdapter.toJson(writer, value_.oldStateCode)
    writer.name("request_time")
    descAdapter.toJson(writer, value_.requestTime)
    writer.name("state_code")
    intAdapter.toJson(writer, value_.stateCode)
    writer.endObject()
  }
}
