/*
 * Converts SmartCardTag to and from a JSON object with the keys id, name and isSelected. fromJson
 * clears one mask bit per key it sees. When all bits are clear it calls the constructor directly.
 * Otherwise it calls the cached default-arguments constructor, so absent keys get "" or false.
 * toJson always writes all three keys.
 */
package cn.com.elrotor.mobile.xhnnews.smartcard.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SmartCardTagJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SmartCardTag>() {
  /**
   * The when branches 0, 1 and 2 in fromJson rely on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "isSelected")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "id")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "isSelected")

  @Volatile
  private var constructorCache: Constructor<SmartCardTag>? = null

  override fun fromJson(reader: JsonReader): SmartCardTag {
    var id: String? = null
    var name: String? = null
    var isSelected: Boolean = false
    reader.beginObject()
    // The bits are id 0, name 1 and isSelected 2. Example: {"id":"a"} leaves mask 0xfffffffe, so
    // name becomes "" and isSelected false.
    var mask = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // id
          id = stringAdapter.fromJson(reader)
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          // name
          name = stringAdapter.fromJson(reader)
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          // isSelected
          isSelected = booleanAdapter.fromJson(reader) ?. also { isSelected = it } ?:
              throw Util.unexpectedNull("isSelected", "isSelected", reader)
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
    // 0xfffffff8 is reached only when all three keys were read.
    if (mask == 0xfffffff8.toInt()) {
      return SmartCardTag(
        id = id,
        name = name,
        isSelected = isSelected
      )
    } else {
      // The first lookup is stored in constructorCache and reused on later partial reads.
      val localConstructor: Constructor<SmartCardTag> = this.constructorCache ?:
          SmartCardTag::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorCache = it
      }
      return localConstructor.newInstance(
          id,
          name,
          isSelected,
          mask,
          null
      )
    }
  }

  override fun toJson(
    writer: JsonWriter,
    tag: SmartCardTag?
  ) {
    // Passing a null tag throws here; callers that need null output must wrap the adapter with
    // nullSafe().
    if (tag == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, tag.id)
    writer.name("name")
    stringAdapter.toJson(writer, tag.name)
    writer.name("isSelected")
    booleanAdapter.toJson(writer, tag.isSelected)
    writer.endObject()
  }

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("SmartCardTag").append(')') }
}
