/*
 * Converts QiniuConfigBean to and from JSON with Moshi. fromJson passes data to the constructor
 * and collects the inherited status fields into locals. It then assigns those locals onto the
 * built object, keeping the base-class defaults for keys that were not present. toJson writes all
 * six keys in a fixed order.
 */
package cn.com.elrotor.composebase.qiniuupload.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class QiniuConfigBeanJsonAdapter(
  moshi: Moshi
) : JsonAdapter<QiniuConfigBean>() {
  /**
   * statecode and state_code are distinct keys that fill oldStateCode and stateCode; their indices
   * must match the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("data", "statecode", "state_code", "error_id", "message",
      "request_time")

  private val dataAdapter: JsonAdapter<Data> = moshi.adapter(Data::class.java, emptySet(), "data")

  /**
   * Shared by the three Int status fields.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "oldStateCode")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "message")

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("QiniuConfigBean").append(')')
  }

  override fun fromJson(reader: JsonReader): QiniuConfigBean {
    var data_: Data? = null
    var oldStateCode: Int? = null
    var stateCode: Int? = null
    var errorID: Int? = null
    var message: String? = null
    // The set flags tell an absent key from a present one, so message and request_time overwrite
    // the base value only when their key appears.
    var messageSet = false
    var requestTime: String? = null
    var requestTimeSet = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // data is required: a JSON null throws here, and an absent key throws after the object
        // closes.
        0 -> data_ = dataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data", reader)
        1 -> oldStateCode = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("oldStateCode", "statecode",
            reader)
        2 -> stateCode = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("stateCode", "state_code",
            reader)
        3 -> errorID = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("errorID", "error_id", reader)
        4 -> {
          message = stringAdapter.fromJson(reader)
          messageSet = true
        }
        5 -> {
          requestTime = stringAdapter.fromJson(reader)
          requestTimeSet = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return QiniuConfigBean(
        data = data_ ?: throw Util.missingProperty("data_", "data", reader)
    ).apply {
      // The Int fields use null to mean absent, so a missing statecode keeps the value the base
      // class initialised.
      this.oldStateCode = oldStateCode ?: this.oldStateCode
      this.stateCode = stateCode ?: this.stateCode
      this.errorID = errorID ?: this.errorID
      if (messageSet) {
        this.message = message
      }
      if (requestTimeSet) {
        this.requestTime = requestTime
      }
    }
  }

  /**
   * A null bean throws; otherwise data is written through the Data adapter, followed by the
   * inherited fields.
   */
  override fun toJson(writer: JsonWriter, value_: QiniuConfigBean?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    dataAdapter.toJson(writer, value_.data)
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
}
