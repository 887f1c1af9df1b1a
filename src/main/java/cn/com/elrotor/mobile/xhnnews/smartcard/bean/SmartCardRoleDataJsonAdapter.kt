/*
 * Converts SmartCardRoleData to and from a JSON object with the keys image, text and data. One
 * String adapter serves both string keys, and a List<SmartCardRole> adapter handles data. fromJson
 * records in a bit mask which keys it has seen. If all three keys were present it calls the
 * primary constructor; otherwise it uses the reflected Kotlin default-arguments constructor,
 * cached after the first lookup. toJson always writes the three keys in the same order.
 */
package cn.com.elrotor.mobile.xhnnews.smartcard.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SmartCardRoleDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SmartCardRoleData>() {
  /**
   * selectName returns the position of the key in this list, so the cases 0, 1 and 2 in fromJson
   * must stay in this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("image", "text", "data")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "image")

  private val listAdapter: JsonAdapter<List<SmartCardRole>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, SmartCardRole::class.java),
      emptySet(), "data")

  @Volatile
  private var constructorCache: Constructor<SmartCardRoleData>? = null

  override fun fromJson(reader: JsonReader): SmartCardRoleData {
    var image: String? = null
    var text: String? = null
    var data: List<SmartCardRole>? = null
    reader.beginObject()
    // Every bit starts set, and each key clears its own bit: image clears bit 0, text bit 1, data
    // bit 2. An explicit JSON null still clears the bit, so the constructor gets null rather than
    // the default.
    var mask = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // image
          image = stringAdapter.fromJson(reader)
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          // text
          text = stringAdapter.fromJson(reader)
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          // data
          data = listAdapter.fromJson(reader)
          mask = mask and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff8 means all three bits are clear. Example: if only image and data arrive, mask is
    // 0xfffffffa, and the set bit 1 makes text take its default.
    if (mask == 0xfffffff8.toInt()) {
      return SmartCardRoleData(
        image = image,
        text = text,
        data = data
      )
    } else {
      val localConstructor: Constructor<SmartCardRoleData> = this.constructorCache ?:
          SmartCardRoleData::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorCache = it
        }
      return localConstructor.newInstance(
          image,
          text,
          data,
          mask,
          null
      )
    }
  }

  override fun toJson(
    writer: JsonWriter,
    value_: SmartCardRoleData?
  ) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("image")
    stringAdapter.toJson(writer, value_.image)
    writer.name("text")
    stringAdapter.toJson(writer, value_.text)
    writer.name("data")
    listAdapter.toJson(writer, value_.data)
    writer.endObject()
  }

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("SmartCardRoleData").append(')') }
}
