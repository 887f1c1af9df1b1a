/*
 * Converts one page of collection news to and from JSON: three Int counters, the item list and an
 * optional index. The list goes through a List<XhnRmtNewsItem> adapter built from a parameterized
 * type, and each item is parsed by whatever adapter Moshi resolves for XhnRmtNewsItem. Keys absent
 * from the input stay null, and unknown keys are skipped.
 */
package cn.com.elrotor.mobile.common.api.zimeitihao

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class CollectionVideoNewsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CollectionVideoNews>() {
  private val options: JsonReader.Options = JsonReader.Options.of("total", "per_page", "last_page",
      "data", "index")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "total")

  /**
   * Types.newParameterizedType keeps the element type available at runtime. A raw List class would
   * lose it, and the items would not be read as XhnRmtNewsItem.
   */
  private val newsItemListAdapter: JsonAdapter<List<XhnRmtNewsItem>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, XhnRmtNewsItem::class.java),
          emptySet(), "data")

  override fun fromJson(reader: JsonReader): CollectionVideoNews {
    var total: Int? = null
    var perPage: Int? = null
    var lastPage: Int? = null
    var newsItems: List<XhnRmtNewsItem>? = null
    var index: Int? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name: skip it together with its value.
          reader.skipName()
          reader.skipValue()
        }
        0 -> total = intAdapter.fromJson(reader)
        1 -> perPage = intAdapter.fromJson(reader)
        2 -> lastPage = intAdapter.fromJson(reader)
        // The branch numbers follow the options order, so "data" at position 3 fills newsItems.
        3 -> newsItems = newsItemListAdapter.fromJson(reader)
        4 -> index = intAdapter.fromJson(reader)
      }
    }
    reader.endObject()

    // index is passed explicitly, so the constructor's null default is not used here; a missing
    // "index" still ends up null through the local.
    return CollectionVideoNews(total, perPage, lastPage, newsItems, index)
  }

  /**
   * All five keys are always written, in table order; a null page is rejected unless this adapter
   * is wrapped with nullSafe().
   */
  override fun toJson(writer: JsonWriter, news: CollectionVideoNews?) {
    if (news == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("total")
    intAdapter.toJson(writer, news.total)
    writer.name("per_page")
    intAdapter.toJson(writer, news.per_page)
    writer.name("last_page")
    intAdapter.toJson(writer, news.last_page)
    writer.name("data")
    newsItemListAdapter.toJson(writer, news.data)
    writer.name("index")
    intAdapter.toJson(writer, news.index)
    writer.endObject()
  }

  /**
   * The capacity of 41 is the label's length: 21 for the prefix, 19 for the class name and 1 for
   * the parenthesis.
   */
  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(CollectionVideoNews)")
  }
}
