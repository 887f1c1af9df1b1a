/*
 * Reads and writes MyZhuanTiFocusData as a JSON object whose only used key is "data". Each list
 * element is delegated to the MyZhuanTiFocusSubData adapter that Moshi resolves from the
 * parameterized List type.
 */
package cn.com.elrotor.mobile.xhnnews.smartcard.zhuanti.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class MyZhuanTiFocusDataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<MyZhuanTiFocusData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  /**
   * The element type is passed through Types.newParameterizedType, so Moshi can choose an adapter
   * for each element instead of treating the list as raw.
   */
  private val listAdapter: JsonAdapter<List<MyZhuanTiFocusSubData>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, MyZhuanTiFocusSubData::class.java),
      emptySet(), "data")

  public override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("MyZhuanTiFocusData").append(')') }

  public override fun fromJson(reader: JsonReader): MyZhuanTiFocusData {
    var data_: List<MyZhuanTiFocusSubData>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Keys other than "data" are skipped, so extra fields in the response do not cause a
          // failure.
          reader.skipValue()
        }
        0 -> {
          data_ = listAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data", reader)
        }
      }
    }
    reader.endObject()
    // The list is required. A missing key throws missingProperty here, and an explicit null has
    // already thrown unexpectedNull in the loop. An empty array yields an empty list.
    return MyZhuanTiFocusData(
      data_ ?: throw Util.missingProperty("data_", "data", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: MyZhuanTiFocusData?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    listAdapter.toJson(writer, value_.data)
    writer.endObject()
  }
}
