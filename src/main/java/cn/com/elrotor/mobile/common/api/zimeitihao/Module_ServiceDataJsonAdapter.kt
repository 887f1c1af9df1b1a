/*
 * Handles ServiceData objects: a "news_data" array of XhnRmtNewsItem plus four string keys, "id",
 * "title", "img_url" and "more". The array adapter comes from a List<XhnRmtNewsItem> parameterized
 * type, and the single String adapter held in idAdapter is reused for all four strings. fromJson
 * buffers values until the object closes; toJson writes the five keys in the options order.
 */
package cn.com.elrotor.mobile.common.api.zimeitihao

import cn.com.elrotor.mobile.common.api.zimeitihao.Module.ServiceData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class Module_ServiceDataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ServiceData>() {
  public val options: JsonReader.Options = JsonReader.Options.of("news_data", "id", "title",
      "img_url", "more")

  public val newsDataAdapter: JsonAdapter<List<XhnRmtNewsItem>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, XhnRmtNewsItem::class.java),
      emptySet(), "news_data")

  /**
   * Although requested under the name "id", this String adapter also reads and writes title,
   * img_url and more.
   */
  public val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(Module.ServiceData)")
  }

  override fun fromJson(reader: JsonReader): ServiceData {
    reader.beginObject()
    var news_data: List<XhnRmtNewsItem>? = null
    var id: String? = null
    var title: String? = null
    var img_url: String? = null
    var more: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown property: skip its name and value
          reader.skipName()
          reader.skipValue()
        }
        0 -> news_data = newsDataAdapter.fromJson(reader)
        1 -> id = idAdapter.fromJson(reader)
        // Index 2 is "title", and like indices 3 and 4 it goes through idAdapter, so a non-string
        // value under these keys fails the same way as under "id".
        2 -> title = idAdapter.fromJson(reader)
        3 -> img_url = idAdapter.fromJson(reader)
        4 -> more = idAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return ServiceData(
        news_data = news_data,
        id = id,
        title = title,
        img_url = img_url,
        more = more
    )
  }

  override fun toJson(writer: JsonWriter, data: ServiceData?) {
    if (data == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("news_data")
    // A null news_data list is handed to the list adapter as null rather than written as an empty
    // array.
    newsDataAdapter.toJson(writer, data.news_data)
    writer.name("id")
    idAdapter.toJson(writer, data.id)
    writer.name("title")
    idAdapter.toJson(writer, data.title)
    writer.name("img_url")
    idAdapter.toJson(writer, data.img_url)
    writer.name("more")
    idAdapter.toJson(writer, data.more)
    writer.endObject()
  }
}
