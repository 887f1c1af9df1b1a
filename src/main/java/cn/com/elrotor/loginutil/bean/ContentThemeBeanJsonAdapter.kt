/*
 * Decodes and encodes ContentThemeBean like the page adapter, but with a single nested object
 * field. The "data" object is handed whole to the ContentThemeBaseData adapter Moshi supplies, so
 * status keys inside it land on the inner page while those beside it land on this wrapper; each
 * level is parsed independently.
 */
package cn.com.elrotor.loginutil.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ContentThemeBeanJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ContentThemeBean>() {
  /**
   * Same status keys as the page adapter, shifted to indices 1 to 5 because only one own field
   * precedes them.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("data", "error_id", "message",
      "statecode", "request_time", "state_code")

  /**
   * Looked up at construction, so an adapter for ContentThemeBaseData must be resolvable when this
   * adapter is built.
   */
  private val baseDataAdapter: JsonAdapter<ContentThemeBaseData?> = moshi.adapter(ContentThemeBaseData::class.java,
      emptySet(), "data")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "errorID")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "message")

  override fun fromJson(reader: JsonReader): ContentThemeBean {
    var data: ContentThemeBaseData? = null
    var errorID: Int? = null
    var message: String? = null
    var isMessageSet = false
    var oldStateCode: Int? = null
    var requestTime: String? = null
    var isRequestTimeSet = false
    var stateCode: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unrecognized keys, including page fields misplaced at this level such as
          // "current_page", are discarded.
          reader.skipName()
          reader.skipValue()
        }
        0 -> data = baseDataAdapter.fromJson(reader)
        1 -> {
          errorID = intAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("errorID", "error_id", reader)
        }
        2 -> {
          message = stringAdapter.fromJson(reader)
          isMessageSet = true
        }
        3 -> {
          oldStateCode = intAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("oldStateCode", "statecode", reader)
        }
        4 -> {
          requestTime = stringAdapter.fromJson(reader)
          isRequestTimeSet = true
        }
        5 -> {
          stateCode = intAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("stateCode", "state_code", reader)
        }
      }
    }
    reader.endObject()
    // Only data goes through the constructor; absent int keys leave the VocBaseResponse values,
    // while message and request time are overwritten, even with null, whenever their key appeared.
    val result = ContentThemeBean(
        data = data
    )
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

  override fun toJson(writer: JsonWriter, value_: ContentThemeBean?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Writes all six keys in fixed order, the nested page through the same adapter used for
    // reading.
    writer.beginObject()
    writer.name("data")
    baseDataAdapter.toJson(writer, value_.data)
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

  /**
   * Capacity 38 is exactly the length of the appended string.
   */
  override fun toString(): String = buildString(38) { append("GeneratedJsonAdapter(ContentThemeBean)") }
}
