/*
 * Maps HeXinYaoWenData to and from a JSON object with the keys data, img_url and url, translating
 * img_url to and from the imgUrl property. Parsing collects each value into a local and builds the
 * object with the plain constructor, since all three properties are nullable and have no defaults.
 * Absent keys become null, and unknown keys are skipped.
 */
package cn.com.elrotor.mobile.common.api.zimeitihao

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class HeXinYaoWenDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<HeXinYaoWenData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data", "img_url", "url")

  private val itemsAdapter: JsonAdapter<MutableList<XhnRmtNewsItem>?> =
      moshi.adapter(Types.newParameterizedType(MutableList::class.java, XhnRmtNewsItem::class.java),
      emptySet(), "data")

  /**
   * One String adapter serves both img_url and url.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "imgUrl")

  override fun fromJson(reader: JsonReader): HeXinYaoWenData {
    var data: MutableList<XhnRmtNewsItem>? = null
    var imgUrl: String? = null
    var url: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // The order of names in options fixes the indexes: 0 is data, 1 is img_url and 2 is url, so
      // reordering those names would send values to the wrong property.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> data = itemsAdapter.fromJson(reader)
        1 -> imgUrl = stringAdapter.fromJson(reader)
        2 -> url = stringAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return HeXinYaoWenData(
        data = data,
        imgUrl = imgUrl,
        url = url
    )
  }

  override fun toJson(writer: JsonWriter, value_: HeXinYaoWenData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    itemsAdapter.toJson(writer, value_.data)
    writer.name("img_url")
    stringAdapter.toJson(writer, value_.imgUrl)
    writer.name("url")
    stringAdapter.toJson(writer, value_.url)
    writer.endObject()
  }

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("HeXinYaoWenData").append(')')
      }
}
