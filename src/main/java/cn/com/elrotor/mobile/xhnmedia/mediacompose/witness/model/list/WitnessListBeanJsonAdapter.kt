/*
 * Reads and writes WitnessListBean as a JSON object with a single "data" key, passing its contents
 * to the WitnessListItem adapter obtained from Moshi.
 */
package cn.com.elrotor.mobile.xhnmedia.mediacompose.witness.model.list

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class WitnessListBeanJsonAdapter(moshi: Moshi) : JsonAdapter<WitnessListBean>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  private val itemAdapter: JsonAdapter<WitnessListItem> = moshi.adapter(WitnessListItem::class.java,
      emptySet(), "data")

  @Volatile
  private var constructor: Constructor<WitnessListBean>? = null

  override fun fromJson(reader: JsonReader): WitnessListBean {
    reader.beginObject()
    var item: WitnessListItem? = null
    var mask = -1
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null is stored here without error, since data is nullable.
          item = this.itemAdapter.fromJson(reader)
          mask = mask and 1.inv()
        }
      }
    }
    reader.endObject()
    // -2 means "data" was seen, even if its value was null, so the plain constructor is used.
    if (mask == -2) {
      return WitnessListBean(item)
    }
    // Without "data", bit 0 stays set, and the mask of -1 reaches the default-filling constructor,
    // which gives data its default of null.
    val localConstructor: Constructor<WitnessListBean> = this.constructor
        ?: WitnessListBean::class.java.getDeclaredConstructor(
            WitnessListItem::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructor = it }
    return localConstructor
        .newInstance(
        item, mask, null)
  }

  /**
   * Null is rejected; wrap this adapter with nullSafe() to write null.
   */
  override fun toJson(writer: JsonWriter, value_: WitnessListBean?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    this.itemAdapter.toJson(writer, value_.data)
    writer.endObject()
  }

  override fun toString(): String = buildString(37) { append("GeneratedJsonAdapter(WitnessListBean)") }
}
