/*
 * Decodes and encodes ContentThemeBaseData, routing each matched JSON key to a list, string or int
 * adapter fetched from Moshi once at construction. fromJson collects values into locals, builds
 * the object from its three constructor fields, then copies the five inherited status fields onto
 * it, keeping the base-class value for any key that never appeared. toJson writes all eight keys
 * in one fixed order.
 */
package cn.com.elrotor.loginutil.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ContentThemeBaseDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ContentThemeBaseData>() {
  /**
   * selectName returns a position in this table, so its order must match the when branches in
   * fromJson; "statecode" feeds oldStateCode while "state_code" feeds stateCode.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("data", "current_page",
      "list_version", "error_id", "message", "statecode", "request_time", "state_code")

  private val listAdapter: JsonAdapter<List<ContentThemeData>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ContentThemeData::class.java), emptySet(), "data")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "current_page")

  /**
   * Non-null Int adapter, so a JSON null under any of the three int keys throws unexpectedNull
   * instead of being stored.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "errorID")

  override fun fromJson(reader: JsonReader): ContentThemeBaseData {
    var data: List<ContentThemeData>? = null
    var currentPage: String? = null
    var listVersion: String? = null
    var errorID: Int? = null
    var message: String? = null
    // Set flags are needed because message and request time accept null, so a null local alone
    // cannot tell an absent key from one sent as null.
    var isMessageSet = false
    var oldStateCode: Int? = null
    var requestTime: String? = null
    var isRequestTimeSet = false
    var stateCode: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys, e.g. "foo":{"x":1}, get -1 and are skipped along with their whole value,
          // so extra fields never fail parsing.
          reader.skipName()
          reader.skipValue()
        }
        0 -> data = listAdapter.fromJson(reader)
        1 -> currentPage = stringAdapter.fromJson(reader)
        2 -> listVersion = stringAdapter.fromJson(reader)
        3 -> {
          errorID = intAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("errorID", "error_id", reader)
        }
        4 -> {
          message = stringAdapter.fromJson(reader)
          isMessageSet = true
        }
        5 -> {
          oldStateCode = intAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("oldStateCode", "statecode", reader)
        }
        6 -> {
          requestTime = stringAdapter.fromJson(reader)
          isRequestTimeSet = true
        }
        7 -> {
          stateCode = intAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("stateCode", "state_code", reader)
        }
      }
    }
    reader.endObject()
    val result = ContentThemeBaseData(
        data = data,
        current_page = currentPage,
        list_version = listVersion
    )
    // Int locals stay null only for absent keys, since a null value already threw: {"statecode":3}
    // sets oldStateCode to 3 while errorID and stateCode keep their VocBaseResponse values.
    result.errorID = errorID ?: result.errorID
    if (isMessageSet) {
      result.message = message
    }
    result.oldStateCode = oldStateCode ?: result.oldStateCode
    if (isRequestTimeSet) {
      result.requestTime = requestTime
    }
    result.stateCode = stateCode ?: result.stateCode
    return result
  }

  override fun toJson(writer: JsonWriter, value_: ContentThemeBaseData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    listAdapter.toJson(writer, value_.data)
    writer.name("current_page")
    stringAdapter.toJson(writer, value_.current_page)
    writer.name("list_version")
    stringAdapter.toJson(writer, value_.list_version)
    writer.name("error_id")
    intAdapter.toJson(writer, value_.errorID)
    writer.name("message")
    stringAdapter.toJson(writer, value_.message)
    writer.name("statecode")
    intAdapter.toJson(writer, value_.oldStateCode)
    writer.name("request_time")
    stringAdapter.toJson(writer, value_.requestTime)
    writer.name("state_code")
    intAdapter.toJson(writer, value_.stateCode)
    writer.endObject()
  }

  override fun toString(): String = buildString(42) { append("GeneratedJsonAdapter(ContentThemeBaseData)") }
}
