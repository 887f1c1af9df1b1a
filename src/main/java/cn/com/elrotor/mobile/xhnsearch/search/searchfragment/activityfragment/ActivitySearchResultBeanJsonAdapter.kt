/*
 * Reads and writes ActivitySearchResultBean as JSON through Moshi. fromJson matches each object
 * key against options by index and keeps each value in a local. It then builds the bean from data
 * and copies the inherited VocBaseResponse fields on afterwards, because only data is a
 * constructor parameter. toJson writes the same six keys in the same order.
 */
package cn.com.elrotor.mobile.xhnsearch.search.searchfragment.activityfragment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ActivitySearchResultBeanJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ActivitySearchResultBean>() {
  /**
   * The position of each name is the index matched in fromJson's when, so reordering the names
   * changes which field each key fills.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("data", "error_id", "message",
      "statecode", "request_time", "state_code")

  private val dataAdapter: JsonAdapter<Data> = moshi.adapter(Data::class.java, emptySet(), "data")

  /**
   * One Int adapter serves error_id, statecode and state_code. The String adapter serves both
   * message and request_time.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "errorID")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "message")

  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("ActivitySearchResultBean").append(')') }

  override fun fromJson(reader: JsonReader): ActivitySearchResultBean {
    var dataValue_: Data? = null
    var errorID: Int? = null

    var oldStateCode: Int? = null

    var stateCode: Int? = null
    var message: String? = null
    // The Set flags tell an explicit JSON null apart from an absent key. A null message is still
    // copied onto the bean, while an absent one leaves the bean's own value.
    var messageSet: Boolean = false
    var requestTime_: String? = null
    var requestTimeSet: Boolean = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Non-null fields reject an explicit null with a JsonDataException that names both the
        // property and the JSON key.
        0 -> dataValue_ = dataAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("data_", "data", reader)
        1 -> errorID = intAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("errorID", "error_id", reader)
        2 -> {
          message = stringAdapter.fromJson(reader)
          messageSet = true
        }
        3 -> oldStateCode = intAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("oldStateCode", "statecode", reader)
        4 -> {
          requestTime_ = stringAdapter.fromJson(reader)
          requestTimeSet = true
        }
        5 -> stateCode = intAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("stateCode", "state_code", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // data is the only required key. For example, parsing {"message":"x"} reaches missingProperty
    // and fails.
    val result = ActivitySearchResultBean(
        data = dataValue_ ?: throw Util.missingProperty("data_", "data", reader)
    )
    // Int fields are copied only when present. For example, {"data":{...},"error_id":3} sets
    // errorID to 3 and leaves both state code fields as the bean holds them.
    errorID?.let { result.errorID = it }
    if (messageSet) {
      result.message = message
    }
    oldStateCode?.let { result.oldStateCode = it }
    if (requestTimeSet) {
      result.requestTime = requestTime_
    }
    stateCode?.let { result.stateCode = it }
    return result
  }

  override fun toJson(writer: JsonWriter, value_: ActivitySearchResultBean?) {
    // A top-level null is refused here; the nullSafe wrapper is the route for writing null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    dataAdapter.toJson(writer, value_.data)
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
}
