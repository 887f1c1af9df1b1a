/*
 * Maps XhnHaoData to and from JSON, pairing the properties count and data with the keys
 * media_count and media_data. fromJson streams one object, fills each field it meets, leaves
 * absent ones null and skips unknown keys. toJson writes both keys in a fixed order.
 */
package cn.com.elrotor.mobile.xhnsearch.api.beans

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class XhnHaoDataJsonAdapter(moshi: Moshi) : JsonAdapter<XhnHaoData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("media_count", "media_data")

  private val countAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "count")

  private val dataAdapter: JsonAdapter<List<XhnHaoSubData>?> = moshi.adapter<List<XhnHaoSubData>?>(Types.newParameterizedType(List::class.java, XhnHaoSubData::class.java), emptySet(), "data")

  override fun fromJson(reader: JsonReader): XhnHaoData {
    var count: Int? = null
    var data: List<XhnHaoSubData>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Indexes follow options: 0 is media_count, 1 is media_data, and -1 is any other key.
      when (reader.selectName(options)) {
      0 -> count = countAdapter.fromJson(reader)
      1 -> data = dataAdapter.fromJson(reader)
      -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return XhnHaoData(
        count = count,
        data = data
    )
  }

  override fun toJson(writer: JsonWriter, value: XhnHaoData?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Keys are written under their JSON names, not the property names, so they match what fromJson
    // reads.
    writer.name("media_count")
    countAdapter.toJson(writer, value.count)
    writer.name("media_data")
    dataAdapter.toJson(writer, value.data)
    writer.endObject()
  }

  override fun toString(): String = buildString(32) { append("GeneratedJsonAdapter(XhnHaoData)") }
}
