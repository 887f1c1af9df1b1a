/*
 * Reads and writes WitnessListItem as a JSON object with one "value" key holding an array of
 * WitnessItem. Moshi resolves the adapter for the parameterized List type, and that adapter uses
 * the WitnessItem adapter for each element.
 */
package cn.com.elrotor.mobile.xhnmedia.mediacompose.witness.model.list

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class WitnessListItemJsonAdapter(moshi: Moshi) : JsonAdapter<WitnessListItem>() {
  private val options: JsonReader.Options = JsonReader.Options.of("value")

  /**
   * The list type is built with Types so that Moshi keeps the element type, which a plain List
   * class would lose to erasure.
   */
  private val listAdapter: JsonAdapter<List<WitnessItem>> = moshi.adapter(Types.newParameterizedType(List::class.java,
      WitnessItem::class.java), emptySet(), "value")

  @Volatile
  private var constructor: Constructor<WitnessListItem>? = null

  override fun fromJson(reader: JsonReader): WitnessListItem {
    reader.beginObject()
    var items: List<WitnessItem>? = null
    var mask = -1
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // Unlike data in WitnessListBean, a JSON null for value is rejected, and "value__" is
          // the property name given in the error.
          items = this.listAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__", "value", reader)
          mask = mask and 1.inv()
        }
      }
    }
    reader.endObject()
    // -2 means "value" was present, so items holds a non-null list from the delegate.
    if (mask == -2) {
      return WitnessListItem(items as List<WitnessItem>)
    }
    // MutableList::class.java and List both map to java.util.List, matching the erased parameter
    // type; with a mask of -1 the constructor fills in its default empty list.
    val localConstructor: Constructor<WitnessListItem> = this.constructor
        ?: WitnessListItem::class.java.getDeclaredConstructor(
            MutableList::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructor = it }
    return localConstructor
        .newInstance(
        items, mask, null)
  }

  override fun toJson(writer: JsonWriter, value_: WitnessListItem?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("value")
    // The list is always written, as an empty array when it has no entries.
    this.listAdapter.toJson(writer, value_.value)
    writer.endObject()
  }

  override fun toString(): String = buildString(37) { append("GeneratedJsonAdapter(WitnessListItem)") }
}
