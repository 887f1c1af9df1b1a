/*
 * Converts SmartCardTagData to and from a JSON object with the keys image, text and data. fromJson
 * reads the keys in any order and skips unknown ones, marking each key it finds in a bit mask. A
 * complete object goes straight to the constructor. A partial one goes through the cached
 * reflected constructor, which applies the defaults: an empty string for image and text, and null
 * for data. toJson writes the three keys in a fixed order.
 */
package cn.com.elrotor.mobile.xhnnews.smartcard.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SmartCardTagDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SmartCardTagData>() {
  /**
   * The key order here fixes the selectName indices 0, 1 and 2 used below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("image", "text", "data")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "image")

  private val listAdapter: JsonAdapter<List<SmartCardTag>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, SmartCardTag::class.java),
      emptySet(), "data")

  @Volatile
  private var constructorCache: Constructor<SmartCardTagData>? = null

  override fun fromJson(reader: JsonReader): SmartCardTagData {
    var image: String? = null
    var text: String? = null
    var data: List<SmartCardTag>? = null
    reader.beginObject()
    // Example: {"text":null} clears only bit 1, giving mask 0xfffffffd. The result has image "",
    // text null and data null.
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
    // This holds only when image, text and data all appeared; then each value read is passed as
    // is.
    if (mask == 0xfffffff8.toInt()) {
      return SmartCardTagData(
        image = image,
        text = text,
        data = data
      )
    } else {
      // The parameter list must match the constructor's own signature of three fields, an int mask
      // and a marker. Otherwise the lookup throws.
      val localConstructor: Constructor<SmartCardTagData> = this.constructorCache ?:
          SmartCardTagData::class.java.getDeclaredConstructor(String::class.java, String::class.java,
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
    value_: SmartCardTagData?
  ) {
    // Nullable values must go through nullSafe() instead; this adapter never writes a bare JSON
    // null for the object itself.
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

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("SmartCardTagData").append(')') }
}
