/*
 * Converts NewsDetailVideoData values to and from JSON objects through Moshi's streaming API.
 * fromJson reads each key, uses the fixed option list to choose between a shared string adapter
 * and an integer adapter, and collects the values into locals before building the data class.
 * toJson writes all six keys in a fixed order through the same two adapters. Both adapters are
 * resolved from Moshi once, at construction.
 */
package cn.com.elrotor.mobile.common.api.zimeitihao

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * GeneratedJsonAdapter for NewsDetailVideoData
 */
@StabilityInferred(parameters = 0)
class NewsDetailVideoDataJsonAdapter(moshi: Moshi) : JsonAdapter<NewsDetailVideoData>() {
  /**
   * The index of each name here is the branch number in fromJson. "height" is 3 and "width" is 5,
   * and these two route to integerAdapter, while the other names use stringAdapter.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
    "definition", "definition_text", "duration",
        "height", "url", "width")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
    String::class.java, emptySet(), "definition")

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("NewsDetailVideoData").append(')')
  }

  /**
   * javaObjectType requests the boxed Integer adapter, which lets height and width hold null.
   */
  private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "height")

  override fun fromJson(reader: JsonReader): NewsDetailVideoData {
    var definition: String? = null
    var definitionText: String? = null
    var duration: String? = null
    var height: Int? = null
    var url: String? = null
    var width: Int? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // Unknown keys (-1) have their name and value skipped, so extra server fields are ignored.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> definition = stringAdapter.fromJson(reader)
        1 -> definitionText = stringAdapter.fromJson(reader)
        2 -> duration = stringAdapter.fromJson(reader)
        3 -> height = integerAdapter.fromJson(reader)
        4 -> url = stringAdapter.fromJson(reader)
        5 -> width = integerAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // Fields missing from the JSON stay null. A repeated key keeps its last value.
    return NewsDetailVideoData(
      definition,
      definitionText,
      duration,
      height,
      url,
      width
    )
  }

  override fun toJson(writer: JsonWriter, value: NewsDetailVideoData?) {
    // Null values are refused here. Callers that need null must wrap the adapter with nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("definition")
    stringAdapter.toJson(writer, value.definition)
    writer.name("definition_text")
    stringAdapter.toJson(writer, value.definitionText)
    writer.name("duration")
    stringAdapter.toJson(writer, value.duration)
    writer.name("height")
    integerAdapter.toJson(writer, value.height)
    writer.name("url")
    stringAdapter.toJson(writer, value.url)
    writer.name("width")
    integerAdapter.toJson(writer, value.width)
    writer.endObject()
  }
}
