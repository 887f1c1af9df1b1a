/*
 * Converts the News wrapper to and from JSON. "data" holds one XhnRmtNewsItem parsed by its own
 * adapter, alongside a "title" string and a Boolean "show_title". The JSON key "show_title"
 * becomes the showTitle property on read and is written back under the same snake-case key.
 * Unknown keys are skipped, so extra fields in the payload do not break parsing.
 */
package cn.com.elrotor.mobile.common.api.zimeitihao

import cn.com.elrotor.mobile.common.api.zimeitihao.Module.News
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class Module_NewsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<News>() {
  public val options: JsonReader.Options = JsonReader.Options.of("data", "title", "show_title")

  /**
   * Unlike ServiceData's news_data, "data" here is a single object rather than a list.
   */
  public val itemAdapter: JsonAdapter<XhnRmtNewsItem> =
      moshi.adapter(XhnRmtNewsItem::class.java, emptySet(), "data")

  public val titleAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  public val showTitleAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "showTitle")

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(Module.News)")
  }

  override fun fromJson(reader: JsonReader): News {
    reader.beginObject()
    // The local is named item but is passed as the data property of News.
    var item: XhnRmtNewsItem? = null
    var title: String? = null
    var showTitle: Boolean? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown property: skip its name and value
          reader.skipName()
          reader.skipValue()
        }
        0 -> item = itemAdapter.fromJson(reader)
        1 -> title = titleAdapter.fromJson(reader)
        2 -> showTitle = showTitleAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return News(
        data = item,
        title = title,
        showTitle = showTitle
    )
  }

  override fun toJson(writer: JsonWriter, news: News?) {
    if (news == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    itemAdapter.toJson(writer, news.data)
    writer.name("title")
    titleAdapter.toJson(writer, news.title)
    writer.name("show_title")
    showTitleAdapter.toJson(writer, news.showTitle)
    writer.endObject()
  }
}
