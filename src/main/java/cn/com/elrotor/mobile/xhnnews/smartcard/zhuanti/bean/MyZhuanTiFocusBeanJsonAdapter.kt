/*
 * Converts between JSON objects and MyZhuanTiFocusBean through Moshi. fromJson reads keys in any
 * order into locals, then builds the bean from its required data object and copies the base
 * response fields onto it afterward. toJson writes all six keys in a fixed order. The nested
 * object is handled by the adapter Moshi supplies for MyZhuanTiFocusData.
 */
package cn.com.elrotor.mobile.xhnnews.smartcard.zhuanti.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class MyZhuanTiFocusBeanJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<MyZhuanTiFocusBean>() {
  /**
   * The order of these names sets the indices that selectName returns, so the branches in fromJson
   * must keep the same order. "statecode" and "state_code" are read as two separate fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("data", "error_id", "message",
      "statecode", "request_time", "state_code")

  private val dataAdapter: JsonAdapter<MyZhuanTiFocusData> =
      moshi.adapter(MyZhuanTiFocusData::class.java, emptySet(), "data")

  /**
   * This single Int adapter is shared by error_id, statecode and state_code, since all three have
   * the same type.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "errorID")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "message")

  public override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("MyZhuanTiFocusBean").append(')') }

  public override fun fromJson(reader: JsonReader): MyZhuanTiFocusBean {
    var data_: MyZhuanTiFocusData? = null
    var errorID: Int? = null
    var message: String? = null
    // The *_set flags tell a key that is present with a null value apart from a key that is
    // absent. message and request_time may be null, so a null local alone cannot show whether to
    // overwrite the inherited value.
    var message_set: Boolean = false
    var oldStateCode: Int? = null
    var request_time: String? = null
    var request_time_set: Boolean = false
    var stateCode: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null for data fails here, while a missing data key fails only after
          // the loop ends.
          data_ = dataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data", reader)
        }
        1 -> errorID = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("errorID", "error_id",
            reader)
        2 -> {
          message = stringAdapter.fromJson(reader)
          message_set = true
        }
        3 -> oldStateCode = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("oldStateCode",
            "statecode", reader)
        4 -> {
          request_time = stringAdapter.fromJson(reader)
          request_time_set = true
        }
        5 -> stateCode = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("stateCode",
            "state_code", reader)
      }
    }
    reader.endObject()
    return MyZhuanTiFocusBean(
      data_ ?: throw Util.missingProperty("data_", "data", reader)
    ).apply {
      // For the Int fields, an absent key leaves the local null, so the elvis keeps the value the
      // bean already holds.
      this.errorID = errorID ?: this.errorID
      // For example, {"data":{...},"message":null} sets message to null, while leaving message out
      // keeps the inherited value.
      if (message_set) {
        this.message = message
      }
      this.oldStateCode = oldStateCode ?: this.oldStateCode
      if (request_time_set) {
        this.requestTime = request_time
      }
      this.stateCode = stateCode ?: this.stateCode
    }
  }

  public override fun toJson(writer: JsonWriter, value_: MyZhuanTiFocusBean?): Unit {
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
