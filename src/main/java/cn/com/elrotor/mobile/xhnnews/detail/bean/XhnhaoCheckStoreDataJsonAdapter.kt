/*
 * Converts XhnhaoCheckStoreData to and from a JSON object with one "status" key. The number itself
 * is read and written by an Int adapter taken from the supplied Moshi instance.
 */
package cn.com.elrotor.mobile.xhnnews.detail.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class XhnhaoCheckStoreDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<XhnhaoCheckStoreData>() {
  /**
   * The "status" name sits at index 0, which is what the 0 branch below matches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("status")

  private val statusAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "status")

  @OptIn(ExperimentalStdlibApi::class)
  override fun fromJson(reader: JsonReader): XhnhaoCheckStoreData {
    // Stays null when the key is absent, so {} gives status = null.
    var status: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If "status" appears twice, the later value overwrites the earlier one.
        0 -> status = statusAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return XhnhaoCheckStoreData(
        status = status
    )
  }

  override fun toJson(writer: JsonWriter, value_: XhnhaoCheckStoreData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status")
    statusAdapter.toJson(writer, value_.status)
    writer.endObject()
  }

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("XhnhaoCheckStoreData").append(')') }
}
