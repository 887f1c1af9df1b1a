/*
 * Maps FunctionData to and from a JSON object with the keys entrance, entranceColumnNum,
 * entranceRowNum and type. fromJson reads each known key into a local and skips unknown ones. It
 * then calls the constructor directly, because every property is nullable with no default, so a
 * missing key simply yields null. toJson writes all four keys in that fixed order.
 */
package cn.com.elrotor.mobile.common.api.zimeitihao

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class FunctionDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<FunctionData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("entrance", "entranceColumnNum",
      "entranceRowNum", "type")

  /**
   * Builds a list adapter for MutableList<Entrance>, so each element is decoded by whatever
   * adapter the Moshi instance supplies for Entrance.
   */
  private val entranceAdapter: JsonAdapter<MutableList<Entrance>?> =
      moshi.adapter(Types.newParameterizedType(MutableList::class.java, Entrance::class.java),
      emptySet(), "entrance")

  /**
   * Shared by both count fields, since they have the same type.
   */
  private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "entranceColumnNum")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "type")

  override fun fromJson(reader: JsonReader): FunctionData {
    var entrance: MutableList<Entrance>? = null
    var entranceColumnNum: Int? = null
    var entranceRowNum: Int? = null
    var type: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index in options or -1; if a key repeats, the later value
      // overwrites the earlier one.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> entrance = entranceAdapter.fromJson(reader)
        1 -> entranceColumnNum = intAdapter.fromJson(reader)
        2 -> entranceRowNum = intAdapter.fromJson(reader)
        3 -> type = stringAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return FunctionData(
        entrance = entrance,
        entranceColumnNum = entranceColumnNum,
        entranceRowNum = entranceRowNum,
        type = type
    )
  }

  override fun toJson(writer: JsonWriter, value_: FunctionData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("entrance")
    entranceAdapter.toJson(writer, value_.entrance)
    writer.name("entranceColumnNum")
    intAdapter.toJson(writer, value_.entranceColumnNum)
    writer.name("entranceRowNum")
    intAdapter.toJson(writer, value_.entranceRowNum)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.endObject()
  }

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("FunctionData").append(')') }
}
