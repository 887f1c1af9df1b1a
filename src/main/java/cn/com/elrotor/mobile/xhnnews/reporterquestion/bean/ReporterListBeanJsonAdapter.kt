/*
 * Converts ReporterListBean to and from JSON by matching six key names against a fixed options
 * table and sending each value to one of three delegate adapters. Reading first collects values
 * into locals. It then builds a fresh bean and overwrites only the properties whose keys appeared,
 * so absent keys leave the bean's own starting values in place.
 */
package cn.com.elrotor.mobile.xhnnews.reporterquestion.bean

import cn.com.elrotor.loginutil.bean.JsonValueWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import util.IntFieldWriter

class ReporterListBeanJsonAdapter(moshi: Moshi) : JsonAdapter<ReporterListBean>() {
  /**
   * Indices here are the branch numbers in fromJson, and "statecode" and "state_code" are separate
   * keys that feed oldStateCode and stateCode.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("data", "error_id", "message",
      "statecode", "request_time", "state_code")

  private val dataAdapter: JsonAdapter<ReporterListBean.ReporterListData?> =
      moshi.adapter(ReporterListBean.ReporterListData::class.java, emptySet(), "data")

  /**
   * One Int adapter serves error_id, statecode and state_code, and an explicit JSON null for any
   * of them throws instead of being stored.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "errorID")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "message")

  override fun toString(): String = buildString(38) { append("GeneratedJsonAdapter(ReporterListBean)") }

  override fun fromJson(reader: JsonReader): ReporterListBean {
    reader.beginObject()
    var data: ReporterListBean.ReporterListData? = null
    var errorID: Int? = null
    var message: String? = null
    var requestTime: String? = null
    var stateCode: Int? = null
    var oldStateCode: Int? = null
    // These flags let a JSON null that is present still overwrite a nullable property, which the
    // ?: fallback used for the Int fields cannot do.
    var dataSet: Boolean = false
    var messageSet: Boolean = false
    var requestTimeSet: Boolean = false
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          data = dataAdapter.fromJson(reader)
          dataSet = true
        }
        1 -> {
          errorID = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("errorID", "error_id", reader)
        }
        2 -> {
          message = stringAdapter.fromJson(reader)
          messageSet = true
        }
        3 -> {
          oldStateCode = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("oldStateCode", "statecode", reader)
        }
        4 -> {
          requestTime = stringAdapter.fromJson(reader)
          requestTimeSet = true
        }
        5 -> {
          stateCode = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("stateCode", "state_code", reader)
        }
      }
    }
    reader.endObject()
    // Example: {"error_id":3,"message":null} gives errorID 3 and message null, while requestTime
    // and both state codes keep whatever the new bean starts with.
    return ReporterListBean().apply {
      if (dataSet) {
        this.data = data
      }
      this.errorID = errorID ?: this.errorID
      if (messageSet) {
        this.message = message
      }
      this.oldStateCode = oldStateCode ?: this.oldStateCode
      if (requestTimeSet) {
        this.requestTime = requestTime
      }
      this.stateCode = stateCode ?: this.stateCode
    }
  }

  /**
   * A null bean is rejected outright rather than written as JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: ReporterListBean?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    dataAdapter.toJson(writer, value_.data)
    writer.name("error_id")
    IntFieldWriter.write(value_.errorID, intAdapter, writer, "message")
    stringAdapter.toJson(writer, value_.message)
    writer.name("statecode")
    IntFieldWriter.write(value_.oldStateCode, intAdapter, writer, "request_time")
    stringAdapter.toJson(writer, value_.requestTime)
    writer.name("state_code")
    JsonValueWriter.write(value_.stateCode, intAdapter, writer)
  }
}
