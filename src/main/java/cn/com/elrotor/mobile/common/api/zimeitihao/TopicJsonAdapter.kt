/*
 * Converts Topic objects to and from JSON objects with the names "images", "news", "topic_ui_type"
 * and "count", handing each value to an adapter that the given Moshi instance provides. fromJson
 * reads the names in any order, skips unknown ones, and tracks in mask0 whether "count" appeared.
 * When it did, the Topic constructor is called directly. Otherwise a reflective constructor that
 * takes the bit mask is used, so count gets its default value. That constructor is looked up once
 * and cached in constructorRef. toJson writes all four names in a fixed order.
 */
package cn.com.elrotor.mobile.common.api.zimeitihao

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TopicJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Topic>() {
  /**
   * selectName returns the position of a matched name in this list (0 for images through 3 for
   * count) and -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("images", "news", "topic_ui_type",
      "count")

  private val imagesAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "images")

  private val newsAdapter: JsonAdapter<List<XhnRmtNewsItem>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, XhnRmtNewsItem::class.java), emptySet(), "news")

  private val topicUiTypeAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "topicUiType")

  private val countAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "count")

  /**
   * Volatile so that a constructor cached by one thread is seen by other threads; a race only
   * repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<Topic>? = null

  override fun fromJson(reader: JsonReader): Topic {
    reader.beginObject()
    // Cleared bits mark parameters read from the JSON; set bits use their default value.
    var mask0 = -1
    var images: List<String>? = null
    var news: List<XhnRmtNewsItem>? = null
    var topicUiType: String? = null
    var count: Int? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> images = imagesAdapter.fromJson(reader)
        1 -> news = newsAdapter.fromJson(reader)
        2 -> topicUiType = topicUiTypeAdapter.fromJson(reader)
        3 -> {
          count = countAdapter.fromJson(reader)
          // Clears bit 3 (value 8), which belongs to count, the fourth parameter: -1 and
          // 0xfffffff7 gives 0xfffffff7. A JSON null still clears it, so an explicit null is
          // passed rather than the default.
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The other three parameters never clear a bit, so only the presence of "count" decides
    // between the plain constructor and the masked one.
    if (mask0 == 0xfffffff7.toInt()) {
      return Topic(
          images = images,
          news = news,
          topicUiType = topicUiType,
          count = count
      )
    }
    val localConstructor: Constructor<Topic> = this.constructorRef
        ?: Topic::class.java.getDeclaredConstructor(List::class.java, List::class.java,
            String::class.java, Int::class.javaObjectType, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The mask is still -1 here, so count takes its default; the trailing null fills the marker
    // parameter.
    return localConstructor.newInstance(images, news, topicUiType, count, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value_: Topic?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("images")
    imagesAdapter.toJson(writer, value_.images)
    writer.name("news")
    newsAdapter.toJson(writer, value_.news)
    writer.name("topic_ui_type")
    topicUiTypeAdapter.toJson(writer, value_.topicUiType)
    writer.name("count")
    countAdapter.toJson(writer, value_.count)
    writer.endObject()
  }

  override fun toString(): String = buildString(27) { append("GeneratedJsonAdapter(Topic)") }
}
