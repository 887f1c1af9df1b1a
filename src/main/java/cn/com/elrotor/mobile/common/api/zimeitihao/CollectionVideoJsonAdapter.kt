/*
 * Converts CollectionVideo to and from a JSON object with three keys: a boolean flag and two
 * nested objects. Parsing of the nested objects is handed to the adapters Moshi supplies for
 * CollectionVideoData and CollectionVideoNews. A key absent from the input leaves its constructor
 * argument null, and unknown keys are skipped.
 */
package cn.com.elrotor.mobile.common.api.zimeitihao

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CollectionVideoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CollectionVideo>() {
  private val options: JsonReader.Options = JsonReader.Options.of("is_collection", "collection",
      "news")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "is_collection")

  /**
   * The nested adapters are fetched once, when this adapter is built, and reused on every call.
   * The nested types must therefore be resolvable by this Moshi instance at construction time.
   */
  private val videoDataAdapter: JsonAdapter<CollectionVideoData> =
      moshi.adapter(CollectionVideoData::class.java, emptySet(), "collection")

  private val videoNewsAdapter: JsonAdapter<CollectionVideoNews> =
      moshi.adapter(CollectionVideoNews::class.java, emptySet(), "news")

  override fun fromJson(reader: JsonReader): CollectionVideo {
    var isCollection: Boolean? = null
    var collection: CollectionVideoData? = null
    var news: CollectionVideoNews? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        -1 -> {
          // Unknown name: skip it together with its value.
          reader.skipName()
          reader.skipValue()
        }
        0 -> isCollection = booleanAdapter.fromJson(reader)
        1 -> collection = videoDataAdapter.fromJson(reader)
        2 -> news = videoNewsAdapter.fromJson(reader)
      }
    }
    reader.endObject()

    return CollectionVideo(isCollection, collection, news)
  }

  /**
   * All three keys are always written, in a fixed order; a null video is rejected unless this
   * adapter is wrapped with nullSafe().
   */
  override fun toJson(writer: JsonWriter, video: CollectionVideo?) {
    if (video == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("is_collection")
    booleanAdapter.toJson(writer, video.isCollection)
    writer.name("collection")
    videoDataAdapter.toJson(writer, video.collection)
    writer.name("news")
    videoNewsAdapter.toJson(writer, video.news)
    writer.endObject()
  }

  /**
   * The capacity of 37 is the label's length: 21 for the prefix, 15 for the class name and 1 for
   * the parenthesis.
   */
  override fun toString(): String = buildString(37) { append("GeneratedJsonAdapter(CollectionVideo)") }
}
