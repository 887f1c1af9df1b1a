/*
 * Converts XhnRmtBannerData to and from a JSON object with Moshi's streaming reader and writer.
 * Three delegates are built once: a List adapter for XhnRmtNewsItem, a boxed Int adapter, and a
 * String adapter shared by is_more and more_url. fromJson dispatches each key by its position in
 * options and assembles the value after endObject. toJson writes the same four keys in that order.
 */
package cn.com.elrotor.mobile.common.api.zimeitihao

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

@StabilityInferred(parameters = 0)
class XhnRmtBannerDataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<XhnRmtBannerData>() {
  /**
   * The index order must match the when branches in fromJson. "ui_type" is the JSON spelling of
   * the uiType property.
   */
  private val options: JsonReader.Options =
    JsonReader.Options.of("data", "ui_type", "is_more", "more_url")

  /**
   * The parameterized List type lets Moshi build an adapter that reads a JSON array one element at
   * a time with the XhnRmtNewsItem adapter.
   */
  private val listAdapter: JsonAdapter<List<XhnRmtNewsItem>?> =
    moshi.adapter(
      Types.newParameterizedType(List::
      class
        .
        java
        , XhnRmtNewsItem::
      class
        .
        java
      ),
      emptySet(),
      "data"
    )
  private val uiTypeAdapter: JsonAdapter<Int?> =
    moshi.adapter(Int::class.javaObjectType, emptySet(), "uiType")
  private val stringAdapter: JsonAdapter<String?> =
    moshi.adapter(String::class.java, emptySet(), "is_more")

  /**
   * Null and empty stay distinct here. A "data" of [] gives an empty list, while a missing "data"
   * key leaves data null. Unknown keys are skipped.
   */
  override fun fromJson(reader: JsonReader): XhnRmtBannerData {
    reader.beginObject()
    var data: List<XhnRmtNewsItem>? = null
    var uiType: Int? = null
    var is_more: String? = null
    var more_url: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> data = listAdapter.fromJson(reader)
        1 -> uiType = uiTypeAdapter.fromJson(reader)
        2 -> is_more = stringAdapter.fromJson(reader)
        3 -> more_url = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return XhnRmtBannerData(
      data = data,
      uiType = uiType,
      is_more = is_more,
      more_url = more_url
    )
  }

  /**
   * A null argument throws instead of being written as JSON null.
   */
  override fun toJson(writer: JsonWriter, value: XhnRmtBannerData?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    listAdapter.toJson(writer, value.data)
    // uiType is written under "ui_type", the key fromJson matches, so the output reads back
    // unchanged.
    writer.name("ui_type")
    uiTypeAdapter.toJson(writer, value.uiType)
    writer.name("is_more")
    stringAdapter.toJson(writer, value.is_more)
    writer.name("more_url")
    stringAdapter.toJson(writer, value.more_url)
    writer.endObject()
  }

  override fun toString(): String =
    "GeneratedJsonAdapter(${"XhnRmtBannerData"})"
}
