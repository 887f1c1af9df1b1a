/*
 * Converts a response wrapper between JSON and PersonalFollowBeanForRmt with Moshi. Reading walks
 * the object's keys once and keeps each known value in a local. It then builds the object from
 * data and overwrites the other properties only where the JSON supplied them. Writing emits all
 * six keys in a fixed order and hands the nested payload to the PersonalFollow adapter that Moshi
 * supplies. "statecode" and "state_code" stay separate properties, oldStateCode and stateCode.
 */
package cn.com.elrotor.mobile.common.api.zimeitihao

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PersonalFollowBeanForRmtJsonAdapter(moshi: Moshi) : JsonAdapter<PersonalFollowBeanForRmt>() {
  /**
   * The position of each name here is the branch number selectName returns in fromJson, so
   * reordering the names means renumbering the when branches.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("data", "error_id", "message", "statecode", "request_time",
      "state_code")

  private val personalFollowAdapter: JsonAdapter<PersonalFollow> =
      moshi.adapter(PersonalFollow::class.java, emptySet(), "data")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "errorID")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "message")

  override fun fromJson(reader: JsonReader): PersonalFollowBeanForRmt {
    var data: PersonalFollow? = null
    var errorID: Int? = null
    var message: String? = null
    // message and requestTime carry a Set flag because an explicit JSON null must still overwrite
    // the constructed value, while a null local for the Int fields means the key was absent; for
    // example {"message":null} sets message to null, but {} leaves it as constructed.
    var messageSet: Boolean = false
    var oldStateCode: Int? = null
    var requestTime: String? = null
    var requestTimeSet: Boolean = false
    var stateCode: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> data = personalFollowAdapter.fromJson(reader)
        // A JSON null for error_id, statecode or state_code fails with a JsonDataException naming
        // both property and key, instead of being treated as absent.
        1 -> errorID = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("errorID", "error_id", reader)
        2 -> {
            message = stringAdapter.fromJson(reader)
            messageSet = true
        }
        3 -> oldStateCode = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("oldStateCode", "statecode", reader)
        4 -> {
            requestTime = stringAdapter.fromJson(reader)
            requestTimeSet = true
        }
        5 -> stateCode = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("stateCode", "state_code", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both skips are needed so the reader moves past the whole unknown member before the
          // next hasNext.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only data goes through the constructor; the other properties are assigned afterwards so
    // their initial values survive when a key is missing.
    return PersonalFollowBeanForRmt(data).apply {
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

  override fun toJson(writer: JsonWriter, value_: PersonalFollowBeanForRmt?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is written in the same order as options, whatever the property holds.
    writer.beginObject()
    writer.name("data")
    personalFollowAdapter.toJson(writer, value_.data)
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

  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("PersonalFollowBeanForRmt").append(')')
    }
}
