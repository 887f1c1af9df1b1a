/*
 * Maps JiaoYuHaoBean to and from a JSON object whose data key holds any JSON value and whose five
 * other keys fill fields inherited from VocBaseResponse. fromJson reads everything into locals and
 * constructs the bean from data alone. An apply block then overwrites the inherited fields only
 * for keys that were present, so absent keys leave the base class values untouched. toJson writes
 * all six keys.
 */
package cn.com.elrotor.mobile.common.api.zimeitihao

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class JiaoYuHaoBeanJsonAdapter(
  moshi: Moshi
) : JsonAdapter<JiaoYuHaoBean>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data", "error_id", "message",
      "statecode", "request_time", "state_code")

  /**
   * Decodes data into whatever plain value Moshi yields for an arbitrary JSON value, such as a
   * Map, List, String, Double or Boolean.
   */
  private val anyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(), "data")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "errorID")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "message")

  override fun fromJson(reader: JsonReader): JiaoYuHaoBean {
    var data: Any? = null
    var errorID: Int? = null
    var message: String? = null
    var messageSet = false
    var oldStateCode: Int? = null
    var requestTime: String? = null
    var requestTimeSet = false
    var stateCode: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> data = anyAdapter.fromJson(reader)
        // A null from the Int adapter fails the whole parse through Util.unexpectedNull, which
        // names both the property and the key; statecode and state_code are handled the same way.
        1 -> {
          errorID = intAdapter.fromJson(reader)
          if (errorID == null) {
            throw Util.unexpectedNull("errorID", "error_id", reader)
          }
        }
        // A string may legally be null, so a separate flag tracks presence: {"message":null} sets
        // message to null, while a missing key keeps the base value.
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
      }
    }
    reader.endObject()
    return JiaoYuHaoBean(
        data = data
    ).apply {
	// The int fields use null to mean the key was absent, which works because an explicit null has
	// already thrown above.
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

  override fun toJson(writer: JsonWriter, value_: JiaoYuHaoBean?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    anyAdapter.toJson(writer, value_.data)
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

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("JiaoYuHaoBean").append(')') }
}
