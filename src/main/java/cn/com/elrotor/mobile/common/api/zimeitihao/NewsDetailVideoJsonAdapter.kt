/*
 * Converts NewsDetailVideo values to and from JSON objects through Moshi's streaming API. On read,
 * each key is matched against a four-name option list. cover, title and vid go through one shared
 * string adapter, and data goes through a list adapter that in turn delegates each element to
 * Moshi's adapter for NewsDetailVideoData. On write, the four keys are emitted in a fixed order.
 */
package cn.com.elrotor.mobile.common.api.zimeitihao

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * GeneratedJsonAdapter for NewsDetailVideo
 */
@StabilityInferred(parameters = 0)
class NewsDetailVideoJsonAdapter(moshi: Moshi) : JsonAdapter<NewsDetailVideo>() {
  /**
   * selectName returns positions in this list, so the order here must match the when branches in
   * fromJson. For example, "data" is 1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
    "cover", "data", "title", "vid")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
    String::class.java, emptySet(), "cover")

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("NewsDetailVideo").append(')')
  }

  /**
   * Types.newParameterizedType builds List<NewsDetailVideoData> so Moshi can find a list adapter
   * whose elements are NewsDetailVideoData.
   */
  private val dataListAdapter: JsonAdapter<List<NewsDetailVideoData>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      NewsDetailVideoData::class.java), emptySet(), "data")

  override fun fromJson(reader: JsonReader): NewsDetailVideo {
    var cover: String? = null
    var data: List<NewsDetailVideoData>? = null
    var title: String? = null
    var vid: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // Keys outside the option list return -1, and their values are skipped.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> cover = stringAdapter.fromJson(reader)
        1 -> data = dataListAdapter.fromJson(reader)
        2 -> title = stringAdapter.fromJson(reader)
        3 -> vid = stringAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // Absent keys leave their fields null, and a repeated key keeps its last value.
    return NewsDetailVideo(
      cover,
      data,
      title,
      vid
    )
  }

  override fun toJson(writer: JsonWriter, value: NewsDetailVideo?) {
    // A null value throws. Writing null requires the nullSafe() wrapper.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("cover")
    stringAdapter.toJson(writer, value.cover)
    writer.name("data")
    dataListAdapter.toJson(writer, value.data)
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("vid")
    stringAdapter.toJson(writer, value.vid)
    writer.endObject()
  }
}
