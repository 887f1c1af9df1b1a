/*
 * Parses and writes XhnRmtVideoChannelsBean. fromJson reads the channel list and five envelope
 * fields into locals, builds the bean from data alone, then copies the envelope values onto the
 * inherited properties inside apply. toJson writes all six keys in a fixed order. The list, int
 * and string adapters are looked up once from the Moshi instance.
 */
package cn.com.elrotor.mobile.xhnmedia.video.xhnrmt

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class XhnRmtVideoChannelsBeanJsonAdapter(
  moshi: Moshi
) : JsonAdapter<XhnRmtVideoChannelsBean>() {
  /**
   * The index order here drives the when in fromJson: 0 data, 1 error_id, 2 message, 3 statecode,
   * 4 request_time, 5 state_code.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("data", "error_id",
      "message", "statecode", "request_time", "state_code")

  private val listAdapter: JsonAdapter<List<XhnRmtVideoChannel>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, XhnRmtVideoChannel::class.java), emptySet(), "data")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "errorID")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "message")

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("XhnRmtVideoChannelsBean").append(')') }

  override fun fromJson(reader: JsonReader): XhnRmtVideoChannelsBean {
    reader.beginObject()

    var data0: List<XhnRmtVideoChannel>? = null
    var errorID: Int? = null
    // Both "statecode" and "state_code" are accepted and kept apart: the first goes to
    // oldStateCode, the second to stateCode.
    var oldStateCode: Int? = null
    var stateCode: Int? = null
    var message0: String? = null
    // The Set flags let an explicit JSON null for message or request_time overwrite the default,
    // while an absent key leaves it untouched.
    var messageSet = false
    var request: String? = null
    var requestSet = false
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> data0 = listAdapter.fromJson(reader)

        1 -> {
          // A null result fails the parse with both the Kotlin name and the JSON name of the
          // field.
          errorID = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("errorID", "error_id", reader)
        }

        2 -> {
          message0 = stringAdapter.fromJson(reader)
          messageSet = true
        }
        3 -> {
          oldStateCode = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("oldStateCode", "statecode",
              reader)
        }

        4 -> {
          request = stringAdapter.fromJson(reader)
          requestSet = true
        }
        5 -> {
          stateCode = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("stateCode", "state_code", reader)
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return XhnRmtVideoChannelsBean(
        data = data0
    ).apply {
      // An int field keeps its constructor default when its key is absent. For example,
      // {"data":[],"state_code":200} sets stateCode to 200 and leaves errorID, oldStateCode,
      // message and requestTime at their defaults.
      this.errorID = errorID ?: this.errorID
      if (messageSet) {
        this.message = message0
      }
      this.oldStateCode = oldStateCode ?: this.oldStateCode
      if (requestSet) {
        this.requestTime = request
      }
      this.stateCode = stateCode ?: this.stateCode
    }
  }

  /**
   * Every key is written, including both state-code spellings. A bean read from JSON that carried
   * only one of them therefore writes both back.
   */
  override fun toJson(writer: JsonWriter, bean: XhnRmtVideoChannelsBean?) {
    if (bean == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    listAdapter.toJson(writer, bean.data)
    writer.name("error_id")
    intAdapter.toJson(writer, bean.errorID)
    writer.name("message")
    stringAdapter.toJson(writer, bean.message)
    writer.name("statecode")
    intAdapter.toJson(writer, bean.oldStateCode)
    writer.name("request_time")
    stringAdapter.toJson(writer, bean.requestTime)
    writer.name("state_code")
    intAdapter.toJson(writer, bean.stateCode)
    writer.endObject()
  }
}
