/*
 * Reads and writes SmartCardZhuanTiBean, where data is the only constructor parameter and five
 * other properties are assigned after construction. fromJson decodes keys into locals and tracks
 * whether data appeared in a mask bit and whether each nullable string appeared in a flag. It then
 * builds the object and overwrites only the properties the input supplied. toJson writes all six
 * keys in options order.
 */
package cn.com.elrotor.mobile.xhnnews.smartcard.zhuanti.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

internal class SmartCardZhuanTiBeanJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SmartCardZhuanTiBean>() {
  /**
   * Positions 0 to 5 select the branches below; statecode and state_code are distinct keys that
   * fill separate properties, oldStateCode and stateCode.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("data", "error_id", "message",
      "statecode", "request_time", "state_code")

  private val dataAdapter: JsonAdapter<SmartCardZhuanTiData?> =
      moshi.adapter(SmartCardZhuanTiData::class.java, emptySet(), "data")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "errorID")

  /**
   * A nullable adapter shared by message and request_time, so a JSON null for either is accepted
   * and stored.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "message")

  @Volatile
  private var constructorRef: Constructor<SmartCardZhuanTiBean>? = null

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("SmartCardZhuanTiBean").append(')') }

  override fun fromJson(reader: JsonReader): SmartCardZhuanTiBean {
    var data: SmartCardZhuanTiData? = null
    var mask0 = -1
    var errorID: Int? = null
    var message: String? = null
    // The IsSet flags separate a key given as JSON null, which must overwrite with null, from an
    // absent key, which must leave the object's own value.
    var messageIsSet = false
    var oldStateCode: Int? = null
    var requestTime: String? = null
    var requestTimeIsSet = false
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
          // data
          data = dataAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        // The int keys reject JSON null, so a null local later means only that the key was absent.
        1 -> {
          // error_id
          errorID = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("errorID", "error_id",
              reader)
        }
        2 -> {
          // message
          message = stringAdapter.fromJson(reader)
          messageIsSet = true
        }
        3 -> {
          // statecode
          oldStateCode = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("oldStateCode",
              "statecode", reader)
        }
        4 -> {
          // request_time
          requestTime = stringAdapter.fromJson(reader)
          requestTimeIsSet = true
        }
        5 -> {
          // state_code
          stateCode = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("stateCode",
              "state_code", reader)
        }
      }
    }
    reader.endObject()
    // Only bit 0 is used, for data, so this holds exactly when data appeared, even as null. For
    // example, input {"error_id":3} takes the other branch, leaves data at its default of null,
    // sets errorID to 3 and keeps stateCode at the new object's own value.
    if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are present.
      val result = SmartCardZhuanTiBean(
          data = data
      )
      result.errorID = errorID ?: result.errorID
      if (messageIsSet) {
        result.message = message
      }
      result.oldStateCode = oldStateCode ?: result.oldStateCode
      if (requestTimeIsSet) {
        result.requestTime = requestTime
      }
      result.stateCode = stateCode ?: result.stateCode
      return result
    } else {
      // Reflectively invoke the synthetic defaults constructor.
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?:
           SmartCardZhuanTiBean::class.java.getDeclaredConstructor(SmartCardZhuanTiData::class.java,
          Integer.TYPE, DefaultConstructorMarker::class.java).also { this.constructorRef = it }
      // With bit 0 still set, the constructor uses data's default instead of the passed null; the
      // constructor lookup is cached in constructorRef.
      val result = localConstructor.newInstance(
          data,
          mask0,
          null
      )
      result.errorID = errorID ?:
          result.errorID
      if (messageIsSet) {
        result.message = message
      }
      result.oldStateCode = oldStateCode ?: result.oldStateCode
      if (requestTimeIsSet) {
        result.requestTime = requestTime
      }
      result.stateCode = stateCode ?: result.stateCode
      return result
    }
  }

  /**
   * All six keys are written on every call, in options order, so the output matches fromJson's key
   * table.
   */
  override fun toJson(writer: JsonWriter, value_: SmartCardZhuanTiBean?) {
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
