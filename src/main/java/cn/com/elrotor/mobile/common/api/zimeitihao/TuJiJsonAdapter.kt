/*
 * Converts TuJi objects to and from JSON objects with the names "description", "id", "picture_url"
 * and "title". A single String adapter reads and writes description, picture_url and title, and a
 * boxed Int adapter handles id. Names missing from the input leave their field null, and unknown
 * names are skipped. toJson always writes all four names in the same order.
 */
package cn.com.elrotor.mobile.common.api.zimeitihao

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class TuJiJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TuJi>() {
  private val options: JsonReader.Options = JsonReader.Options.of("description", "id",
      "picture_url", "title")

  private val descriptionAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "description")

  /**
   * Uses the boxed Integer type so that a JSON null or a missing id can become a Kotlin null.
   */
  private val idAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "id")

  override fun fromJson(reader: JsonReader): TuJi {
    reader.beginObject()
    var description: String? = null
    var id: Int? = null
    var pictureUrl: String? = null
    var title: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> description = descriptionAdapter.fromJson(reader)
        1 -> id = idAdapter.fromJson(reader)
        // The description adapter is reused because picture_url is also a nullable String.
        2 -> pictureUrl = descriptionAdapter.fromJson(reader)
        3 -> title = descriptionAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All four arguments are passed even when absent, so no default-value path is needed.
    return TuJi(
        description = description,
        id = id,
        pictureUrl = pictureUrl,
        title = title
    )
  }

  /**
   * Throws rather than writing null; callers wanting null output must wrap this adapter with
   * nullSafe.
   */
  override fun toJson(writer: JsonWriter, value_: TuJi?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("description")
    descriptionAdapter.toJson(writer, value_.description)
    writer.name("id")
    idAdapter.toJson(writer, value_.id)
    writer.name("picture_url")
    descriptionAdapter.toJson(writer, value_.pictureUrl)
    writer.name("title")
    descriptionAdapter.toJson(writer, value_.title)
    writer.endObject()
  }

  override fun toString(): String = buildString(26) { append("GeneratedJsonAdapter(TuJi)") }
}
