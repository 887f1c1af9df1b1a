/*
 * Converts NewsDetailTopic values to and from JSON objects through Moshi's streaming reader and
 * writer. Reading walks the object's keys, matches each one against a fixed name list, and hands
 * its value to a nested adapter: a nullable string adapter, a TitleTag adapter, or a
 * list-of-XhnRmtNewsItem adapter. Writing emits the same five keys in a fixed order through those
 * same adapters. The nested adapters are looked up from the Moshi instance once, when the adapter
 * is built, and both directions reuse them.
 */
package cn.com.elrotor.mobile.common.api.zimeitihao

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * GeneratedJsonAdapter for NewsDetailTopic
 */
@StabilityInferred(parameters = 0)
class NewsDetailTopicJsonAdapter(moshi: Moshi) : JsonAdapter<NewsDetailTopic>() {
  /**
   * Each name's position in this list is the index that selectName returns, and the when branches
   * in fromJson depend on it. For example, "title_tag" is 3, so its value goes to titleTagAdapter.
   * Reordering or inserting a name shifts every branch after it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
    "id", "title", "url", "title_tag",
        "news")

  /**
   * A single nullable string adapter serves id, title and url.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
    String::class.java, emptySet(), "id")

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("NewsDetailTopic").append(')')
  }

  private val titleTagAdapter: JsonAdapter<TitleTag?> = moshi.adapter(TitleTag::class.java,
      emptySet(), "title_tag")

  private val newsListAdapter: JsonAdapter<List<XhnRmtNewsItem>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
      XhnRmtNewsItem::class.java), emptySet(), "news")

  override fun fromJson(reader: JsonReader): NewsDetailTopic {
    var id: String? = null
    var title: String? = null
    var url: String? = null
    var titleTag: TitleTag? = null
    var news: List<XhnRmtNewsItem>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // A return of -1 means the key is not in the options list. Its name and value are both
      // skipped, so unexpected fields are dropped instead of ending the parse.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> id = stringAdapter.fromJson(reader)
        1 -> title = stringAdapter.fromJson(reader)
        2 -> url = stringAdapter.fromJson(reader)
        3 -> titleTag = titleTagAdapter.fromJson(reader)
        4 -> news = newsListAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // Any key absent from the JSON leaves its field null. If a key appears twice, the later value
    // overwrites the earlier one.
    return NewsDetailTopic(
      id,
      title,
      url,
      titleTag,
      news
    )
  }

  override fun toJson(writer: JsonWriter, value: NewsDetailTopic?) {
    // The adapter rejects a null top-level value instead of writing JSON null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("url")
    stringAdapter.toJson(writer, value.url)
    writer.name("title_tag")
    titleTagAdapter.toJson(writer, value.title_tag)
    writer.name("news")
    newsListAdapter.toJson(writer, value.news)
    writer.endObject()
  }
}
