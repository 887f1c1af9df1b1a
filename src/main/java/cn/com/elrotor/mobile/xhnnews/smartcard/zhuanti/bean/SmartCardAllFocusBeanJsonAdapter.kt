/*
 * Converts between JSON objects and SmartCardAllFocusBean with Moshi. fromJson reads each known
 * key once into a local, builds the bean from "data" alone, then copies the five other values onto
 * its mutable properties. toJson writes all six keys back in a fixed order. The nested "data"
 * object goes through the adapter for SmartCardAllFocusData, while the three integer codes share
 * one adapter and the two strings share another. Unknown keys are skipped.
 */
package cn.com.elrotor.mobile.xhnnews.smartcard.zhuanti.bean

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@StabilityInferred(parameters = 0)
class SmartCardAllFocusBeanJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SmartCardAllFocusBean>() {
  /**
   * Positions here match the branches in fromJson, so 0 is "data" and 5 is "state_code";
   * "statecode" and "state_code" are separate keys feeding oldStateCode and stateCode.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("data", "error_id", "message",
      "statecode", "request_time", "state_code")

  private val dataAdapter: JsonAdapter<SmartCardAllFocusData?> =
      moshi.adapter(SmartCardAllFocusData::class.java, emptySet(), "data")

  /**
   * A non-null Int adapter shared by errorID, oldStateCode and stateCode, so a JSON null for any
   * of them makes fromJson throw.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(),
      "errorID")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "message")

  @Volatile
  private var cachedConstructor: Constructor<SmartCardAllFocusBean>? = null

  override fun fromJson(reader: JsonReader): SmartCardAllFocusBean {
    var data: SmartCardAllFocusData? = null
    var errorID: Int? = null
    var message: String? = null
    // The Set flags tell an explicit JSON null apart from an absent key, so a null "message"
    // overwrites the default but a missing one leaves it alone.
    var messageSet = false
    var oldStateCode: Int? = null
    var requestTime: String? = null
    var requestTimeSet = false
    var stateCode: Int? = null
    // Bit 0 stays set while "data" is unread, and a set bit tells the synthetic constructor to use
    // the default for that parameter.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          data = dataAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          errorID = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("errorID",
              "error_id", reader)
        }
        2 -> {
          message = stringAdapter.fromJson(reader)
          messageSet = true
        }
        3 -> {
          oldStateCode = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("oldStateCode",
              "statecode", reader)
        }
        4 -> {
          requestTime = stringAdapter.fromJson(reader)
          requestTimeSet = true
        }
        5 -> {
          stateCode = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("stateCode",
              "state_code", reader)
        }
      }
    }
    reader.endObject()
    val result: SmartCardAllFocusBean
    // Only bit 0 cleared means "data" was read, so the plain constructor is enough; JSON without
    // "data" leaves mask0 at -1 and takes the reflective path.
    if (mask0 == 0xfffffffe.toInt()) {
      result = SmartCardAllFocusBean(
          data = data
      )
    } else {
      // The synthetic constructor fills in the default for an absent "data"
      val localCachedConstructor = this.cachedConstructor
          ?: SmartCardAllFocusBean::class.java.getDeclaredConstructor(
              SmartCardAllFocusData::class.java, // data
              Int::class.javaPrimitiveType, // mask0
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.cachedConstructor = it }
      result = localCachedConstructor.newInstance(
          data, // data
          mask0, // mask0
          null)
    }
    // Properties outside the constructor keep their defaults unless present in the JSON
    result.errorID = errorID ?: result.errorID
    if (messageSet) {
      result.message = message
    }
    result.oldStateCode = oldStateCode ?: result.oldStateCode
    if (requestTimeSet) {
      result.requestTime = requestTime
    }
    result.stateCode = stateCode ?: result.stateCode
    return result
  }

  /**
   * Every key is written even when its value is null; the nullable adapters and the writer decide
   * how a null comes out.
   */
  override fun toJson(writer: com.squareup.moshi.JsonWriter, value_: SmartCardAllFocusBean?): Unit {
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

  /**
   * The 43 passed to buildString is only a capacity hint for the builder.
   */
  override fun toString(): String = buildString(43) {
    append("GeneratedJsonAdapter(").append("SmartCardAllFocusBean").append(')')
  }
}
