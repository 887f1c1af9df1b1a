/*
 * Converts SmartCardRole to and from a JSON object with the keys id, name, description and
 * isSelected. Three string keys share one String adapter, and isSelected uses the primitive
 * Boolean adapter. fromJson fills locals and a presence mask. It then builds the object directly
 * when all four keys were seen. Otherwise it uses the cached, reflected default-arguments
 * constructor, which fills the absent keys with defaults. toJson writes all four keys in the same
 * fixed order.
 */
package cn.com.elrotor.mobile.xhnnews.smartcard.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SmartCardRoleJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SmartCardRole>() {
  /**
   * The indices 0 to 3 from selectName follow this order, and the when branches in fromJson depend
   * on it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "description",
      "isSelected")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "id")

  /**
   * The adapter is requested for the primitive type, and the isSelected branch still checks its
   * result for null.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "isSelected")

  @Volatile
  private var constructorCache: Constructor<SmartCardRole>? = null

  override fun fromJson(reader: JsonReader): SmartCardRole {
    var id: String? = null
    var name: String? = null
    var description: String? = null
    // false is only a placeholder. If the key is missing, bit 3 stays set and the constructor
    // supplies the declared default instead.
    var isSelected: Boolean = false
    reader.beginObject()
    // The bits are id 0, name 1, description 2 and isSelected 3. Reading a key clears its bit,
    // even when the value is null.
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
          // description
          description = stringAdapter.fromJson(reader)
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          // isSelected
          isSelected = booleanAdapter.fromJson(reader) ?. also { isSelected = it } ?:
              throw Util.unexpectedNull("isSelected", "isSelected", reader)
          mask = mask and 0xfffffff7.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff0 means all four bits are clear. Example: {"id":"a","isSelected":true} leaves mask
    // 0xfffffff6, so name and description take their defaults.
    if (mask == 0xfffffff0.toInt()) {
      return SmartCardRole(
        id = id,
        name = name,
        description = description,
        isSelected = isSelected
      )
    } else {
      // Two threads may both do the lookup at the same time; either result gets stored, and both
      // are the same constructor.
      val localConstructor: Constructor<SmartCardRole> = this.constructorCache ?:
          SmartCardRole::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, Boolean::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorCache = it
        }
      return localConstructor.newInstance(
          id,
          name,
          description,
          isSelected,
          mask,
          null
      )
    }
  }

  override fun toJson(
    writer: JsonWriter,
    role: SmartCardRole?
  ) {
    if (role == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, role.id)
    writer.name("name")
    stringAdapter.toJson(writer, role.name)
    writer.name("description")
    stringAdapter.toJson(writer, role.description)
    writer.name("isSelected")
    booleanAdapter.toJson(writer, role.isSelected)
    writer.endObject()
  }

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("SmartCardRole").append(')') }
}
