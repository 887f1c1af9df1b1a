/*
 * Parses and writes MorningData objects: a "data" array of MorningListData plus four string
 * fields, "isLoadMore", "scheme", "icon" and "show_num". The list adapter is built from a
 * parameterized List<MorningListData> type so that Moshi resolves the element adapter, and one
 * String adapter serves all four string keys. fromJson gathers values before building the object;
 * toJson writes the five keys in option order.
 */
package cn.com.elrotor.mobile.common.api.zimeitihao

import cn.com.elrotor.mobile.common.api.zimeitihao.Module.MorningData
import cn.com.elrotor.mobile.common.api.zimeitihao.Module.MorningListData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class Module_MorningDataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<MorningData>() {
  public val options: JsonReader.Options = JsonReader.Options.of("data", "isLoadMore", "scheme",
      "icon", "show_num")

  public val dataAdapter: JsonAdapter<List<MorningListData>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, MorningListData::class.java),
      emptySet(), "data")

  public val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "isLoadMore")

  /**
   * The capacity 40 matches the length of the appended text: 21 characters for
   * "GeneratedJsonAdapter(", 18 for "Module.MorningData" and 1 for ")".
   */
  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(Module.MorningData)")
  }

  override fun fromJson(reader: JsonReader): MorningData {
    reader.beginObject()
    var data: List<MorningListData>? = null
    var isLoadMore: String? = null
    var scheme: String? = null
    var icon: String? = null
    var show_num: String? = null
    // Keys absent from the JSON leave their local null. A key that appears twice keeps its last
    // value, because each branch simply reassigns.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown property: skip its name and value
          reader.skipName()
          reader.skipValue()
        }
        0 -> data = dataAdapter.fromJson(reader)
        // isLoadMore is read as a string, so a JSON boolean under this key fails in the String
        // adapter rather than being converted.
        1 -> isLoadMore = stringAdapter.fromJson(reader)
        2 -> scheme = stringAdapter.fromJson(reader)
        3 -> icon = stringAdapter.fromJson(reader)
        4 -> show_num = stringAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return MorningData(
        data = data,
        isLoadMore = isLoadMore,
        scheme = scheme,
        icon = icon,
        show_num = show_num
    )
  }

  override fun toJson(writer: JsonWriter, data: MorningData?) {
    if (data == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    dataAdapter.toJson(writer, data.data)
    writer.name("isLoadMore")
    stringAdapter.toJson(writer, data.isLoadMore)
    writer.name("scheme")
    stringAdapter.toJson(writer, data.scheme)
    writer.name("icon")
    stringAdapter.toJson(writer, data.icon)
    writer.name("show_num")
    stringAdapter.toJson(writer, data.show_num)
    writer.endObject()
  }
}
