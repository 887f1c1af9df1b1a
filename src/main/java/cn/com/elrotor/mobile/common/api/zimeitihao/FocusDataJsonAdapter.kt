/*
 * Converts FocusData to and from a JSON object with the single key is_focus. fromJson reads the
 * object once, records in a bit mask whether is_focus appeared, then picks a constructor. It uses
 * the plain constructor when the key was seen. Otherwise it uses Kotlin's default-argument
 * constructor, looked up by reflection and cached, so the declared default of 0 applies. toJson
 * always writes the key through the shared Int adapter.
 */
package cn.com.elrotor.mobile.common.api.zimeitihao

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FocusDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<FocusData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("is_focus")

  private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "is_focus")

  @Volatile
  private var constructorRef: Constructor<FocusData>? = null

  override fun fromJson(reader: JsonReader): FocusData {
    var is_focus: Int? = null
    // Every bit starts set, and clearing bit 0 records that is_focus was read. For {} the mask
    // stays -1, so the default-argument constructor sees bit 0 set and uses 0. For
    // {"is_focus":null} the mask becomes 0xfffffffe and null is kept.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          is_focus = intAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
      }
    }
    reader.endObject()
    return if (mask0 == 0xfffffffe.toInt()) {
      FocusData(
          is_focus = is_focus
      )
    } else {
      // Some fields were missing: use the synthetic constructor so defaults apply
      val localConstructor: Constructor<FocusData> = this.constructorRef ?:
          FocusData::class.java.getDeclaredConstructor(Int::class.javaObjectType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      localConstructor.newInstance(
          is_focus,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: FocusData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("is_focus")
    intAdapter.toJson(writer, value_.is_focus)
    writer.endObject()
  }

  /**
   * Capacity 31 is the exact label length: 21 for the prefix, 9 for FocusData and 1 for the
   * bracket.
   */
  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("FocusData").append(')') }
}
